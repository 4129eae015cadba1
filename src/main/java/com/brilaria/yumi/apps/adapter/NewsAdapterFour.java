/*
 * Feeds a RecyclerView whose first position is a map header and whose other positions are price
 * cards, one per ContentBean. getItemViewType marks position 0 as the header, and
 * onCreateViewHolder inflates the map layout for it. The HeaderViewHolder constructor hands the
 * map and time views to HomeFragment.initMap, so the header is set up when it is created, not in
 * onBindViewHolder. Content positions are shifted down by one to index goodsList. Each card fills
 * up to five city name/price slots, picks which images show from the item's state, and routes taps
 * to a map or a detail screen.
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

import com.baidu.mapapi.map.MapView;
import com.bumptech.glide.Glide;
import com.brilaria.yumi.apps.activity.homeactivity.HomeDataPirceDetail;
import com.brilaria.yumi.apps.activity.homeactivity.PriceMapActivity;
import com.brilaria.yumi.apps.bean.HomeDataBean;
import com.brilaria.yumi.apps.fragment.HomeFragment;
import com.brilaria.zhiying.yumi.R;

import java.text.SimpleDateFormat;
import java.util.List;

public class NewsAdapterFour extends RecyclerView.Adapter<RecyclerView.ViewHolder>  {
    private Context context;
    private List<HomeDataBean.DataBean.ContentBean> goodsList;
    protected SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    /**
     * The fragment is needed when a header holder is built, because its constructor passes the map
     * views to the fragment.
     */
    private HomeFragment fragment;

    /**
     * These are the values getItemViewType returns and onCreateViewHolder tests; any type other
     * than ITEM_HEADER gets the card layout.
     */
    private static final int ITEM_HEADER = 0; //头部
    private static final int ITEM_CONTENT = 1;// item

    public static final int PULLUP_LOAD_MORE = 0;
    public static final int LOADING_MORE = 1;
    private int load_more_status = 0;

    private int TYPE_HEADER=1000;
    private int YYPE_CONTENT=999;

    /**
     * getItemCount adds this count, but onBindViewHolder subtracts a fixed 1, so the
     * position-to-index mapping only holds while this stays 1.
     */
    private int mHeader=1;   // 头部的个数,这里只有一个为1,也可以多个
    private int notice=0;   // 消息通知的个数

    public NewsAdapterFour(Context context, HomeFragment fragment) {
        this.context = context;
        this.fragment = fragment;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //加载Item的布局,参数1 加载的XML文件,参数2 父控件,参数3 是否立即加入父控件
        if(viewType==ITEM_HEADER){
            // The header row uses the map layout, and its holder's constructor starts the map
            // setup right away.
            View view = LayoutInflater.from(context).inflate(R.layout.home_center_map, parent,false);
            return new HeaderViewHolder(view);
        }else {
            View view = LayoutInflater.from(context).inflate(R.layout.activity_home_data_adapter, parent,false);
            return new MyViewHolder(view);
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int i) {

        //设置数据,从dataBeans中获取到数据
        if(holder instanceof MyViewHolder){
            // Marks this holder as not reusable, so each scrolled-in card gets a fresh holder
            // instead of one whose slots and visibility were set for another item.
            holder.setIsRecyclable(false);
            MyViewHolder holder1= (MyViewHolder) holder;
            // Position 0 is the header, so content position i reads goodsList index i-1: with
            // three items, positions 1, 2 and 3 read indices 0, 1 and 2.
            final HomeDataBean.DataBean.ContentBean contentBean = goodsList.get(i-1);
            // getCityPrice() must be non-null. Only its first five entries are shown, in slot
            // order, and any later entries are skipped. With fewer entries, the remaining slots
            // keep whatever the inflated layout holds.
            for (int j = 0; j < contentBean.getCityPrice().size(); j++) {
                if (j == 0) {
                    String city_id1 = contentBean.getCityPrice().get(0).getCity_id();
                    String city_name1 = contentBean.getCityPrice().get(0).getCity_name();
                    String price1 = contentBean.getCityPrice().get(0).getPrice();
                    String compare1 = contentBean.getCityPrice().get(0).getCompare();
                    holder1.dataArea01.setText(city_name1);
                    holder1.dataPrice01.setText(price1);
                } else if (j == 1) {
                    String city_id2 = contentBean.getCityPrice().get(1).getCity_id();
                    String city_name2 = contentBean.getCityPrice().get(1).getCity_name();
                    String price2 = contentBean.getCityPrice().get(1).getPrice();
                    String compare2 = contentBean.getCityPrice().get(1).getCompare();
                    holder1.dataArea02.setText(city_name2);
                    holder1.dataPrice02.setText(price2);
                } else if (j == 2) {
                    String city_id3 = contentBean.getCityPrice().get(2).getCity_id();
                    String city_name3 = contentBean.getCityPrice().get(2).getCity_name();
                    String price3 = contentBean.getCityPrice().get(2).getPrice();
                    String compare3 = contentBean.getCityPrice().get(2).getCompare();
                    holder1.dataArea03.setText(city_name3);
                    holder1.dataPrice03.setText(price3);
                } else if (j == 3) {
                    String city_id4 = contentBean.getCityPrice().get(3).getCity_id();
                    String city_name4 = contentBean.getCityPrice().get(3).getCity_name();
                    String price4 = contentBean.getCityPrice().get(3).getPrice();
                    String compare4 = contentBean.getCityPrice().get(3).getCompare();
                    holder1.dataArea04.setText(city_name4);
                    holder1.dataPrice04.setText(price4);
                } else if (j == 4) {
                    String city_id5 = contentBean.getCityPrice().get(4).getCity_id();
                    String city_name5 = contentBean.getCityPrice().get(4).getCity_name();
                    String price5 = contentBean.getCityPrice().get(4).getPrice();
                    String compare5 = contentBean.getCityPrice().get(4).getCompare();
                    holder1.dataArea05.setText(city_name5);
                    holder1.dataPrice05.setText(price5);
                }
            }
            // State 10 shows only the background image. State 20 hides both images and the bottom
            // bar. Any other state shows the small image plus the bottom bar.
            if (contentBean.getState()==10){
                holder1.ivBgImg.setVisibility(View.VISIBLE);
                holder1.dataImg.setVisibility(View.GONE);
                holder1.llItemBottom.setVisibility(View.GONE);
               // The image key from getImage() is appended to a fixed server path, and Glide loads
               // it into the view asynchronously.
               Glide.with(context).load("http://api.sample-host.example:8082/gridfs/" + contentBean.getImage()).into(holder1.ivBgImg);
            }else if (contentBean.getState()==20){
                holder1.ivBgImg.setVisibility(View.GONE);
                holder1.dataImg.setVisibility(View.GONE);
                holder1.llItemBottom.setVisibility(View.GONE);
            }else {
                holder1.ivBgImg.setVisibility(View.GONE);
                holder1.dataImg.setVisibility(View.VISIBLE);
                holder1.llItemBottom.setVisibility(View.VISIBLE);
               Glide.with(context).load("http://api.sample-host.example:8082/gridfs/" + contentBean.getImage()).into(holder1.dataImg);
            }


            //点击事件
            holder1.llItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The item is looked up again at tap time with the bind-time position i, so
                    // the tap reads whatever list updateItems last stored at that index.
                    HomeDataBean.DataBean.ContentBean contentBean1 = goodsList.get(i-1);
                    // State 10 cards open the price map with no extras; all other cards open the
                    // detail screen with name, infoId and day.
                    if (contentBean1.getState()==10){
                        Intent intent = new Intent(context, PriceMapActivity.class);
                        context.startActivity(intent);
                    }else {
                        String infoId = contentBean1.getInfo_id();
                        Intent intent = new Intent(context, HomeDataPirceDetail.class);
                        intent.putExtra("name", contentBean1.getName());
                        intent.putExtra("infoId", infoId);
                        intent.putExtra("day",contentBean1.getDay());
                        context.startActivity(intent);
                    }
                }
            });
        }
    }

    //返回的Item的个数
    @Override
    public int getItemCount() {
        //有多少个条目,即RecycleView有多少个条目如果加入了头部或者底部,那么count需要加上个数
        return goodsList == null ? 0 : goodsList.size() + mHeader;
    }

    /**
     * Keeps the passed list object itself and redraws every row, header included. Passing null
     * empties the view entirely, because getItemCount then returns 0 with no header either.
     */
    public void updateItems(List<HomeDataBean.DataBean.ContentBean> items){
        this.goodsList=items;
        //更新数据
        notifyDataSetChanged();
    }

    //头部的赋值
    class HeaderViewHolder extends RecyclerView.ViewHolder{
        //百度地图
        private MapView mMapView;
        private TextView tvTime;
        public HeaderViewHolder(View itemView) {
            super(itemView);
            mMapView=itemView.findViewById(R.id.home_baidu_map);
            tvTime=itemView.findViewById(R.id.home_tv_time);      //首页的加载更新时间
            // This runs once per header holder created, not on every bind, because
            // onBindViewHolder only handles MyViewHolder.
            fragment.initMap(mMapView, tvTime);

        }
    }
    //确保RecyclerView给指定的位置加载了对应的布局.
    @Override
    public int getItemViewType(int position) {
        // With mHeader at 1, position 0 maps to ITEM_HEADER and position 1 onward maps to
        // ITEM_CONTENT.
        if (mHeader!=0 && position<mHeader){
            //加载头布局
            return  ITEM_HEADER;
        }
        return  ITEM_CONTENT;
    }



    //缓存View的ViewHolder
    public class MyViewHolder extends RecyclerView.ViewHolder {
        private ImageView dataImg;
        /**
         * The five paired area and price views are fixed city slots, filled by list index in
         * onBindViewHolder.
         */
        TextView dataArea01;
        TextView dataArea02;
        TextView dataArea03;
        TextView dataArea04;
        TextView dataArea05;
        TextView dataPrice01;
        TextView dataPrice02;
        TextView dataPrice03;
        TextView dataPrice04;
        TextView dataPrice05;
        /**
         * llItem is the whole card's tap target. llItemBottom is hidden for states 10 and 20.
         */
        LinearLayout llItem;
        ImageView ivBgImg;
        LinearLayout llItemBottom;


        public MyViewHolder(View itemView) {
            super(itemView);
            // Each view is found once here, so binding does not repeat the id lookups.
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
            llItem = itemView.findViewById(R.id.ll_item);
            ivBgImg = itemView.findViewById(R.id.iv_img);
            llItemBottom=itemView.findViewById(R.id.ll_item_bottom);

        }
    }

}
