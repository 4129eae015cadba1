/*
 * Binds a list of community post items to RecyclerView rows, each showing author name and avatar,
 * publish time, a URL-decoded summary, share, comment and like counts, and either a video
 * thumbnail or a nine-image grid built from server file ids. Taps inside a row go through
 * MyViewHolder.onClick to an IMyViewHolderClicks callback made in onCreateViewHolder. That
 * callback opens a detail or video activity, hands follow, share and comment actions to the owning
 * AttentionPublishFragment, or posts a like to the server. The item list is the caller's own list
 * object: setDataList appends to it, clear empties it and getGoodsList returns it. A footer view
 * type shows a load-more hint chosen through changeMoreStatus.
 */
package com.brilaria.yumi.apps.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.brilaria.yumi.apps.activity.commnuity.CirclesDetailActivity;
import com.brilaria.yumi.apps.activity.commnuity.PlayVideoActivity;
import com.brilaria.yumi.apps.bean.MeterCircleListBean;
import com.brilaria.yumi.apps.bean.RegisterBean;
import com.brilaria.yumi.apps.fragment.commnuity.AttentionPublishFragment;
import com.brilaria.yumi.apps.utils.AutoTextView;
import com.brilaria.yumi.apps.utils.ShareTools;
import com.brilaria.yumi.apps.utils.SharedPreferencesUtil;
import com.brilaria.yumi.apps.view.GoodView;
import com.brilaria.yumi.apps.view.RoundImageView;
import com.brilaria.yumi.apps.view.nightpic.NineGridTestLayout;
import com.brilaria.yumi.apps.view.nightpic.NineGridTestModel;
import com.brilaria.yumi.entity.ShareEntity;
import com.brilaria.zhiying.yumi.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

public class MeterCircleAttentionListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View-type codes compared against the viewType argument in onCreateViewHolder.
     */
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_FOOTER = 1;
    // 上拉加载更多
    public static final int PULLUP_LOAD_MORE=0;
    // 正在加载中
    public static final int LOADING_MORE=1;
    private List<NineGridTestModel> mList;
    Context context;
    private List<MeterCircleListBean.DataBean.ContentBean> goodsList;
    private ShareTools shareTools;

    /**
     * Receives the follow, share and comment actions fired from rows, so it must be non-null
     * before any of those taps happen.
     */
    private AttentionPublishFragment fragment;



    private PopupWindow timeTypeSelectPopup;

    /**
     * Used for every row's publish time and formats in the device's default time zone, for example
     * "2020-03-05 14:07".
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    /**
     * Holds PULLUP_LOAD_MORE or LOADING_MORE and is read only when a footer row is bound.
     */
    private int load_more_status=0;

    /**
     * Stores the caller's list reference rather than a copy, so later changes made through this
     * adapter show up in the caller's list and the reverse.
     */
    public MeterCircleAttentionListAdapter(Context context, List<MeterCircleListBean.DataBean.ContentBean> goodsList, AttentionPublishFragment fragment){
        this.context=context;
        this.goodsList = goodsList;
        this.fragment=fragment;

    }
    /**
     * Appends rather than replaces, so callers paging in more results pass only the new page and
     * call clear first for a full refresh.
     */
    public void setDataList(List<MeterCircleListBean.DataBean.ContentBean> list) {
        goodsList.addAll(list);
        notifyDataSetChanged();
    }

    public int getCount() {
        return goodsList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // One shared callback object is created per row holder; every method receives the row's
        // layout position and looks up the current item in goodsList.
        if (viewType==TYPE_ITEM){
            View view=LayoutInflater.from(context).inflate(R.layout.activity_commnuity_circlelist_adapter, parent,false);
            return  new MyViewHolder(view, new IMyViewHolderClicks() {
                @Override
                public void onItemClick(int pst) {
                    // Copies the item's fields into string extras; numeric fields are turned into
                    // text with ""+, so a zan of 7 arrives as "7".
                    String id = goodsList.get(pst).getId();
                    String image = goodsList.get(pst).getImage();
                    String avatar = goodsList.get(pst).getAvatar();
                    String nickname = goodsList.get(pst).getNickname();
                    String summary = goodsList.get(pst).getSummary();
                    String  createUser = goodsList.get(pst).getCreateUser();
                    String createDate = ""+goodsList.get(pst).getCreateDate();
                    String share = ""+goodsList.get(pst).getShare();
                    String zan = ""+goodsList.get(pst).getZan();
                    Intent intent = new Intent(context, CirclesDetailActivity.class);
                        intent.putExtra("id", id);
                        intent.putExtra("img", image);
                        intent.putExtra("avatar", avatar);
                        intent.putExtra("content", summary);
                        intent.putExtra("name", nickname);
                        intent.putExtra("attid", createUser);
                        intent.putExtra("time", createDate);
                        intent.putExtra("share", share);
                        intent.putExtra("zan", zan);
                        // A freshly constructed ShareEntity is attached instead of one filled from
                        // the item.
                        intent.putExtra("shareEntity", new ShareEntity());
                        context.startActivity(intent);

                }
                @Override
                public void attention(int pst, View view) {
                    String createUser = goodsList.get(pst).getCreateUser();
                    // Only the author id is passed; the fragment decides what happens from the
                    // user's login state.
                    fragment.JudgeIsLogin(createUser);
                }

                @Override
                public void circleShare(int pst) {
                    String id = goodsList.get(pst).getId();
                    // Delegates to the fragment's imgShare without passing the post id.
                    fragment.imgShare();
                }

                @Override
                public void comment(int pst) {
                    String id = goodsList.get(pst).getId();
                    fragment.comment(id);

                }


                @Override
                public void onDianZanClick(final int pst, View layout, final View zanNum) {
                    String id = goodsList.get(pst).getId();
                    // Passes the like container and the count view on so the success path can
                    // animate on one and increment the other.
                    commitDianZan(id,layout,zanNum);

                }

                @Override
                public void GoToPlayVideo(int pst) {
                    Intent intent = new Intent(context,PlayVideoActivity.class);
                    // The stored video value is a file id appended to the gridfs base URL, the
                    // same base used for avatars and images.
                    intent.putExtra("url","http://api.circle-app.example:8082/gridfs/" + goodsList.get(pst).getVideo());
                    context.startActivity(intent);

                }

            });
        }

        // The footer layout gets a plain FootViewHolder with no click callback.
        if (viewType==TYPE_FOOTER){
     View view= LayoutInflater.from(context).inflate(R.layout.pull_to_load_footer, parent,false);
            return  new FootViewHolder(view);
        }

        return null;
    }
    /**
     * Contract between row holders and the adapter, so holders report only a position and views
     * while the adapter owns all data lookups and network calls.
     */
    private interface IMyViewHolderClicks {
        void attention(int pst,View view);

        void onItemClick(int pst);

        void circleShare(int pst);

        void comment(int pst);

        void onDianZanClick(int i,View layout, View zanNum);

        void GoToPlayVideo(int pst);
    }


    /**
     * Looks up the row's child views once and routes all of their clicks to a single onClick that
     * switches on the clicked view's id.
     */
    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{


        private TextView tvShareNum, tvCommment, circleName;
        private NineGridTestLayout layout;
        private TextView tvZanNum, pubTime;
        private ImageView imgDianZan,attentionImg,ivIcon;
        private AutoTextView circleContent;
        private LinearLayout dianZan, llCircleItem,llShare,llComment;
        private TextView homeTime;
        private TextView homeDate;
        private TextView homeShowOrHide;
        private RoundImageView circleImageView;//头像
        private RelativeLayout rlVideo;

        private IMyViewHolderClicks mListener;
        public MyViewHolder(View itemView,IMyViewHolderClicks listener) {
            super(itemView);

            ivIcon = (ImageView) itemView.findViewById(R.id.iv_icon_all);
            rlVideo =  (RelativeLayout) itemView.findViewById(R.id.rl_video);
            tvCommment = ((TextView) itemView.findViewById(R.id.analysis_commentnum));//评论数
            tvShareNum = ((TextView) itemView.findViewById(R.id.circle_readnum));//分享数
            layout = (NineGridTestLayout) itemView.findViewById(R.id.layout_nine_grid);
            tvZanNum = (TextView) itemView.findViewById(R.id.circle_dianzan);//点赞数
            imgDianZan = (ImageView) itemView.findViewById(R.id.iv_circle_dianzan);
            circleName = (TextView) itemView.findViewById(R.id.circle_name);
            pubTime = (TextView) itemView.findViewById(R.id.pub_time);
            dianZan = (LinearLayout) itemView.findViewById(R.id.ll_circle_dianzan);
            circleContent = (AutoTextView) itemView.findViewById(R.id.circle_content);
            circleImageView = (RoundImageView) itemView.findViewById(R.id.circle_avatar);
            llCircleItem = (LinearLayout) itemView.findViewById(R.id.ll_circle_item);
            attentionImg = (ImageView) itemView.findViewById(R.id.attention_img);
            llShare = (LinearLayout) itemView.findViewById(R.id.circle_share);
            llComment = (LinearLayout) itemView.findViewById(R.id.ll_circle_comment);
            this.mListener = listener;
            llShare.setOnClickListener(this);
            llCircleItem.setOnClickListener(this);
            // The item view itself is registered too, but its id matches none of the onClick cases
            // unless the layout gives it one, in which case the default branch does nothing.
            itemView.setOnClickListener(this);
            dianZan.setOnClickListener(this);
            attentionImg.setOnClickListener(this);
            llComment.setOnClickListener(this);
            rlVideo.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getLayoutPosition is read at click time, so the index reflects the row's current
            // place in the list rather than the position it was bound at.
            switch (v.getId()){
                case R.id.ll_circle_item:
                    mListener.onItemClick(getLayoutPosition());
                    break;
                case R.id.circle_share:
                    mListener.circleShare(getLayoutPosition());
                    break;
                case R.id.attention_img:
                    // findViewById checks the view itself first, so on the clicked follow image
                    // this returns v itself.
                    mListener.attention(getLayoutPosition(), v.findViewById(R.id.attention_img));
                    break;
                case R.id.ll_circle_comment:
                    mListener.comment(getLayoutPosition());
                    break;
                case R.id.ll_circle_dianzan:
                    // v is the like container, so this finds the container itself and its
                    // circle_dianzan count child.
                    mListener.onDianZanClick(getLayoutPosition(), v.findViewById(R.id.ll_circle_dianzan), v.findViewById(R.id.circle_dianzan));
                    break;
                case R.id.rl_video:
                    mListener.GoToPlayVideo(getLayoutPosition());
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Sends the like only when a stored token exists; otherwise it shows a login prompt and makes
     * no request.
     */
    private void commitDianZan(String id, final View layout, final View zanNum) {
        String token = SharedPreferencesUtil.getinstance(context).getString(SharedPreferencesUtil.TOKEN);
        // Rejects a null token, the literal text "token" and the empty string; any other value is
        // sent as the token form parameter.
        if (token != null && !token.equals("token") && !"".equals(token)) {
            OkHttpUtils
                    .post()
                    .url("http://api.circle-app.example:8082/api/zan/corn_circle/" + id)
                    .addParams("token", token)
                    .build().execute(new StringCallback() {
                @Override
                public void onError(final Call call, Exception e, int id) {
                    Toast.makeText(context, "网络错误,请重试!", Toast.LENGTH_LONG).show();
                }

                @Override
                public void onResponse(String response, int id) {
                    // OkHttpUtils delivers this callback after the request finishes, so the views
                    // passed in may by then belong to a recycled row.
                    dianZanData(response, layout, zanNum);

                }
            });

        } else {
            Toast.makeText(context, "请登录!", Toast.LENGTH_LONG).show();
        }
    }
    /**
     * Updates the on-screen count locally instead of rebinding from goodsList, so the stored
     * item's zan value stays unchanged until the list is reloaded.
     */
    private void dianZanData(String response, View layout, View zanNum) {
        RegisterBean bean = par(response);
        if (bean.isSuccess()) {
            GoodView goodView = new GoodView(context);
            // Floats a red "+1" in 18-unit text above the like container as visual feedback.
            goodView.setTextInfo("+1",  Color.parseColor("#f66467"), 18);
            goodView.show(layout);
            TextView tv = (TextView) zanNum.findViewById(R.id.circle_dianzan);
            // The count text was written by onBindViewHolder as zan + "", so it parses as an int;
            // for example "12" becomes 13 and is written back as "13".
            int dianzanNum = Integer.parseInt(tv.getText().toString().trim());
            dianzanNum += 1;
            tv.setText(dianzanNum + "");
        } else {
            // On failure the server's message from the parsed RegisterBean is shown as-is.
            Toast.makeText(context, bean.getMessage(), Toast.LENGTH_LONG).show();
        }

    }
    /**
     * Deserializes the server's JSON reply into a RegisterBean with a new Gson instance on each
     * call.
     */
    private RegisterBean par(String result) {
        Gson gson = new Gson();
        return gson.fromJson(result, RegisterBean.class);
    }

    private RegisterBean parsed(String result){
        Gson gson=new Gson();
        return  gson.fromJson(result,RegisterBean.class);
    }
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int i) {
        if (viewHolder instanceof MyViewHolder) {
            final MyViewHolder viewHolder0 = (MyViewHolder) viewHolder;
           // Stores the bind position as the row's tag so other code can read which index the view
           // showed.
           viewHolder0.itemView.setTag(i);
          MeterCircleListBean.DataBean.ContentBean item = goodsList.get(i);
           viewHolder0.pubTime.setText(sdf.format(new Date(item.getCreateDate())));
           viewHolder0.tvShareNum.setText(item.getShare()+"");
            String s = null;
            String summary = item.getSummary();
            // Example: "50%off" has a % not followed by two hex digits, so it becomes "50%25off"
            // and decodes back to "50%off", while "%41" stays and decodes to "A"; URLDecoder also
            // turns '+' into a space.
            try {
                // escape lone '%' so URLDecoder does not reject the text
                s = URLDecoder.decode(summary.replaceAll("%(?![0-9a-fA-F]{2})", "%25"),"UTF-8");
            } catch (UnsupportedEncodingException e) {
                // If decoding throws, s stays null and the content view is given null text.
                e.printStackTrace();
            }
            viewHolder0.circleContent.setText(s);
            viewHolder0.tvCommment.setText(item.getCmt() + "");
            // Avatar, image and video values are all file ids appended to the same gridfs base
            // URL.
            Glide.with(context).load("http://api.circle-app.example:8082/gridfs/"+item.getAvatar()).into( viewHolder0.circleImageView);
            String image = item.getImage();
            int zan = item.getZan();
           viewHolder0.tvZanNum.setText(zan + "");
           viewHolder0.circleName.setText(item.getNickname());
            // Any non-null video value, even an empty string, takes the video branch and hides the
            // image grid.
            if (goodsList.get(i).getVideo() != null){
                viewHolder0.layout.setVisibility(View.GONE);
                viewHolder0.rlVideo.setVisibility(View.VISIBLE);
                Glide.with(context).load("http://api.circle-app.example:8082/gridfs/" + item.getVideo()).into(viewHolder0.ivIcon);
            }else {
                viewHolder0.rlVideo.setVisibility(View.GONE);
                viewHolder0.layout.setVisibility(View.VISIBLE);
                List<String> imgdatas = new ArrayList<>();
                if (!TextUtils.isEmpty(image)) {
                    viewHolder0.layout.setVisibility(View.VISIBLE);
                    // The image field is a comma-separated list of file ids; for example "a1,b2"
                    // gives two URLs, ".../gridfs/a1" and ".../gridfs/b2".
                    List<String> stringList = Arrays.asList(image.split(","));
                    for (int j = 0; j < stringList.size(); j++) {
                        imgdatas.add("http://api.circle-app.example:8082/gridfs/" + stringList.get(j));

                    }
                        // Turns off showing every image and sets a 5-unit gap before handing over
                        // the URL list.
                        viewHolder0.layout.setIsShowAll(false);
                        viewHolder0.layout.setSpacing(5);
                        viewHolder0.layout.setUrlList(imgdatas);
                } else
                    viewHolder0.layout.setVisibility(View.GONE);
            }



        }else if(viewHolder instanceof FootViewHolder){
            FootViewHolder viewHolder0   = (FootViewHolder)viewHolder;

            // Only the hint text changes here; the hint view was set GONE in the FootViewHolder
            // constructor, and any other status value leaves the text unchanged.
            switch (load_more_status) {
                case PULLUP_LOAD_MORE:
                    viewHolder0.foot_view_item_tv.setText("上拉加载更多...");
                    break;
                case LOADING_MORE:
                    viewHolder0.foot_view_item_tv.setText("正在加载更多数据...");
                    break;

            }
        }
    }

    /**
     * Holds only the footer hint text view, found by id in the pull_to_load_footer layout.
     */
    public static class FootViewHolder extends RecyclerView.ViewHolder {

        private TextView foot_view_item_tv;

        public FootViewHolder(View view) {
            super(view);
            foot_view_item_tv = (TextView) view.findViewById(R.id. pull_to_load_footer_hint_textview);
            // Starts hidden; binding only changes its text, not its visibility.
            foot_view_item_tv.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // Counts only data items, with no extra slot added for the footer.
        return goodsList.size();
    }

    // 设置上拉加载更多状态
    public void changeMoreStatus(int status) {
        // Rebinds every visible row, not just the footer, so the new hint text appears.
        load_more_status = status;
        notifyDataSetChanged();
    }

    public List<MeterCircleListBean.DataBean.ContentBean> getGoodsList() {
        return goodsList;
    }

    /**
     * Empties the shared list in place, so the caller's reference is emptied too, and refreshes
     * the view; a null list is skipped.
     */
    public void clear() {
        if (goodsList != null) {
            goodsList.clear();
            notifyDataSetChanged();
        }
    }
}
