/*
 * Feeds a RecyclerView with analysis articles from a list shared with the caller, plus one
 * trailing footer row whose hint text follows the load-more status. onCreateViewHolder wires each
 * item holder to an anonymous click handler, and the three-argument onBindViewHolder fills the
 * rows. Tapping a row opens AnalysisDetailActivity with the article's fields as extras. Tapping
 * the counter area posts to the server with the stored token and, on success, pops a "+1" and
 * raises the number shown in that row. Callers append pages with setDataList, empty the list with
 * clear and switch the footer text with changeMoreStatus.
 */
package com.brilaria.yumi.apps.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.brilaria.yumi.apps.activity.homeactivity.AnalysisDetailActivity;
import com.brilaria.yumi.apps.bean.HomeAnalysisBean;
import com.brilaria.yumi.apps.bean.RegisterBean;
import com.brilaria.yumi.apps.fragment.home.HomeAnalysisFragment;
import com.brilaria.yumi.apps.utils.SharedPreferencesUtil;
import com.brilaria.yumi.apps.view.GoodView;
import com.brilaria.zhiying.yumi.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

public class HomeAnalysisAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context context;
    private static final int TYPE_ITEM = 0;  //普通Item
    private static final int TYPE_FOOTER = 1;  //底部FootView
    /**
     * Formats each row's publish time to minute precision, with the date first and then hours and
     * minutes.
     */
    protected SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    private List<HomeAnalysisBean.DataBean.ContentBean> goodsList;//将获取的页面内容集合存储到List里面
    //上拉加载
    public static final int PULLUP_LOAD_MORE = 0;
    /**
     * These are the values changeMoreStatus expects; any other value leaves the footer text as it
     * was last drawn.
     */
    public static final int LOADING_MORE = 1;
    private HomeAnalysisFragment fragment;
    //上拉加载默认为0
    private int load_more_status = 0;

    /**
     * Keeps the caller's list object itself rather than a copy, so later setDataList and clear
     * calls change that same list for the caller too.
     */
    public HomeAnalysisAdapter(Context context, List<HomeAnalysisBean.DataBean.ContentBean> goodsList, HomeAnalysisFragment fragment) {
        this.context = context;
        this.goodsList = goodsList;
        this.fragment = fragment;
    }

    /**
     * Appends a page to the end rather than replacing the list, then redraws every row including
     * the footer.
     */
    public void setDataList(List<HomeAnalysisBean.DataBean.ContentBean> goodsList) {
        this.goodsList.addAll(goodsList);
        notifyDataSetChanged();
    }
    /**
     * Empties the shared list so only the footer row remains, then redraws.
     */
    public void clear(){
        if (null!=goodsList) {
            goodsList.clear();
            notifyDataSetChanged();
        }
    }
    @Override
    public int getItemCount() {
        // Adds one slot for the footer. With 3 articles the count is 4: positions 0 to 2 are
        // articles and position 3 is the footer. An empty list still shows the footer.
        return goodsList.size() + 1;
    }
    /**
     * Returns the article count without the footer slot, for callers that need the data size.
     */
    public int getCount(){
        return goodsList.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        // viewType comes from getItemViewType, which returns only TYPE_ITEM or TYPE_FOOTER, so the
        // final null return is not reached.
        if (viewType == TYPE_ITEM) {
            View view = LayoutInflater.from(context).inflate(R.layout.activity_home_analysis_adapter, parent, false);
            // Each item holder gets its own handler. Both callbacks index goodsList by the
            // holder's layout position, which stays below the list size because the footer
            // position always gets a FootViewHolder.
            return new MyViewHolder(view, new IMyViewHolderClicks() {
                @Override
                public void onItemClick(int position) {
                    String infoId = goodsList.get(position).getId();
                    Intent intent1 = new Intent(context, AnalysisDetailActivity.class);
                    // share and zan are turned into text by concatenation, so the detail screen
                    // must read them as String extras.
                    String share = goodsList.get(position).getShare() + "";
                    String zan = goodsList.get(position).getZan() + "";
                    intent1.putExtra("id", infoId);
                    intent1.putExtra("title", goodsList.get(position).getTitle());
                    intent1.putExtra("summary", goodsList.get(position).getSummary());
                    // The url extra is a fixed value, the same for every article. The imgurl extra
                    // is the image server base plus this article's image name, which is the same
                    // address that bind loads.
                    intent1.putExtra("url", "http://a.app.qq.com/o/simple.jsp?pkgname=com.eight.qihuo");
                    intent1.putExtra("imgurl", "http://api.market.example:8082/gridfs/" + goodsList.get(position).getImage());
                    intent1.putExtra("share", share);
                    intent1.putExtra("zan", zan);
                    context.startActivity(intent1);
                }

                @Override
                public void onDianZanClick(int position, View mDianZanLL , View view) {
                    // Passes on both the counter container and the view to update, because
                    // commitDianZan needs them only once the server answers.
                    String analysisId = goodsList.get(position).getId();
                    commitDianZan(analysisId ,mDianZanLL, view);
                }
            });
        } else if (viewType == TYPE_FOOTER) {
            View view = LayoutInflater.from(context).inflate(R.layout.pull_to_load_footer, parent, false);
            return new FootViewHolder(view);
        }
        return null;
    }

    /**
     * Lets each MyViewHolder report taps back to the adapter, which owns the list and the context.
     */
    private interface IMyViewHolderClicks {
        void onItemClick(int position);
        void onDianZanClick(int position, View mDianZanLL , View view);
    }

    /**
     * Sends the request only when a usable token is stored; otherwise it shows a login prompt and
     * returns without touching the counter. The reply arrives later in the callback, which hands
     * the response body to dianZanData.
     */
    private void commitDianZan(String id, final View mDianZan, final View view) {
        SharedPreferencesUtil sharedPreferencesUtil = SharedPreferencesUtil.getinstance(context);
        String token = sharedPreferencesUtil.getString(SharedPreferencesUtil.TOKEN);
        // A stored value that is null, empty or equal to the literal text "token" counts as logged
        // out.
        if (token == null || token.equals("token") || token.isEmpty()){
            Toast.makeText(context, "请登录!", Toast.LENGTH_LONG).show();
            return;
        }
        // The article id goes into the request path and the token goes in as a form parameter of
        // the POST.
        OkHttpUtils.post().url("http://api.market.example:8082/api/zan/analysis/" + id).addParams("token", token).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Toast.makeText(context, "网络错误,点赞失败!", Toast.LENGTH_LONG).show();
            }
            @Override
            public void onResponse(String response, int id) {
                dianZanData(response,mDianZan,view);
            }
        });
    }
    /**
     * Parses the reply. On success it shows a "+1" pop over the container and raises the displayed
     * counter by one locally, without refetching. On failure it shows the server's message
     * instead.
     */
    private void dianZanData(String info, View mDianZan, View view) {
        RegisterBean bean = par(info);
        if (bean.isSuccess()){
            GoodView mGoodView = new GoodView(context);
            mGoodView.setTextInfo("+1", Color.parseColor("#f66467"), 18);
            mGoodView.show(mDianZan);
            TextView tvDianZan = (TextView) view.findViewById(R.id.tv_dianzan);
            // Reads the number currently shown, so "12" becomes 13. The text must hold a plain
            // integer, or parseInt throws.
            int num1 = Integer.parseInt(tvDianZan.getText().toString().trim());
            num1++;
            tvDianZan.setText(num1 + "");
        }else {
            Toast.makeText(context, bean.getMessage(), Toast.LENGTH_LONG).show();
        }
    }
    /**
     * Maps the JSON body onto RegisterBean with Gson; only its success flag and its message are
     * read here.
     */
    private RegisterBean par(String info) {
        Gson gson = new Gson();
        return gson.fromJson(info, RegisterBean.class);
    }



    /**
     * Holds one article row's views and forwards taps on the whole row and on the counter area to
     * the adapter's handler.
     */
    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        TextView alyTitle;
        TextView alySource;
        TextView alyTime;
        TextView alyContent;
        TextView alyReadNmu;
        TextView alyCommmentNum;
        LinearLayout alyDianZan;
        ImageView alyImg;
        LinearLayout llItem;
        private LinearLayout llComment;
        private TextView tvDianZan;
        private ImageView imgDianZan;
        IMyViewHolderClicks mListener;
        public MyViewHolder(View itemView, IMyViewHolderClicks listener) {
            super(itemView);
            alyTitle = itemView.findViewById(R.id.analysis_title);
            alySource = itemView.findViewById(R.id.analysis_source);
            alyTime = itemView.findViewById(R.id.analysis_time);
            alyContent= itemView.findViewById(R.id.analysis_content);
            alyReadNmu = itemView.findViewById(R.id.analysis_readnum);
            alyCommmentNum = itemView.findViewById(R.id.analysis_commentnum);
            alyDianZan = itemView.findViewById(R.id.home_analysis_dianzan);
            alyImg = itemView.findViewById(R.id.analysis_img);

            llItem = itemView.findViewById(R.id.ll_item);
            tvDianZan = itemView.findViewById(R.id.tv_dianzan);
            imgDianZan = itemView.findViewById(R.id.img_dianzan);
            mListener = listener;
            // Only these two views get this listener, so onClick sees only their two ids.
            llItem.setOnClickListener(this);
            alyDianZan.setOnClickListener(this);
        }
        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.ll_item:
                    mListener.onItemClick(getLayoutPosition());
                    break;
                case R.id.home_analysis_dianzan:
                    // v is the counter container itself. findViewById also checks the view it is
                    // called on, so the first argument resolves to v and the second to the counter
                    // text inside it.
                    mListener.onDianZanClick(getLayoutPosition(), v.findViewById(R.id.home_analysis_dianzan), v.findViewById(R.id.tv_dianzan));
                    break;
            }
        }
    }

    /**
     * Left empty. Because the payload overload below is overridden, RecyclerView calls that one
     * for every bind, and it does all the work.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

    }

    /**
     * Payloads are ignored, so every bind, partial or full, redraws the whole row.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        if (holder instanceof MyViewHolder) {
            MyViewHolder mHolder = (MyViewHolder) holder;
            mHolder.itemView.setTag(position);
            HomeAnalysisBean.DataBean.ContentBean goods = goodsList.get(position);
            Date date1 = new Date(goods.getPubDate());
            mHolder.alyTime.setText(sdf.format(date1));

            // Rows are recycled, so visibility is set in both branches. If it were set only when
            // hiding, a reused row would stay hidden when its new article has a summary.
            if (goods.getSummary().isEmpty()){
                mHolder.alyContent.setVisibility(View.GONE);
            } else {
                mHolder.alyContent.setVisibility(View.VISIBLE);
                mHolder.alyContent.setText(goods.getSummary());
            }
            mHolder.tvDianZan.setText(goods.getZan()+"");
            mHolder.alyCommmentNum.setText(goods.getCmt()+"");
            mHolder.alyReadNmu.setText(goods.getReading()+"");
            mHolder.alyTitle.setText(goods.getTitle());
            mHolder.alySource.setText(goods.getSource());
            // This follows the same reset rule as the summary. The image view is shown and loaded
            // through Glide only when the article names an image; otherwise it is collapsed.
            if (goods.getImage().isEmpty()){
                mHolder.alyImg.setVisibility(View.GONE);
            } else {
                mHolder.alyImg.setVisibility(View.VISIBLE);
                Glide.with(context).load("http://api.market.example:8082/gridfs/" + goods.getImage()).into(mHolder.alyImg);
                mHolder.itemView.setTag(position);
            }

        } else if (holder instanceof FootViewHolder) {
            FootViewHolder footViewHolder = (FootViewHolder) holder;
            // The footer text follows load_more_status, as last set through changeMoreStatus.
            switch (load_more_status) {
                case PULLUP_LOAD_MORE:
                    footViewHolder.foot_view_item_tv.setText("上拉加载更多...");
                    break;
                case LOADING_MORE:
                    footViewHolder.foot_view_item_tv.setText("正在加载更多数据...");
                    break;
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        //最后加入的FootView的count为1
        if (position + 1 == getItemCount()) {
            return TYPE_FOOTER;
        } else {
            return TYPE_ITEM;
        }
    }

    /**
     * Footer row that holds only the hint text view.
     */
    public static class FootViewHolder extends RecyclerView.ViewHolder {

        private TextView foot_view_item_tv;

        public FootViewHolder(View view) {
            super(view);
            foot_view_item_tv = (TextView) view.findViewById(R.id.pull_to_load_footer_hint_textview);
        }
    }

    /**
     * 上拉加载更多状态与数据变化
     */
    public void changeMoreStatus(int status) {
        // notifyDataSetChanged rebinds every row, not just the footer, so each status change also
        // redraws the visible articles.
        load_more_status = status;
        notifyDataSetChanged();
    }

    /**
     * Returns the live list, not a copy, so changes made through it need a notify call before they
     * show.
     */
    public List<HomeAnalysisBean.DataBean.ContentBean> getGoodsList() {
        return goodsList;
    }
}
