/*
 * RecyclerView adapter for a list of price-difference entries, each row showing a title and a
 * formatted publish time. Tapping a row opens PriceDifDetials with that entry's id and title. The
 * list arrives through updateItems and grows through addItems.
 */
package com.brilaria.yumi.apps.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.brilaria.yumi.apps.activity.homeactivity.PriceDifDetials;
import com.brilaria.yumi.apps.bean.HomePriceBean;
import com.brilaria.yumi.apps.bean.ProductChartBean;
import com.brilaria.zhiying.yumi.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class PriceDifferenceAdapter extends RecyclerView.Adapter<PriceDifferenceAdapter.VH> {
    private List<HomePriceBean.DataBean.ContentBean> goodsList;
    private Context context;
    /**
     * Minute-precision pattern in the default time zone; seconds are dropped.
     */
    protected SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    public static final int PULLUP_LOAD_MORE = 0;
    public static final int LOADING_MORE = 1;
    private int load_more_status = 0;

    public PriceDifferenceAdapter(Context context) {
        this.context = context;
    }

    @Override
    public PriceDifferenceAdapter.VH onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VH(LayoutInflater.from(context).inflate(R.layout.activity_home_price_adapter,
                parent, false));
    }

    @Override
    public void onBindViewHolder(final VH holder, final int position) {
        // goodsList must be set by updateItems before any bind. getItemCount returns 0 until then,
        // so no bind happens earlier.
        final HomePriceBean.DataBean.ContentBean contentBean = goodsList.get(position);
       holder.title.setText(contentBean.getTitle());
       // getPubDate is taken as milliseconds since the epoch.
       holder.time.setText(sdf.format(new Date(contentBean.getPubDate())));

        holder.llItems.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String id = contentBean.getId();
                Intent intent = new Intent(context, PriceDifDetials.class);
                intent.putExtra("id",id);
                intent.putExtra("name",contentBean.getTitle());
                context.startActivity(intent);
            }
        });

    }

    /**
     * Deserializes a JSON string into a ProductChartBean with a new Gson instance on each call.
     */
    private ProductChartBean parsedChart(String json) {
        return new Gson().fromJson(json, ProductChartBean.class);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return goodsList == null ? 0 : goodsList.size();
    }

    public void updateItems(List<HomePriceBean.DataBean.ContentBean> goodsList) {
        // Keeps the caller's list itself rather than a copy.
        this.goodsList = goodsList;
        notifyDataSetChanged();
    }

    public void addItems(List<HomePriceBean.DataBean.ContentBean> goodsList) {
        // Appends into the list set by updateItems, so updateItems must have run first. The
        // caller's original list grows too.
        this.goodsList.addAll(goodsList);
        notifyDataSetChanged();
    }


    public class VH extends RecyclerView.ViewHolder{
        @BindView(R.id.ll_price_items)
        LinearLayout llItems;

        @BindView(R.id.jiacha_title)
        TextView title;

        @BindView(R.id.jiacha_time)
        TextView time;



        public VH(View viewItem) {
            super(viewItem);
            // Binding to itemView fills the @BindView fields through
            // PriceDifferenceAdapter$VH_ViewBinding.
            ButterKnife.bind(this, itemView);
        }

    }

}
