/*
 * Binds a list of circle posts to a RecyclerView. Each row shows the author, avatar, time, decoded
 * summary and counts, plus either a grid of images or a video thumbnail. Row holders send taps to
 * the IMyViewHolderClicks callback built in onCreateViewHolder. That callback looks up the tapped
 * position in goodsList and either starts CirclesDetailActivity or PlayVideoActivity, passes post
 * ids to the owning MeterCircleFragment, or posts a like, whose Gson-parsed response raises the
 * shown count by one. The constructor keeps the caller's list without copying it, and setDataList,
 * clear and getGoodsList all work on that same list; load_more_status chooses the footer hint
 * text.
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
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.brilaria.yumi.apps.activity.commnuity.CirclesDetailActivity;
import com.brilaria.yumi.apps.activity.commnuity.PlayVideoActivity;
import com.brilaria.yumi.apps.bean.MeterCircleListBean;
import com.brilaria.yumi.apps.bean.RegisterBean;
import com.brilaria.yumi.apps.fragment.commnuity.MeterCircleFragment;
import com.brilaria.yumi.apps.utils.AutoTextView;
import com.brilaria.yumi.apps.utils.ShareTools;
import com.brilaria.yumi.apps.utils.SharedPreferencesUtil;
import com.brilaria.yumi.apps.view.GoodView;
import com.brilaria.yumi.apps.view.RoundImageView;
import com.brilaria.yumi.apps.view.nightpic.NineGridTestLayout;
import com.brilaria.yumi.apps.view.nightpic.NineGridTestModel;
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

/**
 * 点表圈适配器
 */
public class MeterCircleListAdapter
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used to inflate rows, load images with Glide, show toasts and start activities.
     */
    Context context;
    /**
     * Backing list shared with the caller, since the constructor stores the given reference:
     * additions or clears on either side are seen by both.
     */
    private List<MeterCircleListBean.DataBean.ContentBean> goodsList;
    /**
     * Formats createDate, an epoch-millisecond value, to minute precision in the device's default
     * time zone.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    private String ids;

    private PopupWindow timeTypeSelectPopup;

    private List<NineGridTestModel> mList;

    /**
     * 上拉加载更多
     */
    public static final int PULLUP_LOAD_MORE = 0;
    /**
     * 正在加载中
     */
    public static final int LOADING_MORE = 1;
    // 上拉加载更多状态-默认为0
    private int load_more_status = 0;

    private ShareTools shareTools;

    RequestOptions options = new RequestOptions().placeholder(R.drawable.circle_play);

    /**
     * View type values compared in onCreateViewHolder: TYPE_ITEM inflates a post row and
     * TYPE_FOOTER the load-more footer.
     */
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_FOOTER = 1;

    /**
     * Owning fragment that receives follow, share and comment taps.
     */
    private MeterCircleFragment fragment;

    /**
     * 构造函数
     *
     * @param context
     * @param goodsList
     */
    public MeterCircleListAdapter(Context context, List<MeterCircleListBean.DataBean.ContentBean> goodsList, MeterCircleFragment fragment) {
        // Stores references only; goodsList must be non-null because getItemCount calls size on
        // it, and mutable because setDataList adds to it.
        this.context = context;
        this.goodsList = goodsList;
        this.fragment = fragment;
    }

    /**
     * 添加数据
     *
     * @param goodsList
     */
    public void setDataList(List<MeterCircleListBean.DataBean.ContentBean> goodsList) {
        // Appends rather than replaces, so a second page lands after the first; the whole list is
        // then rebound because the inserted range is not reported.
        this.goodsList.addAll(goodsList);
        notifyDataSetChanged();
    }

    /**
     * 获取数据数量
     *
     * @return
     */
    public int getCount() {
        // Same value as getItemCount; no footer slot is added.
        return goodsList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent,
                                                      final int viewType) {
        if (viewType == TYPE_ITEM) {
            View view = LayoutInflater.from(context)
                    .inflate(
                            R.layout.activity_commnuity_circlelist_adapter,
                            parent, false);
            // The callback is made per holder and reads goodsList at call time, so it always sees
            // the current entry at the position the holder reports.
            return new MyViewHolder(view, new IMyViewHolderClicks() {
                //点击图文进入图文详情
                @Override
                public void onItemClick(int position) {
                    // Copies the post's fields into string extras; numeric fields such as
                    // createDate, share and zan become strings by concatenation, so a zan of 7
                    // arrives as "7".
                    String idString = goodsList.get(position).getId();
                    String img = goodsList.get(position).getImage();
                    String avatar = goodsList.get(position).getAvatar();
                    String summary = goodsList.get(position).getSummary();
                    String attid = goodsList.get(position).getCreateUser();
                    String createDate = goodsList.get(position).getCreateDate() + "";
                    String share = goodsList.get(position).getShare() + "";
                    String zan = goodsList.get(position).getZan() + "";
                    String name = goodsList.get(position).getNickname();
                    Intent intent = new Intent(context, CirclesDetailActivity.class);
                    intent.putExtra("id", idString);
                    intent.putExtra("img", img);
                    intent.putExtra("avatar", avatar);
                    intent.putExtra("content", summary);
                    intent.putExtra("name", name);
                    intent.putExtra("attid", attid);
                    intent.putExtra("time", createDate);
                    intent.putExtra("share", share);
                    intent.putExtra("zan", zan);
                    // The share entity comes from a static call on MeterCircleFragment, not from
                    // the fragment instance held by this adapter.
                    intent.putExtra("shareEntity", MeterCircleFragment.shareEntity());
                    context.startActivity(intent);
                }

                //点击关注进行关注和取消关注
                @Override
                public void attention(int position, View view) {
                    // Following is handed to the fragment with the author id and the post id; the
                    // tapped view is not passed on.
                    String createUser = goodsList.get(position).getCreateUser();
                    String attId = goodsList.get(position).getId();
                    fragment.JudgeIsLogin(createUser, attId);
                }

                //点击分享
                @Override
                public void circleShare(int position) {
                    String readId = goodsList.get(position).getId();
                    // Sharing is handed to the fragment's imgShare, which takes no arguments.
                    fragment.imgShare();
                }

                //点击评论进入评论页面
                @Override
                public void comment(int position) {
                    String id = goodsList.get(position).getId();
                    fragment.comment(id);
                }

                //点击点赞提交点赞
                @Override
                public void onDianZanClick(int position, View view1, View zanNum) {
                    // view1 is the like layout, used as the anchor for the +1 animation, and
                    // zanNum is the count TextView that dianZanData increments.
                    String idString = goodsList.get(position).getId();
                    commitDianZan(idString, view1, zanNum);
                }

                @Override
                public void GotoPlayVideo(int possition) {
                    Intent intent = new Intent(context, PlayVideoActivity.class);
                    String video = goodsList.get(possition).getVideo();
                    // The video field is a file id appended to the gridfs base URL; the player
                    // gets the full URL as the "url" extra.
                    intent.putExtra("url", "http://api.circle.example:8082/gridfs/" + video);
                    context.startActivity(intent);
                }
            });
        } else if (viewType == TYPE_FOOTER) {
            View view = LayoutInflater.from(context).inflate(
                    R.layout.pull_to_load_footer, parent, false);
            return new FootViewHolder(view);
        }
        // Any view type other than the two constants yields null.
        return null;
    }

    /**
     * Posts a like for post atid. v is the animation anchor and view is the count TextView, passed
     * to dianZanData in that order.
     */
    private void commitDianZan(String atid, final View v, final View view) {
        String token = SharedPreferencesUtil.getinstance(context).getString(SharedPreferencesUtil.TOKEN);

        // A token counts only if it is non-null, non-empty and not the literal string "token";
        // otherwise no request is sent and the user is asked to log in.
        if (token != null && !token.equals("token") && !token.isEmpty()) {
            OkHttpUtils
                    .post()
                    .url("http://api.circle.example:8082/api/zan/corn_circle/" + atid)
                    .addParams("token", token)
                    .build()
                    .execute(new StringCallback() {
                        // A network failure shows a retry toast and leaves the count unchanged.
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            Toast.makeText(context, "点赞失败,请稍后重试!", Toast.LENGTH_LONG).show();
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            dianZanData(response, v, view);
                        }
                    });
        } else {
            Toast.makeText(context, "请登录!", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * On success, floats a +1 in colour #f66467 at size 18 over view1 and adds one to the count
     * view; on failure, shows the server's message. Only the TextView changes, not the
     * ContentBean, so a later bind shows the bean's zan value again.
     */
    private void dianZanData(String response, View view1, View v) {
        RegisterBean bean = parseRegisterBean(response);
        if (bean.isSuccess()) {
            GoodView goodView = new GoodView(context);
            goodView.setTextInfo("+1", Color.parseColor("#f66467"), 18);
            goodView.show(view1);
            // v is already the circle_dianzan TextView, and findViewById on a view returns that
            // view itself when its own id matches, so this lookup yields v.
            TextView zan = (TextView) v.findViewById(R.id.circle_dianzan);
            String s = zan.getText().toString().trim();
            // The text was set from an int, so it parses; for example, "12" becomes "13".
            int dianzan = Integer.parseInt(s);
            zan.setText((dianzan + 1) + "");
        } else {
            Toast.makeText(context, bean.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Builds a new Gson per call; dianZanData reads isSuccess and getMessage from the result.
     */
    private RegisterBean parseRegisterBean(String s) {
        Gson gson = new Gson();
        return gson.fromJson(s, RegisterBean.class);
    }

    private RegisterBean parsed(String s) {
        Gson gson = new Gson();
        return gson.fromJson(s, RegisterBean.class);
    }


    /**
     * ViewHolder内部点击接口
     */
    private interface IMyViewHolderClicks {
        /**
         * Each callback receives the position from getLayoutPosition, and the implementations use
         * it as an index into goodsList.
         */
        void onItemClick(int position);

        void attention(int position, View view);

        void circleShare(int position);

        void comment(int position);

        void onDianZanClick(int position, View view, View zanNum);

        void GotoPlayVideo(int possition);
    }

    /**
     * ViewHolder
     */
    class MyViewHolder
            extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView tvShareNum;
        TextView homeShowOrHide;
        TextView tvCommment;
        TextView homeDate;
        TextView homeTime;
        NineGridTestLayout layout;
        TextView circleName;
        RoundImageView circleImageView;
        AutoTextView circleContent;
        TextView pubTime;
        TextView tvZanNum;
        ImageView attentionImg;
        ImageView imgDianZan;
        LinearLayout llCircleItem;
        LinearLayout dianZan;
        LinearLayout llShare;
        LinearLayout llComment;
        RelativeLayout rlVideo;
        ImageView ivIcon;
        ImageView ivIcon2;
        /**
         * Callback supplied by onCreateViewHolder; every tap handled in onClick is forwarded to
         * it.
         */
        IMyViewHolderClicks mListener;

        public MyViewHolder(View itemView, IMyViewHolderClicks listener) {
            super(itemView);
            rlVideo = (RelativeLayout) itemView.findViewById(R.id.rl_video);
            ivIcon2 = (ImageView) itemView.findViewById(R.id.iv_icon_all);
            tvCommment = (TextView) itemView.findViewById(R.id.analysis_commentnum);
            tvShareNum = (TextView) itemView.findViewById(R.id.circle_readnum);
            layout = (NineGridTestLayout) itemView.findViewById(R.id.layout_nine_grid);
            tvZanNum = (TextView) itemView.findViewById(R.id.circle_dianzan);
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
            mListener = listener;
            // This holder is the single listener for all seven views, and onClick tells them apart
            // by id; a tap whose view id matches no case is ignored.
            llShare.setOnClickListener(this);
            llCircleItem.setOnClickListener(this);
            itemView.setOnClickListener(this);
            dianZan.setOnClickListener(this);
            attentionImg.setOnClickListener(this);
            llComment.setOnClickListener(this);
            rlVideo.setOnClickListener(this);
        }


        @Override
        public void onClick(View view) {
            //条目内各控件的点击
            switch (view.getId()) {
                // Rows map one to one to list entries, so the layout position indexes goodsList
                // directly.
                case R.id.circle_share:
                    mListener.circleShare(getLayoutPosition());
                    break;
                case R.id.attention_img:
                    // findViewById on the clicked view with its own id returns that same view.
                    mListener.attention(getLayoutPosition(), view.findViewById(R.id.attention_img));
                    break;
                case R.id.ll_circle_item:
                    mListener.onItemClick(getLayoutPosition());
                    break;
                case R.id.ll_circle_dianzan:
                    // Passes the like layout itself and its circle_dianzan child, found by
                    // searching the clicked layout's subtree.
                    mListener.onDianZanClick(getLayoutPosition(), view.findViewById(R.id.ll_circle_dianzan), view.findViewById(R.id.circle_dianzan));
                    break;
                case R.id.ll_circle_comment:
                    mListener.comment(getLayoutPosition());
                    break;
                case R.id.rl_video:
                    mListener.GotoPlayVideo(getLayoutPosition());
                    break;
                default:
                    break;
            }
        }

    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder,
                                 final int position) {
        if (holder instanceof MyViewHolder) {
            final MyViewHolder viewHolder = (MyViewHolder) holder;
            // Tags the row view with the position it is bound to.
            viewHolder.itemView.setTag(position);
            MeterCircleListBean.DataBean.ContentBean contentBean = goodsList.get(position);
            long createDate = contentBean.getCreateDate();
            viewHolder.pubTime.setText(sdf.format(new Date(createDate)));
            viewHolder.tvShareNum.setText(contentBean.getShare() + "");
            String content = contentBean.getSummary();
            String str = null;
            // For example, "50%off" becomes "50%25off" and decodes to "50%off", while "a%20b"
            // decodes to "a b"; a plus sign also decodes to a space.
            try {
                // 将未转义的%替换为%25，避免解码异常
                str = URLDecoder.decode(content.replaceAll("%(?![0-9a-fA-F]{2})", "%25"), "UTF-8");
            } catch (UnsupportedEncodingException e) {
                // Java platforms must support UTF-8, so this branch is not expected to run; if it
                // did, str would stay null and the content view would get null.
                e.printStackTrace();
            }
            viewHolder.circleContent.setText(str);
            viewHolder.tvCommment.setText(contentBean.getCmt() + "");
            // The avatar field is a file id appended to the gridfs base URL.
            String s = "http://api.circle.example:8082/gridfs/" + contentBean.getAvatar();
            Glide.with(context).load(s).into(viewHolder.circleImageView);
            String image = contentBean.getImage();
            int zan = contentBean.getZan();
            viewHolder.tvZanNum.setText(zan + "");
            viewHolder.circleName.setText(contentBean.getNickname());
            // A non-null video id wins: the video area shows and the grid hides even if images
            // exist. Otherwise the grid shows only when image is non-empty. Both branches set
            // visibility explicitly because a recycled holder may still carry another post's
            // state.
            if (contentBean.getVideo() == null) {
                viewHolder.rlVideo.setVisibility(View.GONE);
                List<String> urlList = new ArrayList<>();
                if (!TextUtils.isEmpty(image)) {
                    viewHolder.layout.setVisibility(View.VISIBLE);
                    viewHolder.rlVideo.setVisibility(View.GONE);
                    // image holds comma-separated file ids: "a.jpg,b.jpg" gives two gridfs URLs,
                    // and "a.jpg," gives one because String.split drops trailing empty strings.
                    List<String> str1 = Arrays.asList(image.split(","));
                    for (int j = 0; j < str1.size(); j++) {
                        urlList.add("http://api.circle.example:8082/gridfs/" + str1.get(j));
                    }
                    // Grid settings are reapplied on every bind because holders are recycled
                    // between posts.
                    viewHolder.layout.setIsShowAll(false);
                    viewHolder.layout.setSpacing(5);
                    viewHolder.layout.setUrlList(urlList);
                } else {
                    viewHolder.layout.setVisibility(View.GONE);
                }
            } else {
                viewHolder.layout.setVisibility(View.GONE);
                viewHolder.rlVideo.setVisibility(View.VISIBLE);
                // Loads the video's gridfs URL into ivIcon2 as the row's thumbnail.
                Glide.with(context).load("http://api.circle.example:8082/gridfs/" + contentBean.getVideo()).into(viewHolder.ivIcon2);
            }

        } else if (holder instanceof FootViewHolder) {
            FootViewHolder footHolder = (FootViewHolder) holder;
            // Only the hint text changes here; the TextView is set GONE in FootViewHolder's
            // constructor, and this bind does not change its visibility.
            switch (load_more_status) {
                case PULLUP_LOAD_MORE:
                    footHolder.foot_view_item_tv.setText("上拉加载更多...");
                    break;
                case LOADING_MORE:
                    footHolder.foot_view_item_tv.setText("正在加载更多数据...");
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public int getItemCount() {
        // Counts only posts; no extra position is reserved for a footer.
        return goodsList.size();
    }

    /**
     * item显示类型
     *
     * @param status
     */
    public void changeMoreStatus(int status) {
        // Stores PULLUP_LOAD_MORE or LOADING_MORE and rebinds every row; any other value leaves
        // the footer text as it was in onBindViewHolder.
        load_more_status = status;
        notifyDataSetChanged();
    }

    public static class FootViewHolder extends RecyclerView.ViewHolder {
        private TextView foot_view_item_tv;

        public FootViewHolder(View view) {
            super(view);
            foot_view_item_tv = (TextView) view
                    .findViewById(R.id.pull_to_load_footer_hint_textview);
            foot_view_item_tv.setVisibility(View.GONE);
        }
    }

    /**
     * Returns the live backing list, not a copy; changes made through it need a notify call before
     * the RecyclerView shows them.
     */
    public List<MeterCircleListBean.DataBean.ContentBean> getGoodsList() {
        return goodsList;
    }

    /**
     * Empties the shared list in place, so the caller's list is emptied too; when the list is
     * null, nothing happens.
     */
    public void clear() {
        if (goodsList != null) {
            goodsList.clear();
            notifyDataSetChanged();
        }
    }
}
