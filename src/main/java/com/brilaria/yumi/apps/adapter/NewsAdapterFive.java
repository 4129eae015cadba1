/*
 * Shows a list of news or review entries and opens a detail screen when a row is tapped. Each row
 * has a title, source, publication time, an optional summary and an optional image. The list
 * starts null, so no rows appear until updateItems supplies one; addItems then appends to that
 * same list. ButterKnife fills each row's views through the generated VH binding when the holder
 * is created. Every list change redraws all rows with notifyDataSetChanged.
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

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.brilaria.yumi.apps.activity.homeactivity.ReViewDetailActivity;
import com.brilaria.yumi.apps.bean.HomeReViewBean;
import com.brilaria.zhiying.yumi.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class NewsAdapterFive extends RecyclerView.Adapter<NewsAdapterFive.VH> {

    /**
     * Null until updateItems is called. It is kept by reference, so addItems appends to the
     * caller's list.
     */
    private List<HomeReViewBean.DataBean.ContentBean> goodsList;
    private Context context;

    // 上下拉的状态 默认为0,0是上拉刷新 1  是加载更多
    private int load_more_status = PULLUP_LOAD_MORE;
    // 上拉刷新
    public static final int PULLUP_LOAD_MORE = 0;
    // 正在加载
    public static final int LOADING_MORE = 1;

    public NewsAdapterFive(Context context) {
        this.context = context;
    }

    /**
     * Formats publication timestamps, read as epoch milliseconds, to minute precision.
     */
    protected SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    @Override
    public VH onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new VH(LayoutInflater.from(context).inflate(R.layout.activity_home_evaluate_adapter, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(final VH vh, final int i) {
        HomeReViewBean.DataBean.ContentBean contentBean = goodsList.get(i);

        vh.evalTime.setText(sdf.format(new Date(contentBean.getPubDate())));
        String summary = contentBean.getSummary();
        // An empty summary sets the view to GONE, so the row closes up instead of leaving a blank
        // gap.
        if (summary.isEmpty()) {
            vh.evalContent.setVisibility(View.GONE);
        } else {
            vh.evalContent.setVisibility(View.VISIBLE);
            vh.evalContent.setText(summary);
        }
        vh.evalTitle.setText(contentBean.getTitle());
        // The bean is converted to a fastjson object so titleColor can be looked up by name. A
        // missing or null value falls back to the black_2d color. A present value gets '#'
        // prepended, e.g. "3366FF" becomes "#3366FF".
        com.alibaba.fastjson.JSONObject jsonObject = (com.alibaba.fastjson.JSONObject) JSONObject.toJSON(contentBean);


        if (jsonObject.containsKey("titleColor") && jsonObject.get("titleColor") != null) {
            String titleColor = "#" + jsonObject.get("titleColor").toString();
            vh.evalTitle.setTextColor(Color.parseColor(titleColor));
        } else {
            vh.evalTitle.setTextColor(context.getResources().getColor(R.color.black_2d));
        }


        vh.evalSource.setText(contentBean.getSource());
        vh.evalContent.setText(contentBean.getSummary());
        // Without an image name, the image view is hidden. Otherwise Glide loads the image by
        // appending the name to a fixed server path. The row is tagged with its position only in
        // this branch.
        if (contentBean.getImage().isEmpty()) {
            vh.evalImg.setVisibility(View.GONE);
        } else {
            vh.evalImg.setVisibility(View.VISIBLE);
            Glide.with(context).load("http://images.example:8082/gridfs/" + contentBean.getImage()).into(vh.evalImg);
            vh.itemView.setTag(i);
        }


        vh.llItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The entry's fields are read from goodsList at index i when tapped, not from the
                // bean looked up at bind time.
                String id = goodsList.get(i).getId();
                Intent intent = new Intent(context, ReViewDetailActivity.class);
                // Appending "" turns the share and zan counts into strings, e.g. 12 becomes "12",
                // and the extras carry them in that form.
                String share = goodsList.get(i).getShare() + "";
                String zan = goodsList.get(i).getZan() + "";
                intent.putExtra("id", id);
                intent.putExtra("title", goodsList.get(i).getTitle());
                intent.putExtra("summary", goodsList.get(i).getSummary());
                intent.putExtra("url", "http://a.app.qq.com/o/simple.jsp?pkgname=com.brilaria.zhiying.yumi");
                intent.putExtra("imgurl", "http://images.example:8082/gridfs/" + goodsList.get(i).getImage());
                intent.putExtra("share", share);
                intent.putExtra("zan", zan);
                intent.putExtra("type", "666");
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return goodsList == null ? 0 : goodsList.size();
    }

    /**
     * Replaces the list reference rather than copying the list.
     */
    public void updateItems(List<HomeReViewBean.DataBean.ContentBean> contentBeans) {
        this.goodsList = contentBeans;
        notifyDataSetChanged();
    }

    /**
     * updateItems must have set a list first.
     */
    public void addItems(List<HomeReViewBean.DataBean.ContentBean> contentBeans) {
        this.goodsList.addAll(contentBeans);
        notifyDataSetChanged();
    }

    public class VH extends RecyclerView.ViewHolder {

        @BindView(R.id.evaluate_img)
        ImageView evalImg;

        @BindView(R.id.evaluate_title)
        TextView evalTitle;

        @BindView(R.id.evaluate_source)
        TextView evalSource;

        @BindView(R.id.evaluate_time)
        TextView evalTime;


        @BindView(R.id.evaluate_content)
        TextView evalContent;

        @BindView(R.id.ll_items)
        LinearLayout llItem;

        public VH(View viewItem) {
            super(viewItem);
            ButterKnife.bind(this, itemView);
        }
    }
}
