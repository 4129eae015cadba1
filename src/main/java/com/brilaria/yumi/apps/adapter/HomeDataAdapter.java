/*
 * Shows price items, each row with an image and up to five pairs of city name and price, and opens
 * HomeDataPirceDetail when a row is tapped. The adapter itself is the click listener for every
 * item row. onBindViewHolder stores the row's position as the view tag, and onClick reads it back
 * to find the bean. Pages are appended with setDataList to the list object the caller passed in.
 */
package com.brilaria.yumi.apps.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.brilaria.yumi.apps.activity.homeactivity.HomeDataPirceDetail;
import com.brilaria.yumi.apps.bean.HomeDataBean;
import com.brilaria.zhiying.yumi.R;

import java.text.SimpleDateFormat;
import java.util.List;

public class HomeDataAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    Context context;
    private static final int TYPE_ITEM = 0;  //普通Item
    private static final int TYPE_FOOTER = 1;  //底部FootView
    protected SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    private List<HomeDataBean.DataBean.ContentBean> goodsList;//将获取的页面内容集合存储到List里面
    //上拉加载
    public static final int PULLUP_LOAD_MORE = 0;
    public static final int LOADING_MORE = 1;
    //上拉加载默认为0
    private int load_more_status = 0;

    /**
     * Keeps the caller's list object itself, so setDataList changes the caller's list as well.
     */
    public HomeDataAdapter(Context context, List<HomeDataBean.DataBean.ContentBean> goodsList) {
        this.context = context;
        this.goodsList = goodsList;
    }

    /**
     * Appends the new page after the existing items and then redraws all rows.
     */
    public void setDataList(List<HomeDataBean.DataBean.ContentBean> goodsList) {
        this.goodsList.addAll(goodsList);
        notifyDataSetChanged();
    }

    /**
     * Returns the number of items currently held.
     */
    public int getCount() {
        return goodsList.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        // Every item row's root uses this adapter as its click listener. The position it needs
        // arrives later, through the tag set in bind.
        if (viewType == TYPE_ITEM) {
            View view = LayoutInflater.from(context).inflate(R.layout.activity_home_data_adapter, parent, false);
            view.setOnClickListener(this);
            return new MyViewHolder(view);
        } else if (viewType == TYPE_FOOTER) {
            View view = LayoutInflater.from(context).inflate(R.layout.pull_to_load_footer, parent, false);
            return new FootViewHolder(view);
        }
        return null;
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MyViewHolder) {
            MyViewHolder mHolder = (MyViewHolder) holder;
            HomeDataBean.DataBean.ContentBean goods = goodsList.get(position);
            // Holders are recycled, so all five slots are blanked first. Otherwise, a row with two
            // city prices drawn into a holder that last showed five would keep the old third to
            // fifth entries.
            mHolder.dataArea01.setText(""); mHolder.dataArea02.setText(""); mHolder.dataArea03.setText(""); mHolder.dataArea04.setText(""); mHolder.dataArea05.setText("");
            mHolder.dataPrice01.setText(""); mHolder.dataPrice02.setText(""); mHolder.dataPrice03.setText(""); mHolder.dataPrice04.setText(""); mHolder.dataPrice05.setText("");
            // Fills the slots in list order by index. With seven city prices only the first five
            // appear and the rest are dropped; with none, all slots stay blank.
            for (int i = 0; i < goods.getCityPrice().size(); i++) {
                if (i == 0) {
                    goods.getCityPrice().get(0).getCity_id();
                    String city_name = goods.getCityPrice().get(0).getCity_name();
                    String price = goods.getCityPrice().get(0).getPrice();
                    goods.getCityPrice().get(0).getCompare();
                    mHolder.dataArea01.setText(city_name);
                    mHolder.dataPrice01.setText(price);
                } else if (i == 1) {
                    goods.getCityPrice().get(1).getCity_id();
                    String city_name = goods.getCityPrice().get(1).getCity_name();
                    String price = goods.getCityPrice().get(1).getPrice();
                    goods.getCityPrice().get(1).getCompare();
                    mHolder.dataArea02.setText(city_name);
                    mHolder.dataPrice02.setText(price);
                } else if (i == 2) {
                    goods.getCityPrice().get(2).getCity_id();
                    String city_name = goods.getCityPrice().get(2).getCity_name();
                    String price = goods.getCityPrice().get(2).getPrice();
                    goods.getCityPrice().get(2).getCompare();
                    mHolder.dataArea03.setText(city_name);
                    mHolder.dataPrice03.setText(price);
                } else if (i == 3) {
                    goods.getCityPrice().get(3).getCity_id();
                    String city_name = goods.getCityPrice().get(3).getCity_name();
                    String price = goods.getCityPrice().get(3).getPrice();
                    goods.getCityPrice().get(3).getCompare();
                    mHolder.dataArea04.setText(city_name);
                    mHolder.dataPrice04.setText(price);
                } else if (i == 4) {
                    goods.getCityPrice().get(4).getCity_id();
                    String city_name = goods.getCityPrice().get(4).getCity_name();
                    String price = goods.getCityPrice().get(4).getPrice();
                    goods.getCityPrice().get(4).getCompare();
                    mHolder.dataArea05.setText(city_name);
                    mHolder.dataPrice05.setText(price);
                }

            }
            // The image is always requested, built from the image server base and the item's image
            // name.
            Glide.with(context).load("http://api.market.example:8082/gridfs/" + goods.getImage()).into(mHolder.dataImg);
            // The tag is rewritten on every bind, so onClick gets the row's current position after
            // any refresh.
            mHolder.itemView.setTag(position);
            holder.itemView.setTag(position);

        } else if (holder instanceof FootViewHolder) {
            FootViewHolder footViewHolder = (FootViewHolder) holder;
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
    public int getItemCount() {
        return goodsList.size();
    }

    @Override
    public void onClick(View view) {
        // The tag was stored as an Integer during bind, so this cast unboxes it back into a list
        // index.
        HomeDataBean.DataBean.ContentBean bean = goodsList.get((int) view.getTag());
        String infoId = bean.getInfo_id();
        Intent intent1 = new Intent(context, HomeDataPirceDetail.class);
        HomeDataBean.DataBean.ContentBean goods = goodsList.get((int) view.getTag());
        // The detail screen receives the item's name, its info id and its day as extras.
        intent1.putExtra("name", bean.getName());
        intent1.putExtra("infoId", infoId);
        intent1.putExtra("day", bean.getDay());
        context.startActivity(intent1);
    }


    /**
     * Caches the image view and the five area and five price text views that a row can fill.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView dataImg;
        TextView dataArea01, dataArea02, dataArea03, dataArea04, dataArea05;
        TextView dataPrice01, dataPrice02, dataPrice03, dataPrice04, dataPrice05;
        TextView dataMore;

        public MyViewHolder(View itemView) {
            super(itemView);
            dataImg = itemView.findViewById(R.id.data_item_img);
            dataArea01 = itemView.findViewById(R.id.tv_area_01);
            dataArea02 = itemView.findViewById(R.id.tv_area_02);
            dataArea03 = itemView.findViewById(R.id.tv_area_03);
            dataArea04 = itemView.findViewById(R.id.tv_area_04);
            dataArea05 = itemView.findViewById(R.id.tv_area_05);
            dataPrice01 = itemView.findViewById(R.id.tv_price_01);
            dataPrice02 = itemView.findViewById(R.id.tv_price_02);
            dataPrice03 = itemView.findViewById(R.id.tv_price_03);
            dataPrice04 = itemView.findViewById(R.id.tv_price_04);
            dataPrice05 = itemView.findViewById(R.id.tv_price_05);
            dataMore = itemView.findViewById(R.id.tv_more);
        }
    }

    /**
     * Footer holder whose hint text is hidden as soon as it is created.
     */
    public static class FootViewHolder extends RecyclerView.ViewHolder {

        private TextView foot_view_item_tv;

        public FootViewHolder(View view) {
            super(view);
            foot_view_item_tv = (TextView) view.findViewById(R.id.pull_to_load_footer_hint_textview);
            foot_view_item_tv.setVisibility(View.GONE);
        }
    }


}
