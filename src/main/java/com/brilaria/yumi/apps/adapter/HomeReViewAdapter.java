/*
 * Lists review items plus a trailing footer row in a RecyclerView. Each item shows its title,
 * source, formatted time and counts, and shows the summary and image only when they are not empty.
 * Clicks in MyViewHolder go through IMyViewHolderClicks, implemented in onCreateViewHolder, which
 * looks up the item by layout position. A row tap opens ReViewDetailActivity with the item's
 * fields as extras. A like tap posts a request with the stored token and, on success, plays a "+1"
 * animation and raises the displayed count. changeMoreStatus drives the footer text.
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

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.brilaria.yumi.apps.activity.homeactivity.ReViewDetailActivity;
import com.brilaria.yumi.apps.bean.HomeReViewBean;
import com.brilaria.yumi.apps.bean.RegisterBean;
import com.brilaria.yumi.apps.utils.SharedPreferencesUtil;
import com.brilaria.yumi.apps.view.GoodView;
import com.brilaria.zhiying.yumi.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

public class HomeReViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context context;
    private List<HomeReViewBean.DataBean.ContentBean> goodsList;
    private static final int TYPE_ITEM = 0;  //普通Item View
    private static final int TYPE_FOOTER = 1;  //底部FootView
    /**
     * Formats publish times as year-month-day hour:minute. It is used only from onBindViewHolder.
     */
    protected SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    public static final int PULLUP_LOAD_MORE = 0;
    public static final int LOADING_MORE = 1;
    //上拉加载更多状态-默认为0
    private int load_more_status = 0;

    //自定义接口回调
    private interface IMyViewHolderClicks {
        void onItemClick(int position);
        void onDianZanClick(int position,View view,View viewDianZan);

    }
    public HomeReViewAdapter(Context context, List<HomeReViewBean.DataBean.ContentBean> goodsList) {
        this.context = context;
        // Keeps the caller's list by reference, so later addAll and clear calls change that list.
        this.goodsList = goodsList;
    }
    //添加数据
    public void setDataList(List<HomeReViewBean.DataBean.ContentBean> dataList) {
        this.goodsList.addAll(dataList);
        notifyDataSetChanged();
    }
    //清空数据
    public void clear() {
        if (goodsList != null) {
            goodsList.clear();
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        // Adds one row for the footer; getCount gives the item count alone.
        return goodsList.size()+1;
    }
    public int getCount() {
        return goodsList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        if (viewType == TYPE_ITEM) {
            final View view = LayoutInflater.from(context).inflate(R.layout.activity_home_evaluate_adapter, parent, false);
            //实例化viewholder

            MyViewHolder viewHolder = new MyViewHolder(view, new IMyViewHolderClicks() {
                @Override
                public void onItemClick(int position) {
                    // The listener reads goodsList when the click happens, using the position the
                    // holder passes in, so it sees the current list contents.
                    String reviewId=goodsList.get(position).getId();




                    Intent intent=new Intent(context,ReViewDetailActivity.class);
                    // The share and like counts are sent as string extras, not numbers.
                    String stringshare=""+goodsList.get(position).getShare();
                    String stringzan=""+goodsList.get(position).getZan();

                    intent.putExtra("id",reviewId);
                    intent.putExtra("title",goodsList.get(position).getTitle());
                    intent.putExtra("summary",goodsList.get(position).getSummary());
                    intent.putExtra("url","http://a.app.qq.com/o/simple.jsp?pkgname=com.example.app");
                    // The image extra joins the same image host path that onBindViewHolder loads
                    // from with the item's image key.
                    intent.putExtra("imgurl","http://api.newsfeed.example:8082/gridfs/"+goodsList.get(position).getImage());
                    intent.putExtra("share",stringshare);
                    intent.putExtra("zan",stringzan);

                    context.startActivity(intent);
                }

                @Override
                public void onDianZanClick(int position, View view, View viewDianZan) {

                    String reviewId=goodsList.get(position).getId();
                    // Only the item id is needed for the request. The two views are passed along
                    // so the response can update that row.
                    commitDianZan(reviewId,view,viewDianZan);

                }
            });

            return viewHolder;
        } else if (viewType == TYPE_FOOTER) {
            //上拉加载更多
            View foot_view = LayoutInflater.from(context).inflate(R.layout.pull_to_load_footer, parent, false);
            return new HomeReViewAdapter.FootViewHolder(foot_view);
        }

        // Returned only for a view type that getItemViewType never produces.
        return null;
    }

    private void commitDianZan(String reviewId, final View view, final View viewDianZan) {
        //网络请求
        String  token=SharedPreferencesUtil.getinstance(context).getString(SharedPreferencesUtil.TOKEN);
        // A missing or empty token, or the literal value "token", counts as not logged in: a toast
        // is shown and no request is sent.
        if (token==null||token.equals("token")||token.isEmpty()){

            Toast.makeText(context,"请登录!",Toast.LENGTH_LONG).show();
        }else {

            String url="http://api.newsfeed.example:8082/api/zan/evaluate/"+reviewId;
            // Posts to the review's like endpoint with the token as a form parameter. The views
            // are final so the callback can reach them.
            OkHttpUtils.post()//
                    .url(url)
                    .addParams("token",token)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {

                            Toast.makeText(context,"网络错误,点赞失败!",Toast.LENGTH_LONG).show();
                        }

                        @Override
                        public void onResponse(String response, int id) {

                            // The raw response is handed on. Parsing and any UI change happen in
                            // dianZanData.
                            dianZanData(response,view,viewDianZan);




                        }
                    });

        }


    }

    private void dianZanData(String response, final View view, View viewDianZan) {

        // Parses the response as a RegisterBean, whose success flag picks between the animation
        // and the server message.
        RegisterBean registerBean=par(response);
        if (registerBean.isSuccess()){

            // On success a "+1" floats over the clicked view in a fixed color at size 18.
            GoodView   goodView1 = new GoodView(context);
            goodView1.setTextInfo("+1", Color.parseColor("#f66467"), 18);
            goodView1.show(view);

            TextView tvDianZan=viewDianZan.findViewById(R.id.tv_dianzan);
            String dianZan=tvDianZan.getText().toString().trim();
            // The count is read back from the TextView, which onBindViewHolder filled from
            // getZan(), and incremented by one, for example "12" becomes "13". The bean is not
            // changed, so a later bind shows getZan() again.
            int intdianZan=Integer.parseInt(dianZan);
            intdianZan=intdianZan+1;
            tvDianZan.setText(""+intdianZan);

        }else {
            // On failure the server's message is shown as it is.
            Toast.makeText(context,registerBean.getMessage(),Toast.LENGTH_LONG).show();
        }
    }

    private RegisterBean par(String json) {
        return new Gson().fromJson(json, RegisterBean.class);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MyViewHolder) {
            final MyViewHolder myViewHolder = (MyViewHolder) holder;
            //将position保存在itemView的Tag中，以便点击时进行获取
            holder.itemView.setTag(position);
            HomeReViewBean.DataBean.ContentBean bean = goodsList.get(position);


            // getPubDate() is taken as epoch milliseconds for Date.
            myViewHolder.evalTime.setText(sdf.format(new Date(bean.getPubDate())));

            String content = bean.getSummary();
            // An empty summary hides its TextView so no blank line takes space.
            if (content.isEmpty()){
                myViewHolder.evalContent.setVisibility(View.GONE);
            }else {
                myViewHolder.evalContent.setVisibility(View.VISIBLE);
                myViewHolder.evalContent.setText(content);
            }

            myViewHolder.evalTitle.setText(bean.getTitle());
            myViewHolder.evalSource.setText(bean.getSource());
            myViewHolder.evalContent.setText(bean.getSummary());
            myViewHolder.evalReadNmu.setText(""+bean.getReading());
            myViewHolder.evalCommmentNum.setText(""+bean.getCmt());
            myViewHolder.evalDianZan.setText(""+bean.getZan());
            // The image view is hidden for an empty key. Otherwise Glide loads the image from the
            // host path plus the key.
            if (bean.getImage().isEmpty()) {
                myViewHolder.evalImg.setVisibility(View.GONE);
            }else {
                myViewHolder.evalImg.setVisibility(View.VISIBLE);
                Glide.with(context).load("http://api.newsfeed.example:8082/gridfs/"+bean.getImage()).into(myViewHolder.evalImg);
                //将position保存在itemView的Tag中，以便点击时进行获取
                holder.itemView.setTag(position);
            }

        } else if (holder instanceof FootViewHolder) {
            FootViewHolder foot_holder = (FootViewHolder) holder;
            // A status other than the two constants leaves the footer text unchanged.
            switch (load_more_status) {
                case PULLUP_LOAD_MORE:
                    foot_holder.foot_view_item_tv.setText("上拉加载更多...");
                    break;
                case LOADING_MORE:
                    foot_holder.foot_view_item_tv.setText("正在加载更多数据...");
                    break;
            }
        }
    }
    @Override
    public int getItemViewType(int position) {
        // The last position is always the footer. For example, 3 items give a count of 4 and
        // position 3 is the footer.
        if (position + 1 == getItemCount()) {
            return TYPE_FOOTER;
        } else {
            return TYPE_ITEM;
        }
    }
    //上拉加载更多
    public void changeMoreStatus(int status) {
        // Rebinds everything so the footer shows the new status text.
        load_more_status = status;
        notifyDataSetChanged();
    }

    public List<HomeReViewBean.DataBean.ContentBean> getGoodsList() {
        return goodsList;
    }



    //加载更多
    public static class FootViewHolder extends RecyclerView.ViewHolder {
        private TextView foot_view_item_tv;

        public FootViewHolder(View itemView) {
            super(itemView);
            foot_view_item_tv = itemView.findViewById(R.id.pull_to_load_footer_hint_textview);
        }
    }

     /**
      * One listener serves the row, the like count and the like container, and forwards to
      * mListener.
      */
     class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        TextView evalTitle;
        TextView evalSource;
        TextView evalTime;
        TextView evalContent;
        TextView evalReadNmu;
        TextView evalCommmentNum;
        TextView evalDianZan;
        ImageView evalImg;
        LinearLayout llItem;
        LinearLayout llDianZan;

        IMyViewHolderClicks mListener;



        public MyViewHolder(View itemView,IMyViewHolderClicks listener) {
            super(itemView);
            //实例化控件
            evalTitle = itemView.findViewById(R.id.evaluate_title);
            evalSource = itemView.findViewById(R.id.evaluate_source);
            evalTime = itemView.findViewById(R.id.evaluate_time);
            evalContent = itemView.findViewById(R.id.evaluate_content);
            evalReadNmu=itemView.findViewById(R.id.evaluate_readnum);
            evalCommmentNum=itemView.findViewById(R.id.evaluate_commentnum);
            evalDianZan=itemView.findViewById(R.id.tv_dianzan);
            evalImg=itemView.findViewById(R.id.evaluate_img);
            llItem=itemView.findViewById(R.id.ll_item);
            llDianZan=itemView.findViewById(R.id.ll_evaluate_dianzan);


            mListener = listener;
            llItem.setOnClickListener(this);
            evalDianZan.setOnClickListener(this);
            llDianZan.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getLayoutPosition() is read at click time, so the item is resolved from the row's
            // current place.
            switch (v.getId()) {
                case R.id.ll_item:
                    mListener.onItemClick(getLayoutPosition());
                    break;
                case R.id.ll_evaluate_dianzan:
                    // The clicked view is the container itself, and findViewById checks the view
                    // it is called on first, so the first argument is that container.
                    mListener.onDianZanClick(getLayoutPosition(),v.findViewById(R.id.ll_evaluate_dianzan),v.findViewById(R.id.tv_dianzan));
                    break;
                case R.id.tv_dianzan:
                    // When the count text is tapped, the holder passes its own container and count
                    // fields, so the animation again appears over the container.
                    mListener.onDianZanClick(getLayoutPosition(),llDianZan,evalDianZan);
                    break;
            }
        }
    }
}
