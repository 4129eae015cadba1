/*
 * Shows analysis articles in a RecyclerView, one row each with time, title, source, an optional
 * summary and an optional image, and opens a detail screen when a row is tapped. updateItems
 * stores the caller's list by reference and addItems appends to that same list, so updateItems
 * must be called first. Each bind reads the item at its position and sets every row view, hiding
 * the summary or image when that field is empty.
 */
package com.brilaria.yumi.apps.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.brilaria.yumi.apps.activity.homeactivity.AnalysisDetailActivity;
import com.brilaria.yumi.apps.bean.HomeAnalysisBean;
import com.brilaria.zhiying.yumi.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class NewsAdapterThree extends RecyclerView.Adapter<NewsAdapterThree.VH> {

    public static final int PULLUP_LOAD_MORE=0;
    public static final int LOADING_MORE=1;
    private int load_more_status=0;
    private Context context;
    /**
     * Renders an epoch-millisecond timestamp to minute precision, as year-month-day hour:minute,
     * in the device's default time zone.
     */
    protected SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    private List<HomeAnalysisBean.DataBean.ContentBean> goodsList;

    /**
     * The context inflates rows, gives Glide its lifecycle and starts the detail activity.
     */
    public NewsAdapterThree(Context context){
        this.context=context;
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VH(LayoutInflater.from(context).inflate(R.layout.activity_home_analysis_adapter, parent,false));
    }

    @Override
    public void onBindViewHolder(final VH holder, final int position) {
        // getItemCount reports 0 while goodsList is null, so no bind reaches this line before
        // updateItems.
        final HomeAnalysisBean.DataBean.ContentBean goods = goodsList.get(position);
        holder.alyTime.setText(sdf.format(new Date(goods.getPubDate())));//获取时间
        // Visibility is set in both branches because a recycled holder still carries the
        // visibility of the row it showed before.
        if(goods.getSummary().isEmpty()) {
            holder.alyContent.setVisibility(View.GONE);
        }else {
            holder.alyContent.setVisibility(View.VISIBLE);
            holder.alyContent.setText(goods.getSummary());
        }
        holder.alyTitle.setText(goods.getTitle());
        holder.alySource.setText(goods.getSource());
        if(goods.getImage().isEmpty()) {
            holder.alyImg.setVisibility(View.GONE);
        }else {
            holder.alyImg.setVisibility(View.VISIBLE);
            // The image field is a key appended to a fixed server prefix to build the load URL.
            Glide.with(context).load("http://api.trade.example:8082/gridfs/"+goods.getImage()).into(holder.alyImg);
            holder.itemView.setTag(position);
        }
        // Each bind installs a new listener that replaces the old one; on tap it reads the list
        // again at the position captured here.
        holder.llItemt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String id = goodsList.get(position).getId();
                Intent intent=new Intent(context, AnalysisDetailActivity.class);
                // The share and zan counts become strings here, so the detail screen receives
                // String extras, not numbers.
                String share = "" + goodsList.get(position).getShare();
                String zan = "" + goodsList.get(position).getZan();
                intent.putExtra("id",id);
                intent.putExtra("title",goodsList.get(position).getTitle());
                intent.putExtra("summary",goodsList.get(position).getSummary());
                intent.putExtra("url","http://a.app.qq.com/o/simple.jsp?pkgname=com.eight.qihuo");
                // Same prefix-plus-key URL as the row image, so the detail screen can load the
                // same picture.
                intent.putExtra("imgurl","http://api.trade.example:8082/gridfs/"+goodsList.get(position).getImage());
                intent.putExtra("share",share);
                intent.putExtra("zan",zan);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Returning 0 for a null list lets the RecyclerView lay out before any data arrives.
        return goodsList==null?0:goodsList.size();
    }

    public void updateItems(List<HomeAnalysisBean.DataBean.ContentBean> goodsList)
    {
        // The caller's list is kept, not copied, so the caller's later changes show after the next
        // notify.
        this.goodsList=goodsList;
        notifyDataSetChanged();
    }

    public  void addItems(List<HomeAnalysisBean.DataBean.ContentBean> addList)
    {
        // Appends into the list given to updateItems, which also changes the caller's list; before
        // updateItems the list is null and this call fails.
        goodsList.addAll(addList);
        notifyDataSetChanged();
    }
    /**
     * Holder whose view fields are filled by ButterKnife.bind in the constructor, through
     * NewsAdapterThree$VH_ViewBinding.
     */
    public class VH extends RecyclerView.ViewHolder
    {
        @BindView(R.id.analysis_img)
        ImageView alyImg;
        @BindView(R.id.analysis_title)
        TextView alyTitle;//标题
        @BindView(R.id.analysis_source)
        TextView alySource;//作者
        @BindView(R.id.analysis_time)
        TextView alyTime;//时间
        @BindView(R.id.analysis_content)
        TextView alyContent;//内容描述
        @BindView(R.id.ll_item)
        LinearLayout llItemt;

        public VH(View viewItem) {
            super(viewItem);
            ButterKnife.bind(this,itemView);
        }
    }
}
