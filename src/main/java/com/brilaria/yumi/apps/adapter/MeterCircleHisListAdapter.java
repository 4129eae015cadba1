/*
 * Feeds a RecyclerView with one user's circle posts plus a trailing load-more footer row, backed
 * by the list the caller passes in, which setDataList, clear and getGoodsList all act on directly.
 * Each post row shows the date, the counters, the URL-decoded summary and the avatar, plus either
 * a video thumbnail or a nine-grid of images loaded by Glide from the backend's gridfs path.
 * Clicks go from MyViewHolder.onClick through the IMyViewHolderClicks object built in
 * onCreateViewHolder, which opens an activity, sends a like request, or hands post ids to the
 * HisHomePage. A like runs commitDianZan, then dianZanData once the POST returns, and updates the
 * on-screen count without touching the list. The footer sits at the last adapter position, so
 * getItemCount and getItemViewType must stay in step.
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
import com.brilaria.yumi.apps.activity.commnuity.HisCirclesDetailActivity;
import com.brilaria.yumi.apps.activity.commnuity.HisHomePage;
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

public class MeterCircleHisListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Turns createDate milliseconds into year-month-day hour:minute text in the device's default
     * time zone.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    Context context;
    /**
     * Holds the caller's list reference, not a copy, so appends and clears made here are seen by
     * the caller and the other way round; index n of this list is adapter position n.
     */
    private List<MeterCircleListBean.DataBean.ContentBean> goodsList;
    /**
     * Receives follow, comment and share requests from rows; the adapter only passes ids along and
     * leaves login checks and comment UI to this page.
     */
    private HisHomePage hisHomePage;
    private PopupWindow timeTypeSelectPopup;

    public MeterCircleHisListAdapter(Context context, List<MeterCircleListBean.DataBean.ContentBean> goodsList, HisHomePage hisHomePage) {
        this.context = context;
        this.goodsList = goodsList;
        this.hisHomePage=hisHomePage;
    }
    // 添加数据列表
    public void setDataList(List<MeterCircleListBean.DataBean.ContentBean> mList) {
        // Appends rather than replaces, so a later page of results follows the existing rows; the
        // full refresh also rebinds the footer.
        goodsList.addAll(mList);
        notifyDataSetChanged();
    }
    /**
     * Counts posts only, unlike getItemCount, which adds the footer: 5 posts give 5 here and 6
     * there.
     */
    public int getCount() {
        return goodsList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        // viewType comes from getItemViewType, where every position except the last is a post row.
        if (viewType == TYPE_ITEM) {
            View view = LayoutInflater.from(context).inflate(R.layout.activity_commnuity_hislist_adapter, parent, false);
            // The listener reads goodsList when the click happens, so the position from
            // getLayoutPosition picks the post shown at that moment, even after setDataList has
            // appended more.
            return new MyViewHolder(view, new IMyViewHolderClicks() {
                @Override
                public void onItemClick(int position) {
                    String id=goodsList.get(position).getId();
                    String img=goodsList.get(position).getImage();
                    String headImg=goodsList.get(position).getAvatar();
                    String headName=goodsList.get(position).getNickname();
                    String content=goodsList.get(position).getSummary();
                    String attId=goodsList.get(position).getCreateUser();
                    // Numbers become strings by concatenation, so the detail screen gets "12" for
                    // a share count of 12 and the raw millisecond value for createDate.
                    String times=goodsList.get(position).getCreateDate()+"";
                    String shareNum=goodsList.get(position).getShare()+"";

                    String zanNum=goodsList.get(position).getZan()+"";

                    Intent intent=new Intent(context, HisCirclesDetailActivity.class);
                    intent.putExtra("id",id);
                    intent.putExtra("img",img);
                    intent.putExtra("avatar",headImg);
                    intent.putExtra("content",content);
                    intent.putExtra("name",headName);
                    intent.putExtra("attid",attId);
                    intent.putExtra("times",times);
                    intent.putExtra("share",shareNum);
                    intent.putExtra("zan",zanNum);
                    // The fixed type value tells the detail screen what kind of post this is; the
                    // video field goes unprefixed here, unlike GoToPlayVideo, which adds the
                    // gridfs path.
                    intent.putExtra("type","corn_circle");
                    intent.putExtra("url",goodsList.get(position).getVideo());
                    // A newly constructed ShareEntity is passed, with no fields set here.
                    intent.putExtra("shareEntity", new ShareEntity());
                    context.startActivity(intent);

                }

                @Override
                public void onDianZanClick(int position, View view, View view1) {
                    String id=goodsList.get(position).getId();
                    // view is the like layout that anchors the "+1" animation; view1 is where
                    // dianZanData looks up the count text after the server replies.
                    commitDianZan(id,view,view1);
                }

                @Override
                public void attention(int position,View view) {
                    String attentionId=goodsList.get(position).getCreateUser();
                    String circleId=goodsList.get(position).getId();

                    // Passes both the author id and the post id; HisHomePage decides what to do
                    // about login and following.
                    hisHomePage.hisJudgeIsLogin(attentionId,circleId);
                }

                @Override
                public void comment(int position) {
                    String circleId=goodsList.get(position).getId();;

                    hisHomePage.comment(circleId);
                }

                @Override
                public void hisShare(int position) {
                    String circleId=goodsList.get(position).getId();

                    hisHomePage.imgShare();

                }

                @Override
                public void GoToPlayVideo(int position) {
                    Intent intent=new Intent(context, PlayVideoActivity.class);
                    // The stored video value is a gridfs file id, and prefixing the backend gridfs
                    // path gives the address the player loads.
                    intent.putExtra("url","http://api.backend.example:8082/gridfs/"+goodsList.get(position).getVideo());
                    context.startActivity(intent);
                }

            });


        }
        // 加载更多功能
        else if (viewType == TYPE_FOOTER) {
            View view = LayoutInflater.from(context).inflate(R.layout.pull_to_load_footer, parent, false);
            FootViewHolder viewHolder = new FootViewHolder(view);
            // The footer row starts hidden, and its hint text is also hidden in FootViewHolder and
            // in binding.
            view.setVisibility(View.GONE);
            return viewHolder;
        }

        return null;
    }

    private void commitDianZan(String id, final View view, final View view1) {
        String token= SharedPreferencesUtil.getinstance(context).getString(SharedPreferencesUtil.TOKEN);
        // A null or empty token, or the literal string "token", counts as logged out: only a toast
        // appears and no request is sent.
        if(token==null||token.equals("token")||token.isEmpty()){
            Toast.makeText(context,"请登录!",Toast.LENGTH_LONG).show();
        }else{
            // The post id goes in the path and the token as a form parameter; the StringCallback
            // shows a retry toast on error and hands the body to dianZanData otherwise.
            OkHttpUtils.post()
                    .url("http://api.backend.example:8082/api/zan/corn_circle/"+id)
                    .addParams("token",token)
                    .build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    Toast.makeText(context,"点赞失败,请稍后重试",Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onResponse(String response, int id) {
                    // A delivered response may still be a rejected like, so dianZanData checks the
                    // server's success flag before changing anything.
                    dianZanData(response,view,view1);

                }
            });
        }
    }
    private void dianZanData(String response, View view, View view1) {
        // Gson maps the body onto RegisterBean; only its success flag and message are read.
        RegisterBean registerBean=par(response);
        if(registerBean.isSuccess()){
            GoodView myGoodView = new GoodView(context);
            // Floats a red "+1" at text size 18 from the tapped like layout.
            myGoodView.setTextInfo("+1", Color.parseColor("#f66467"), 18);
            myGoodView.show(view);

            TextView dianZanNum=view1.findViewById(R.id.his_circle_dianzan);
            // The count is read back from the TextView and incremented, so "7" becomes "8"; the
            // zan value in goodsList stays the same, so a later rebind shows the list's value
            // again.
            int dianZanNumNum=Integer.parseInt(dianZanNum.getText().toString().trim());
            dianZanNumNum++;
            dianZanNum.setText(dianZanNumNum+"");
        }else{
            Toast.makeText(context,registerBean.getMessage(),Toast.LENGTH_LONG).show();
        }
    }
    private RegisterBean par(String response) {
        Gson gson=new Gson();
        return gson.fromJson(response,RegisterBean.class);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int pos) {

        // Post rows and the footer are bound separately; a holder of any other type is left as it
        // is.
        if(holder instanceof MyViewHolder){
            MyViewHolder myHodler= (MyViewHolder) holder;
            MeterCircleListBean.DataBean.ContentBean bean=goodsList.get(pos);

            // createDate is taken as epoch milliseconds.
            myHodler.pubTime.setText(sdf.format(new Date(bean.getCreateDate())));
            myHodler.tvSend.setText(goodsList.get(pos).getShare()+"");
            String text = null;
            String summary = bean.getSummary();
            //转码
            try {
                // URLDecoder rejects a '%' that is not followed by two hex digits, so such signs
                // are escaped first: "50% off" becomes "50%25 off" and decodes back to "50% off",
                // while valid two-digit escapes stay intact for UTF-8 decoding.
                summary = summary.replaceAll("%(?![0-9a-fA-F]{2})", "%25");
                // If the checked exception is thrown, text stays null and the content view is
                // given null.
                text = URLDecoder.decode(summary, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            myHodler.circleContent.setText(text);
            myHodler.tvComment.setText(bean.getCmt()+"");
            //点赞的数量
            myHodler.tvDianzanNum.setText(goodsList.get(pos).getZan()+"");
            //头像姓名
            myHodler.tvHisName.setText(goodsList.get(pos).getNickname());
            Glide.with(context).load("http://api.backend.example:8082/gridfs/"+bean.getAvatar()).into(myHodler.circleImageView);
            // A non-null video field selects the video layout and hides the image grid; a null one
            // shows the images instead.
            if(goodsList.get(pos).getVideo()!=null){
                myHodler.rlVideo.setVisibility(View.VISIBLE);
                myHodler.hisPageImg.setVisibility(View.GONE);
                Glide.with(context).load("http://api.backend.example:8082/gridfs/"+bean.getVideo()).into(myHodler.ivIcon);
            }else{
                myHodler.rlVideo.setVisibility(View.GONE);
                myHodler.hisPageImg.setVisibility(View.VISIBLE);
                String mainPageImg=bean.getImage();
                if(!TextUtils.isEmpty(mainPageImg)){
                    //设置圈子主页九宫格图片
                    myHodler.hisPageImg.setVisibility(View.VISIBLE);
                    // The image field holds comma-separated ids: "a1,b2" yields two URLs, each
                    // built from the backend host, "/gridfs/" and the id.
                    List<String> items = Arrays.asList(mainPageImg.split(","));
                    List<String> items1 = new ArrayList<>();

                    for (int i = 0; i < items.size(); i++) {
                        items1.add("http://api.backend.example:8082"+"/gridfs/" + items.get(i));
                    }
                    myHodler.hisPageImg.setIsShowAll(false);//设置是否显示全部图片,将多余图片隐藏
                    myHodler.hisPageImg.setSpacing(5);//设置图片间的间隙
                    myHodler.hisPageImg.setUrlList(items1);
                }else{
                    myHodler.hisPageImg.setVisibility(View.GONE);
                }
            }
            myHodler.itemView.setTag(pos);
        }else if(holder instanceof FootViewHolder){
            FootViewHolder foot= (FootViewHolder) holder;
            // Both known states set a hint but keep it hidden; any other status value leaves the
            // footer text as it was.
            switch (load_more_status) {
                case PULLUP_LOAD_MORE:
                    foot.foot_view_item_tv.setText("上拉加载更多...");
                    foot.foot_view_item_tv.setVisibility(View.GONE);
                    break;
                case LOADING_MORE:
                    foot.foot_view_item_tv.setText("正在加载更多数据...");
                    foot.foot_view_item_tv.setVisibility(View.GONE);
                    break;
            }
        }

    }


    @Override
    public int getItemCount() {
        // One extra slot for the footer: 3 posts give 4, with the footer at position 3; an empty
        // list gives 1, so position 0 is the footer.
        return goodsList.size() + 1;
    }

    /**
     * Status values accepted by changeMoreStatus and read when the footer is bound.
     */
    public static final int PULLUP_LOAD_MORE = 0;

    public static final int LOADING_MORE = 1;


    // 上拉加载更多状态-默认为0
    private int load_more_status = 0;

    /**
     * 设置上拉加载状态
     *
     * @param status 0.上刷加载 1.正在加载…
     */
    public void changeMoreStatus(int status) {
        // notifyDataSetChanged rebinds every row, not just the footer.
        load_more_status = status;
        notifyDataSetChanged();
    }

    public List<MeterCircleListBean.DataBean.ContentBean> getGoodsList() {
        // Returns the same list the adapter uses, so a caller who edits it must trigger a notify
        // call for the rows to match.
        return this.goodsList;
    }

   public void clear(){
        // Because the list is shared, this also empties the caller's list.
        if(goodsList!=null){
            goodsList.clear();
               notifyDataSetChanged();
        }
   }
    //上拉加载
    public static class FootViewHolder extends RecyclerView.ViewHolder {


        /**尾部的加载…*/
        private TextView foot_view_item_tv;

        public FootViewHolder(View itemView) {
            super(itemView);

            foot_view_item_tv = (TextView)itemView.findViewById(R.id.pull_to_load_footer_hint_textview);
            // Hidden from the start; binding changes only the text, not the visibility.
            foot_view_item_tv.setVisibility(View.GONE);
        }
    }

    /**
     * The contract between a row and the adapter: the holder reports a position and the views
     * involved, and the adapter maps the position to a post in goodsList.
     */
    private interface IMyViewHolderClicks {
        void onItemClick(int position);

        void onDianZanClick(int position, View view, View viewDianZanNum);

        void attention(int position, View findViewById);

        void comment(int position);

        void hisShare(int position);

        void GoToPlayVideo(int position);
    }

    /**
     * Finds a post row's views once and passes clicks on the registered views to mListener.
     */
    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        private ImageView attentionImg;
        private RelativeLayout rlVideo;
        private ImageView ivIcon;

        private LinearLayout llDianZan;
         private TextView tvSend;
         private TextView tvComment;
         private TextView tvDianzanNum;
         private TextView tvHisName;
        private LinearLayout llShare;

        private LinearLayout llCircleItem;
        private  NineGridTestLayout hisPageImg;
         AutoTextView circleContent;
         TextView pubTime,homeTime,homeDate,homeShowOrHide;
        IMyViewHolderClicks mListener;
         private LinearLayout llComment;
         RoundImageView circleImageView;


        public MyViewHolder(View itemView, IMyViewHolderClicks mListenerId) {
            super(itemView);
            rlVideo = (RelativeLayout) itemView.findViewById(R.id.rl_video);
            ivIcon = (ImageView) itemView.findViewById(R.id.iv_icon_all);
            tvSend=(TextView)itemView.findViewById(R.id.his_send);
            tvComment=(TextView)itemView.findViewById(R.id.his_comment);
            tvDianzanNum=(TextView)itemView.findViewById(R.id.his_circle_dianzan);
            tvHisName=(TextView)itemView.findViewById(R.id.his_name);
            llComment=(LinearLayout)itemView.findViewById(R.id.ll_his_main_comment);
            llShare=(LinearLayout)itemView.findViewById(R.id.ll_his_share);
            pubTime=(TextView)itemView.findViewById(R.id.pub_time);
            llDianZan=(LinearLayout)itemView.findViewById(R.id.ll_his_circle_dianzan);
            circleContent=(AutoTextView)itemView.findViewById(R.id.circle_content);
            circleImageView=(RoundImageView)itemView.findViewById(R.id.circle_avatar);
            llCircleItem=(LinearLayout)itemView.findViewById(R.id.ll_circle_item);
            attentionImg=(ImageView)itemView.findViewById(R.id.his_attention_img);
            hisPageImg=(NineGridTestLayout) itemView.findViewById(R.id.his_mainpage);
            tvDianzanNum=(TextView)itemView.findViewById(R.id.his_circle_dianzan);
            mListener = mListenerId;
            // onClick dispatches each registered view by its id; a view whose id matches no case
            // does nothing.
            llCircleItem.setOnClickListener(this);
            itemView.setOnClickListener(this);
            llDianZan.setOnClickListener(this);
            attentionImg.setOnClickListener(this);
            llComment.setOnClickListener(this);
            llShare.setOnClickListener(this);
            rlVideo.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // getLayoutPosition can index goodsList directly because posts fill positions 0 to
            // size-1 and the footer comes after them.
            switch (view.getId()) {
                case R.id.ll_circle_item:
                    mListener.onItemClick(getLayoutPosition());
                    break;
                case R.id.ll_his_circle_dianzan:
                    // Both lookups search the clicked like layout and its children, so the count
                    // TextView must sit inside ll_his_circle_dianzan for dianZanData to find it.
                    mListener.onDianZanClick(getLayoutPosition(),view.findViewById(R.id.ll_his_circle_dianzan),view.findViewById(R.id.his_circle_dianzan));
                    break;
                case R.id.his_attention_img:
                    mListener.attention(getLayoutPosition(),view.findViewById(R.id.his_attention_img));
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

    /**
     * Row types returned by getItemViewType and checked in onCreateViewHolder.
     */
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_FOOTER = 1;  //脚布局

    @Override
    public int getItemViewType(int position) {
        // 最后一个item设置为footerView
        if ((position + 1) == getItemCount()) {
            // Only the last position, getItemCount() - 1, is the footer; with 4 items, positions 0
            // to 2 are posts.
            return TYPE_FOOTER;
        } else {
            return TYPE_ITEM;
        }
    }

}
