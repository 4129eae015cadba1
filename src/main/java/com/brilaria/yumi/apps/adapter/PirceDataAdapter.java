/*
 * Binds price cards into a RecyclerView. Each card shows up to five city-and-price pairs or, for
 * state 20, a large background image. Tapping a card first requires login, then a user record set
 * through setCurrentUserInfo, then a VIP check against that record. Only when all three pass does
 * the card's state choose which price screen opens. The VIP check reports failures through the
 * owning fragment's tip methods instead of returning a reason. updateItems swaps the data list
 * wholesale, and a null list shows no cards.
 */
package com.brilaria.yumi.apps.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.brilaria.yumi.apps.activity.homeactivity.HomeDataCenterActivity;
import com.brilaria.yumi.apps.activity.homeactivity.HomeDataPirceDetail;
import com.brilaria.yumi.apps.activity.homeactivity.HomeDataPortPriceActivity;
import com.brilaria.yumi.apps.activity.homeactivity.PriceMapActivity;
import com.brilaria.yumi.apps.activity.loginactivity.LoginActivity;
import com.brilaria.yumi.apps.activity.priceactivity.DeepPriceActivity;
import com.brilaria.yumi.apps.bean.HomeDataBean;
import com.brilaria.yumi.apps.bean.MeInfoBean;
import com.brilaria.yumi.apps.fragment.price.PriceDataFragment;
import com.brilaria.yumi.apps.utils.TradeUtils;
import com.brilaria.zhiying.yumi.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class PirceDataAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final int PULLUP_LOAD_MORE = 0;
    public static final int LOADING_MORE = 1;
    // 上拉加载更多状态-默认为0
    private int load_more_status = 0;
    private Context context;
    private List<HomeDataBean.DataBean.ContentBean> goodsList;
    protected SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    private static final int ITEM_CONTENT = 1;
    /**
     * Receives showTips and showTips2 calls when the VIP check fails.
     */
    private PriceDataFragment fragment;

    /**
     * Stays null until setCurrentUserInfo is called. While it is null, taps by a logged-in user do
     * nothing and verifyUserVIP returns false.
     */
    private MeInfoBean.DataBean.UserBean currentUserInfo;

    /**
     * Keeps the given list by reference rather than copying it, and the list may be null.
     */
    public PirceDataAdapter(Context context, List<HomeDataBean.DataBean.ContentBean> contentBeanList, PriceDataFragment fragment) {
        this.goodsList = contentBeanList;
        this.context = context;
        this.fragment = fragment;
    }

    public void setCurrentUserInfo(MeInfoBean.DataBean.UserBean currentUserInfo) {
        this.currentUserInfo = currentUserInfo;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every card uses this one layout, and viewType is not consulted.
        View view = LayoutInflater.from(context).inflate(R.layout.activity_home_data_adapter, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // This is true for every holder, because onCreateViewHolder only creates MyViewHolder.
        if (holder instanceof MyViewHolder) {
            MyViewHolder viewHolder = (MyViewHolder) holder;
            HomeDataBean.DataBean.ContentBean goodsBean = this.goodsList.get(position);
            // Holders are recycled, so all five pairs are blanked first. Otherwise a card with
            // fewer cities would keep text left over from the card previously bound to this
            // holder.
            viewHolder.dataArea01.setText(""); viewHolder.dataPrice01.setText("");
            viewHolder.dataArea02.setText(""); viewHolder.dataPrice02.setText("");
            viewHolder.dataArea03.setText(""); viewHolder.dataPrice03.setText("");
            viewHolder.dataArea04.setText(""); viewHolder.dataPrice04.setText("");
            viewHolder.dataArea05.setText(""); viewHolder.dataPrice05.setText("");
            // The loop index picks the slot: entry i goes to pair i+1, and no branch handles
            // entries after the fifth. For example, three cities fill pairs 1 to 3 and leave pairs
            // 4 and 5 blank. getCityPrice must not return null.
            for (int i = 0; i < goodsBean.getCityPrice().size(); i++) {
                if (i == 0) {
                    goodsBean.getCityPrice().get(0).getCity_id();
                    String cityName = goodsBean.getCityPrice().get(0).getCity_name();
                    String price = goodsBean.getCityPrice().get(0).getPrice();
                    goodsBean.getCityPrice().get(0).getCompare();
                    viewHolder.dataArea01.setText(cityName);
                    viewHolder.dataPrice01.setText(price);
                } else if (i == 1) {
                    goodsBean.getCityPrice().get(1).getCity_id();
                    String cityName = goodsBean.getCityPrice().get(1).getCity_name();
                    String price = goodsBean.getCityPrice().get(1).getPrice();
                    goodsBean.getCityPrice().get(1).getCompare();
                    viewHolder.dataArea02.setText(cityName);
                    viewHolder.dataPrice02.setText(price);
                } else if (i == 2) {
                    goodsBean.getCityPrice().get(2).getCity_id();
                    String cityName = goodsBean.getCityPrice().get(2).getCity_name();
                    String price = goodsBean.getCityPrice().get(2).getPrice();
                    goodsBean.getCityPrice().get(2).getCompare();
                    viewHolder.dataArea03.setText(cityName);
                    viewHolder.dataPrice03.setText(price);
                } else if (i == 3) {
                    goodsBean.getCityPrice().get(3).getCity_id();
                    String cityName = goodsBean.getCityPrice().get(3).getCity_name();
                    String price = goodsBean.getCityPrice().get(3).getPrice();
                    goodsBean.getCityPrice().get(3).getCompare();
                    viewHolder.dataArea04.setText(cityName);
                    viewHolder.dataPrice04.setText(price);
                } else if (i == 4) {
                    goodsBean.getCityPrice().get(4).getCity_id();
                    String cityName = goodsBean.getCityPrice().get(4).getCity_name();
                    String price = goodsBean.getCityPrice().get(4).getPrice();
                    goodsBean.getCityPrice().get(4).getCompare();
                    viewHolder.dataArea05.setText(cityName);
                    viewHolder.dataPrice05.setText(price);
                }

            }


            // State 20 shows only the large background image and hides the price block. Every
            // other state shows the price block, with the image in the small data view. Both load
            // from the same gridfs path followed by the item's image value.
            if (goodsBean.getState() == 20) {
                viewHolder.ivBgImg.setVisibility(View.VISIBLE);
                viewHolder.llPrice.setVisibility(View.GONE);
                Glide.with(context).load("http://api.host.example:8082/gridfs/" + goodsBean.getImage()).into(viewHolder.ivBgImg);
            } else {
                viewHolder.ivBgImg.setVisibility(View.GONE);
                viewHolder.llPrice.setVisibility(View.VISIBLE);
                Glide.with(context).load("http://api.host.example:8082/gridfs/" + goodsBean.getImage()).into(viewHolder.dataImg);
            }


            // The listener captures the position from this bind and reads the item from goodsList
            // at click time, so it uses whichever list is current when the card is clicked.
            viewHolder.llItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HomeDataBean.DataBean.ContentBean data = goodsList.get(position);
                    // A user who is not logged in is sent to the login screen before any user-info
                    // or VIP check.
                    if (!TradeUtils.isLogin()) {
                        context.startActivity(new Intent(context, LoginActivity.class));
                    } else {
                        if (currentUserInfo == null) {
                            return;
                        }

                        try {
                            // Routing by state: 10 opens the price map and 40 opens the deep price
                            // screen, both without extras. 20 opens the data center, 30 the port
                            // price screen, and any other state the price detail, each given the
                            // name, info id and day.
                            if (verifyUserVIP()) {
                                if (data.getState() == 10) {
                                    Intent intent = new Intent(context, PriceMapActivity.class);
                                    context.startActivity(intent);
                                } else if (data.getState() == 20) {
                                    Intent intent = new Intent(context, HomeDataCenterActivity.class);
                                    String infoId = data.getInfo_id();
                                    intent.putExtra("name", data.getName());
                                    intent.putExtra("infoId", infoId);
                                    intent.putExtra("day", data.getDay());
                                    context.startActivity(intent);
                                } else if (data.getState() == 30) {
                                    Intent intent = new Intent(context, HomeDataPortPriceActivity.class);
                                    String infoId = data.getInfo_id();
                                    intent.putExtra("name", data.getName());
                                    intent.putExtra("infoId", infoId);
                                    intent.putExtra("day", data.getDay());
                                    context.startActivity(intent);
                                } else if (data.getState() == 40) {
                                    Intent intent = new Intent(context, DeepPriceActivity.class);
                                    context.startActivity(intent);
                                } else {
                                    String infoId = data.getInfo_id();
                                    Intent intent = new Intent(context, HomeDataPirceDetail.class);
                                    intent.putExtra("name", data.getName());
                                    intent.putExtra("infoId", infoId);
                                    intent.putExtra("day", data.getDay());
                                    context.startActivity(intent);
                                }
                            }
                        } catch (ParseException e) {
                            // A stop time that can't be parsed reaches this point and is rethrown
                            // unchecked from the click handler.
                            throw new RuntimeException(e);
                        }
                    }
                }
            });

        }
    }

    /**
     * Returns true only for a non-null user with a non-empty vip sid and a stop time not earlier
     * than now. Every false result, except the one for a null user, first shows one of the
     * fragment's tips.
     */
    private Boolean verifyUserVIP() throws ParseException {
        if (currentUserInfo != null) {
            if (TextUtils.isEmpty(currentUserInfo.getVip_sid())) {
                fragment.showTips();
                return false;
            }

            if (!TextUtils.isEmpty(currentUserInfo.getStopTime())) {
                // Only a leading year-month-day is parsed, so the stop date means midnight at the
                // start of that day. On the stop day itself that moment already lies before the
                // current time. For example, at 10:00 on the stop day the stop instant is ten
                // hours earlier, compareTo is negative, and the next branch runs.
                Date stopDate = new SimpleDateFormat("yyyy-MM-dd").parse(currentUserInfo.getStopTime());
                Date date = new Date();

                int i = stopDate.compareTo(date);
                if (i < 0) {//表示服务时间到期
                    fragment.showTips2();
                    return false;
                }
                return true;
            } else {
                // A missing stop time is treated like an expired one: the second tip shows and the
                // method falls through to false.
                fragment.showTips2();
            }
        }
        return false;

    }

    @Override
    public int getItemCount() {
        // A null list, which the constructor and updateItems both accept, gives zero cards.
        return goodsList == null ? 0 : goodsList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // There is a single view type for every position, matching the one layout inflated in
        // onCreateViewHolder.
        return ITEM_CONTENT;
    }

    /**
     * Replaces the reference without copying, so later changes to the passed list appear on the
     * next redraw. The whole list is redrawn, not single items.
     */
    public void updateItems(List<HomeDataBean.DataBean.ContentBean> goodsBeanList) {
        this.goodsList = goodsBeanList;
        notifyDataSetChanged();
    }

    /**
     * Looks up every card view once, when the holder is created, so binding only sets text,
     * visibility and images.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        private ImageView dataImg;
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
        LinearLayout llItem;
        ImageView ivBgImg;
        LinearLayout llPrice;

        public MyViewHolder(View itemView) {
            super(itemView);

            this.dataImg = (ImageView) itemView.findViewById(R.id.data_item_img);
            this.dataArea01 = (TextView) itemView.findViewById(R.id.tv_area_01);
            this.dataArea02 = (TextView) itemView.findViewById(R.id.tv_area_02);
            this.dataArea03 = (TextView) itemView.findViewById(R.id.tv_area_03);
            this.dataArea04 = (TextView) itemView.findViewById(R.id.tv_area_04);
            this.dataArea05 = (TextView) itemView.findViewById(R.id.tv_area_05);
            this.dataPrice01 = (TextView) itemView.findViewById(R.id.tv_price_01);
            this.dataPrice02 = (TextView) itemView.findViewById(R.id.tv_price_02);
            this.dataPrice03 = (TextView) itemView.findViewById(R.id.tv_price_03);
            this.dataPrice04 = (TextView) itemView.findViewById(R.id.tv_price_04);
            this.dataPrice05 = (TextView) itemView.findViewById(R.id.tv_price_05);
            this.llItem = (LinearLayout) itemView.findViewById(R.id.ll_item);
            this.ivBgImg = (ImageView) itemView.findViewById(R.id.iv_img);
            this.llPrice = (LinearLayout) itemView.findViewById(R.id.ll_price);

        }
    }
}
