/*
 * A RecyclerView adapter that shows a list of circle posts followed by one trailing footer row,
 * and routes taps on each post back to the hosting MeHomePage or to new activities.
 * onCreateViewHolder builds each post row with an anonymous IMyViewHolderClicks;
 * MyViewHolder.onClick maps the tapped child's id to one of its callbacks, and the callback reads
 * goodsList at the row's layout position. Likes go through commitDianZan, which posts to the
 * server and hands the reply to dianZanData to bump the on-screen counter. The footer is always
 * the last position, so getItemCount and getItemViewType must agree on the extra row, and
 * changeMoreStatus sets the footer state before a full refresh.
 */
package com.brilaria.yumi.apps.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.brilaria.yumi.apps.activity.commnuity.MeCirclesDetailActivity;
import com.brilaria.yumi.apps.activity.commnuity.MeHomePage;
import com.brilaria.yumi.apps.activity.commnuity.PlayVideoActivity;
import com.brilaria.yumi.apps.bean.MeterCircleListBean;
import com.brilaria.yumi.apps.bean.RegisterBean;
import com.brilaria.yumi.apps.utils.AutoTextView;
import com.brilaria.yumi.apps.utils.SharedPreferencesUtil;
import com.brilaria.yumi.apps.view.GoodView;
import com.brilaria.yumi.apps.view.RoundImageView;
import com.brilaria.yumi.apps.view.nightpic.NineGridTestLayout;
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

public class MeterCircleMeListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type for a post row; every position except the last gets it from getItemViewType.
     */
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_FOOTER = 1;  //说明是带有Footer的
    /**
     * The caller's list, kept by reference, so setDataList and clear change that same list;
     * adapter positions index straight into it.
     */
    private List<MeterCircleListBean.DataBean.ContentBean> goodsList;
    Context context;
    private PopupWindow timeTypeSelectPopup;
    /**
     * Turns each post's createDate, read as epoch milliseconds, into text such as "2020-01-05
     * 14:30".
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    /**
     * Receives the attention, comment and share actions, so the adapter itself does no login
     * checks or dialogs for them.
     */
    private MeHomePage meHomePage;


    /**
     * Footer states chosen through changeMoreStatus and read in onBindViewHolder when the footer
     * is bound.
     */
    public static final int PULLUP_LOAD_MORE = 0;
    public static final int LOADING_MORE = 1;
    //上拉加载更多状态-默认为0
    private int load_more_status = 0;

    public MeterCircleMeListAdapter(Context context, List<MeterCircleListBean.DataBean.ContentBean> goodsList, MeHomePage meHomePage) {
        this.context = context;
        this.goodsList = goodsList;
        this.meHomePage = meHomePage;
    }

    /**
     * Appends rather than replaces, so paging adds a new page after the rows already shown; the
     * whole list is then redrawn.
     */
    public void setDataList(List<MeterCircleListBean.DataBean.ContentBean> goodsList1) {
        goodsList.addAll(goodsList1);
        notifyDataSetChanged();
    }

    /**
     * Counts posts only, one less than getItemCount, which also counts the footer.
     */
    public int getCount() {
        return goodsList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        // Post rows get a click handler that captures this adapter's goodsList, so every callback
        // reads the list as it is at tap time, not at bind time.
        if (viewType == TYPE_ITEM) {
            View view = LayoutInflater.from(context).inflate(R.layout.activity_commnuity_hislist_adapter, parent, false);
            return new MyViewHolder(view, new IMyViewHolderClicks() {
                @Override
                public void onItemClick(int position) {

                    // Gathers the post's fields and opens the detail screen; createDate, share and
                    // zan become strings through + "", so a share count of 7 arrives as "7".
                    String id = goodsList.get(position).getId();
                    String img = goodsList.get(position).getImage();
                    String url = goodsList.get(position).getAvatar();
                    String name = goodsList.get(position).getNickname();
                    String content = goodsList.get(position).getSummary();
                    String attid = goodsList.get(position).getCreateUser();
                    String time = goodsList.get(position).getCreateDate() + "";//将long转String
                    String share = goodsList.get(position).getShare() + "";
                    String zan = goodsList.get(position).getZan() + "";
                    Intent intent = new Intent(context, MeCirclesDetailActivity.class);
                    intent.putExtra("id", id);
                    intent.putExtra("img", img);
                    intent.putExtra("avatar", url);
                    intent.putExtra("content", content);
                    intent.putExtra("name", name);
                    intent.putExtra("attid", attid);
                    intent.putExtra("time", time);
                    intent.putExtra("share", share);
                    intent.putExtra("zan", zan);
                    // "url" carries the raw video value here, while GoToPlayVideo prefixes it with
                    // the gridfs address.
                    intent.putExtra("url", goodsList.get(position).getVideo());
                    intent.putExtra("lock", goodsList.get(position).getIs_locked());
                    intent.putExtra("shareEntity", new ShareEntity());
                    context.startActivity(intent);
                }

                //点赞的监听
                @Override
                public void onDianZanClick(int position, View view, View textView) {
                    // Only the post id goes to the server; the two views are passed along so the
                    // reply can animate the button and update the count.
                    String id = goodsList.get(position).getId();
                    commitDianZan(id, view, textView);

                }

                //关注人的监听
                @Override
                public void attention(int position, View view) {
                    // The host receives both the author's id and the post id for the follow
                    // action.
                    String createUser = goodsList.get(position).getCreateUser();
                    String id = goodsList.get(position).getId();
                    meHomePage.hisJudgeIsLogin(createUser, id);
                }

                //评论接口
                @Override
                public void comment(int position) {
                    // Commenting is left to the host page, which gets only the post id.
                    String id = goodsList.get(position).getId();
                    meHomePage.comment(id);
                }

                //分享
                @Override
                public void hisShare(int position) {
                    // Sharing is delegated to the host's imgShare, which receives no data about
                    // the post.
                    final String id = goodsList.get(position).getId();
                    meHomePage.imgShare();//分享的方法
                }

                @Override
                public void GoToPlayVideo(int position) {
                    Intent intent = new Intent(context, PlayVideoActivity.class);
                    // The video value is a gridfs key; prefixing it gives the full address the
                    // player opens.
                    String url = "http://api.circle.example:8082/gridfs/video/" + goodsList.get(position).getVideo();

                    intent.putExtra("url", url);
                    context.startActivity(intent);
                }
            });
        }
        // The footer is created hidden, and FootViewHolder hides its hint text as well.
        if (viewType == TYPE_FOOTER) {
            //脚布局
            View view = LayoutInflater.from(context).inflate(R.layout.pull_to_load_footer, parent, false);
            FootViewHolder footViewHolder = new FootViewHolder(view);
            view.setVisibility(View.GONE);
            return footViewHolder;
        }
        return null;
    }

    //点赞接口
    private void commitDianZan(String meterCircleId, final View view, final View textView) {
        // A token counts as missing when it is null, empty, or the literal text "token"; in those
        // cases the user is told to log in and no request is sent.
        String token = SharedPreferencesUtil.getinstance(context).getString(SharedPreferencesUtil.TOKEN);
        if (token == null || token.equals("token") || token.isEmpty()) {
            Toast.makeText(context, "请登录!", Toast.LENGTH_LONG).show();
            return;
        }

        // The post id forms the last part of the URL and the token goes as a form parameter.
        OkHttpUtils.post().url("http://api.circle.example:8082/api/zan/corn_circle/" + meterCircleId)
                .addParams("token", token)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Toast.makeText(context, "点赞失败,请检查网络!", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onResponse(String response, int id) {
                // The views captured at tap time are forwarded, so the result updates the row that
                // was tapped.
                dianZanData(response, view, textView);
            }

        });
    }

    private void dianZanData(String response, View view, View textView2) {
        // The like reply is read into a RegisterBean, so only its success flag and message are
        // used.
        RegisterBean registerBean = parseRegisterBean(response);
        if (registerBean.isSuccess()) {
            // On success a floating "+1" is drawn over the like button in the colour #f66467 at
            // size 18.
            GoodView mGoodView = new GoodView(context);
            mGoodView.setTextInfo("+1", Color.parseColor("#f66467"), 18);
            mGoodView.show(view);
            // The count is raised locally from the text already shown, "12" becoming "13", without
            // asking the server for the new total; the text must be a plain integer or parseInt
            // throws.
            TextView t = ((TextView) textView2.findViewById(R.id.his_circle_dianzan));
            int mCurrentCounter = Integer.parseInt(t.getText().toString().trim());
            mCurrentCounter += 1;
            t.setText(mCurrentCounter + "");

        } else {
            Toast.makeText(context, registerBean.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Gson maps the JSON reply's fields onto RegisterBean by name.
     */
    private RegisterBean parseRegisterBean(String result) {
        Gson gson = new Gson();
        return gson.fromJson(result, RegisterBean.class);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Post rows are recycled, so every branch below sets the visibility of each overlay again
        // instead of relying on the layout defaults.
        if (holder instanceof MyViewHolder) {
            MyViewHolder myViewHolder = (MyViewHolder) holder;
            MeterCircleListBean.DataBean.ContentBean contentBean = goodsList.get(position);
            //时间
            myViewHolder.pubTime.setText(sdf.format(new Date(contentBean.getCreateDate())));
            //分享次数
            myViewHolder.tvSend.setText(goodsList.get(position).getShare() + "");
            //内容
            String summary = contentBean.getSummary();

            try {
                // A percent sign not followed by two hex digits is escaped first so the decoder
                // does not reject it: "50% off" becomes "50%25 off" and decodes back to "50% off",
                // while "%E4%BD%A0" decodes normally as UTF-8. URLDecoder also turns "+" into a
                // space.
                String decode = URLDecoder.decode(summary.replaceAll("%(?![0-9a-fA-F]{2})", "%25"), "UTF-8");
                myViewHolder.circleContent.setText(decode);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            //评论数
            myViewHolder.tvComment.setText(contentBean.getCmt() + "");
            //点赞
            myViewHolder.tvDianzanNum.setText(goodsList.get(position).getZan() + "");
            //名字
            myViewHolder.tvHisName.setText(goodsList.get(position).getNickname());
            //头像
            Glide.with(context).load("http://api.circle.example:8082/gridfs/" + contentBean.getAvatar()).into(myViewHolder.circleImageView);
            //有视频则显示视频,否则显示图片
            if (goodsList.get(position).getVideo() != null) {
                // A lock value of "2" shows the video cover and its hint on top and hides the
                // picture hints; any other value hides both sets.
                boolean isLock = contentBean.getIs_locked().equals("2");
                if (isLock) {
                    myViewHolder.ivVideoBg.setVisibility(View.VISIBLE);
                    myViewHolder.ivVideoHint.setVisibility(View.VISIBLE);
                    myViewHolder.ivVideoBg.bringToFront();
                    myViewHolder.ivVideoHint.bringToFront();
                    myViewHolder.ivHint.setVisibility(View.GONE);
                    myViewHolder.ivHints.setVisibility(View.GONE);
                    myViewHolder.tvShowHint.setVisibility(View.GONE);
                } else {
                    //video presentation
                    myViewHolder.ivVideoBg.setVisibility(View.GONE);
                    myViewHolder.ivVideoHint.setVisibility(View.GONE);
                    //picture presentation
                    myViewHolder.ivHint.setVisibility(View.GONE);
                    myViewHolder.ivHints.setVisibility(View.GONE);
                    myViewHolder.tvShowHint.setVisibility(View.GONE);
                }
                //content
                if (contentBean.getIs_locked().equals("1")) //Not public
                {
                    // A lock value of "1" hides the text and shows tvShowHint in its place; any
                    // other value shows the text.
                    myViewHolder.ivHint.setVisibility(View.GONE);
                    myViewHolder.ivHints.setVisibility(View.GONE);
                    myViewHolder.tvShowHint.setVisibility(View.VISIBLE);
                    myViewHolder.circleContent.setVisibility(View.GONE);
                } else//public
                {
                    myViewHolder.ivHint.setVisibility(View.GONE);
                    myViewHolder.ivHints.setVisibility(View.GONE);
                    myViewHolder.tvShowHint.setVisibility(View.GONE);
                    myViewHolder.circleContent.setVisibility(View.VISIBLE);
                }
                // The video block replaces the image grid, and Glide loads the video's gridfs
                // address into ivIcon as its preview.
                myViewHolder.rlVideo.setVisibility(View.VISIBLE);
                myViewHolder.hisPageImg.setVisibility(View.GONE);
                Glide.with(context).load("http://api.circle.example:8082/gridfs/" + contentBean.getVideo()).into(myViewHolder.ivIcon);
            } else {
                // Without a video the video overlays and container are hidden and the image grid
                // takes their place.
                myViewHolder.ivVideoBg.setVisibility(View.GONE);
                myViewHolder.ivVideoHint.setVisibility(View.GONE);
                myViewHolder.rlVideo.setVisibility(View.GONE);
                myViewHolder.hisPageImg.setVisibility(View.VISIBLE);
                myViewHolder.circleContent.setVisibility(View.VISIBLE);
                String img = contentBean.getImage();
                // A non-empty image field means at least one picture; a lock value of "2" puts
                // both picture hints in front while keeping the text visible.
                if (!TextUtils.isEmpty(img)) {
                    boolean isLock = contentBean.getIs_locked().equals("2");
                    if (isLock) {
                        myViewHolder.ivHint.setVisibility(View.VISIBLE);
                        myViewHolder.ivHints.setVisibility(View.VISIBLE);
                        myViewHolder.ivHint.bringToFront();
                        myViewHolder.ivHints.bringToFront();
                        myViewHolder.circleContent.setVisibility(View.VISIBLE);
                        myViewHolder.tvShowHint.setVisibility(View.GONE);
                    } else {
                        myViewHolder.ivHint.setVisibility(View.GONE);
                        myViewHolder.ivHints.setVisibility(View.GONE);
                        myViewHolder.tvShowHint.setVisibility(View.GONE);
                        // A lock value of "1" still hides the text here, and any other value shows
                        // it.
                        myViewHolder.circleContent.setVisibility(contentBean.getIs_locked().equals("1") ? View.GONE : View.VISIBLE);
                    }
                    // The image field is a comma-separated list of gridfs keys, so "a.jpg,b.jpg"
                    // yields two full URLs in the same order.
                    List<String> img1 = Arrays.asList(img.split(","));
                    List<String> lists = new ArrayList<>();
                    for (int i = 0; i < img1.size(); i++) {
                        lists.add("http://api.circle.example:8082/gridfs/" + img1.get(i));
                    }

                    // The grid is told not to show every picture, with 5.0 spacing, before the
                    // list is handed over.
                    myViewHolder.hisPageImg.setIsShowAll(false);//不显示全部图片
                    myViewHolder.hisPageImg.setSpacing(5.0f);
                    myViewHolder.hisPageImg.setUrlList(lists);
                } else {
                    // With neither video nor pictures the grid is hidden, and only the lock value
                    // "1" replaces the text with tvShowHint.
                    myViewHolder.hisPageImg.setVisibility(View.GONE);
                    boolean isLock = contentBean.getIs_locked().equals("1");
                    if (isLock) {
                        myViewHolder.ivHint.setVisibility(View.GONE);
                        myViewHolder.ivHints.setVisibility(View.GONE);
                        myViewHolder.tvShowHint.setVisibility(View.VISIBLE);
                        myViewHolder.circleContent.setVisibility(View.GONE);
                    } else {
                        myViewHolder.ivHint.setVisibility(View.GONE);
                        myViewHolder.ivHints.setVisibility(View.GONE);
                        myViewHolder.tvShowHint.setVisibility(View.GONE);
                        myViewHolder.circleContent.setVisibility(View.VISIBLE);
                    }

                }
            }
            // The tag keeps the position from the latest bind on the row view.
            holder.itemView.setTag(position);
        } else if (holder instanceof FootViewHolder) {
            FootViewHolder footViewHolder = (FootViewHolder) holder;
            // Both states set the matching hint text but leave the TextView hidden.
            switch (load_more_status) {
                case PULLUP_LOAD_MORE:
                    footViewHolder.foot_view_item_tv.setText("上拉加载更多...");
                    footViewHolder.foot_view_item_tv.setVisibility(View.GONE);
                    break;
                case LOADING_MORE:
                    footViewHolder.foot_view_item_tv.setText("正在加载更多数据...");
                    footViewHolder.foot_view_item_tv.setVisibility(View.GONE);
                    break;

            }

        }

    }

    @Override
    public int getItemCount() {
        // The extra one is the footer, so an empty list still shows a single footer row.
        return goodsList.size() + 1;
    }

    //数据刷新的方法
    public void changeMoreStatus(int status) {
        // A full refresh rebinds the footer so it reads the new status.
        load_more_status = status;
        notifyDataSetChanged();
    }

    /**
     * Returns the live list itself, so changes made by callers show up at the next refresh.
     */
    public List<MeterCircleListBean.DataBean.ContentBean> getGoodsList() {
        return goodsList;
    }

    /**
     * Empties the shared list in place, leaving only the footer row.
     */
    public void clear() {
        if (goodsList != null) {
            goodsList.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * Caches the post row's child views and sends each tap to the IMyViewHolderClicks given by the
     * adapter.
     */
    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView pubTime, homeTime, homeDate, homeShowOrHide;
        AutoTextView circleContent;
        private NineGridTestLayout hisPageImg;
        private LinearLayout llCircleItem;
        private LinearLayout llComment, llDianZan, llShare;
        private ImageView attentionImg;
        private TextView tvComment, tvDianzanNum, tvHisName, tvSend;
        private ImageView ivIcon;
        RoundImageView circleImageView;
        FrameLayout flView;
        private RelativeLayout rlVideo;
        private ImageView ivHint;
        private ImageView ivHints;
        private TextView tvShowHint;
        private ImageView ivVideoBg;
        private ImageView ivVideoHint;
        IMyViewHolderClicks mListener;

        public MyViewHolder(View view, IMyViewHolderClicks listener) {
            super(view);
            // tvDianzanNum is looked up twice with the same id, so both assignments refer to one
            // TextView.
            ivVideoHint = (ImageView) view.findViewById(R.id.iv_video_hint);
            ivVideoBg = (ImageView) view.findViewById(R.id.iv_video_bg);
            tvShowHint = (TextView) view.findViewById(R.id.tv_show_hint);
            flView = (FrameLayout) view.findViewById(R.id.fl_view);
            ivHint = (ImageView) view.findViewById(R.id.iv_hint);
            ivHints = (ImageView) view.findViewById(R.id.iv_hints);
            ivIcon = (ImageView) view.findViewById(R.id.iv_icon_all);
            rlVideo = (RelativeLayout) view.findViewById(R.id.rl_video);
            tvSend = (TextView) view.findViewById(R.id.his_send);
            tvComment = (TextView) view.findViewById(R.id.his_comment);
            tvDianzanNum = (TextView) view.findViewById(R.id.his_circle_dianzan);
            tvHisName = (TextView) view.findViewById(R.id.his_name);
            llComment = (LinearLayout) view.findViewById(R.id.ll_his_main_comment);
            llShare = (LinearLayout) view.findViewById(R.id.ll_his_share);
            pubTime = (TextView) view.findViewById(R.id.pub_time);
            llDianZan = (LinearLayout) view.findViewById(R.id.ll_his_circle_dianzan);
            circleContent = (AutoTextView) view.findViewById(R.id.circle_content);
            circleImageView = (RoundImageView) view.findViewById(R.id.circle_avatar);
            llCircleItem = (LinearLayout) view.findViewById(R.id.ll_circle_item);
            attentionImg = (ImageView) view.findViewById(R.id.his_attention_img);
            hisPageImg = (NineGridTestLayout) view.findViewById(R.id.his_mainpage);
            tvDianzanNum = (TextView) view.findViewById(R.id.his_circle_dianzan);

            // One listener serves all registered children; onClick tells them apart by view id.
            this.mListener = listener;
            llCircleItem.setOnClickListener(this);
            itemView.setOnClickListener(this);
            llDianZan.setOnClickListener(this);
            attentionImg.setOnClickListener(this);
            llComment.setOnClickListener(this);
            llShare.setOnClickListener(this);
            rlVideo.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {
            // getLayoutPosition gives the row's current place in the layout, which is used to read
            // goodsList in the callbacks.
            switch (v.getId()) {
                case R.id.ll_circle_item:
                    mListener.onItemClick(getLayoutPosition());
                    break;
                case R.id.his_attention_img:
                    //获取被关注人的id
                    mListener.attention(getLayoutPosition(), v.findViewById(R.id.his_attention_img));
                    break;
                case R.id.ll_his_circle_dianzan:
                    // findViewById on a view returns that view when its own id matches, so the
                    // first argument is the tapped like container; the second is the count
                    // TextView.
                    mListener.onDianZanClick(getLayoutPosition(), v.findViewById(R.id.ll_his_circle_dianzan), v.findViewById(R.id.his_circle_dianzan));
                    break;
                case R.id.ll_his_main_comment:
                    mListener.comment(getLayoutPosition());
                    break;
                case R.id.ll_his_share:
                    mListener.hisShare(getLayoutPosition());
                    break;
                case R.id.rl_video:

                    mListener.GoToPlayVideo(getLayoutPosition());

                    break;
            }

        }
    }

    // 上拉加载更多
    public static class FootViewHolder extends RecyclerView.ViewHolder {
        /**
         * The footer's hint text, hidden when the holder is created and kept hidden by
         * onBindViewHolder.
         */
        private TextView foot_view_item_tv;

        public FootViewHolder(View view) {
            super(view);
            foot_view_item_tv = (TextView) view.findViewById(R.id.pull_to_load_footer_hint_textview);
            foot_view_item_tv.setVisibility(View.GONE);
        }
    }


    @Override
    public int getItemViewType(int position) {
        // Only the last position is the footer: with three posts getItemCount is 4, so position 3
        // is TYPE_FOOTER and positions 0 to 2 are TYPE_ITEM.
        if (position + 1 == getItemCount()) {
            return TYPE_FOOTER;
        } else {
            return TYPE_ITEM;
        }


    }

    //RecylerView的监听接口
    private interface IMyViewHolderClicks {
        /**
         * Each callback receives the row's layout position, which the adapter uses as an index
         * into goodsList.
         */
        void onItemClick(int position);

        /**
         * The view is the like container used to place the animation, and textView holds the count
         * that is raised on success.
         */
        void onDianZanClick(int position, View view, View textView);

        void attention(int position, View view);

        void comment(int position);

        void hisShare(int position);

        void GoToPlayVideo(int position);
    }

}
