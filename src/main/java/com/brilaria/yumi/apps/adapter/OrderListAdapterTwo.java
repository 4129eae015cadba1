/*
 * Feeds order beans to a ListView, drawing each row with variety, whole-number price, quantity, a
 * month-day delivery range and a delivery place, and sending taps either to trade login or to
 * goods details. getView inflates a row only when ListView offers no reusable view, stores the
 * looked-up views in a ViewHolder tag, and rebinds text and a fresh click listener on every call.
 * The caller's list is held by reference, and clear, setDataList and addDataList change it in
 * place before asking the ListView to redraw.
 */
package com.brilaria.yumi.apps.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brilaria.yumi.apps.activity.goodsbuysaleactivity.GoodsDetailsActivity;
import com.brilaria.yumi.apps.activity.goodsbuysaleactivity.TradeLogin;
import com.brilaria.yumi.apps.bean.GoodsAddBean;
import com.brilaria.yumi.apps.bean.OrderInfoBean;
import com.brilaria.yumi.apps.utils.SharedPreferencesUtil;
import com.brilaria.yumi.apps.utils.StringUtil;
import com.brilaria.zhiying.yumi.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class OrderListAdapterTwo extends BaseAdapter {

    private Context context;
    private List<OrderInfoBean.DataBean.ContentBean> goodsList;
    /**
     * Prints month and day only, e.g. "03月-05日", so year and time are dropped; one instance is
     * shared by all rows.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("MM月-dd日");

    /**
     * The list is not copied; edits made by the caller after construction show up on the next
     * redraw.
     */
    public OrderListAdapterTwo(Context context, List<OrderInfoBean.DataBean.ContentBean> mDatas) {
        this.goodsList = mDatas;
        this.context = context;
    }

    /**
     * listview的条目总数
     */
    @Override
    public int getCount() {
        // A null list throws here, because there is no null check.
        return goodsList.size();
    }

    /**
     * 返回条目对象
     */
    @Override
    public Object getItem(int position) {
        // Returns the bean itself, so callers must cast from Object to the content bean type.
        return goodsList.get(position);
    }

    /**
     * 返回条目id
     */
    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable when rows are inserted or removed.
        return position;
    }

    /**
     * 返回每个条目view显示
     *
     * @param position   位置
     * @param convertView 条目view
     * @return 每个item的view
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means ListView has no old row to reuse, so a new one is inflated and
        // its views are looked up once.
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflating with a null parent means layout params on the item root in XML are not
            // applied from a parent.
            convertView = View.inflate(context, R.layout.activity_order_list_item, null);
            holder.llItem = (LinearLayout) convertView.findViewById(R.id.ll_item);
            holder.tvName = (TextView) convertView.findViewById(R.id.tv_goods_name);
            holder.tvPrice = (TextView) convertView.findViewById(R.id.tv_goods_price);
            holder.tvNum = (TextView) convertView.findViewById(R.id.tv_goods_num);
            holder.tvAddress = (TextView) convertView.findViewById(R.id.tv_address);
            holder.tvStartDay = (TextView) convertView.findViewById(R.id.tv_start_day);
            holder.tvEndDay = (TextView) convertView.findViewById(R.id.tv_end_day);
            // The holder is stored on the view so that a reused row skips the findViewById lookups
            // in the else branch.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Captured as final so the click listener below sends the bean bound at this moment, not
        // whatever later sits at this position.
        final OrderInfoBean.DataBean.ContentBean dataBean = goodsList.get(position);
        holder.tvName.setText(dataBean.getVariety());
        // Truncates toward zero after parsing: "880.75" shows 880; a null or non-numeric price
        // throws.
        int priece = (int) Double.parseDouble(dataBean.getDeliveryPrice());
        holder.tvPrice.setText(priece + "");
        holder.tvNum.setText(dataBean.getNum());
        //交货时间
        holder.tvStartDay.setText(sdf.format(new Date(dataBean.getDeliveryTimeStart())));
        // Times are epoch milliseconds; "~" marks the end of the range, as in "~03月-20日".
        holder.tvEndDay.setText("~" + sdf.format(new Date(dataBean.getDeliveryTimeEnd())));
        //交货点
        if (goodsList.get(position).getDeliverySite() == null) {
            // With no delivery site, the first delivery_points entry is shown in brackets. The
            // address is cleared when the parsed list is null or empty.
            List<GoodsAddBean> addBeenList = StringUtil.JsonTolist(goodsList.get(position).getDelivery_points(), GoodsAddBean.class);
            if (addBeenList != null && !addBeenList.isEmpty()) {
                holder.tvAddress.setText("[" + addBeenList.get(0).getPointAddress() + "]");
            } else {
                holder.tvAddress.setText("");
            }
        } else {
            // A delivery site present on the bean overrides delivery_points and is wrapped in
            // brackets.
            holder.tvAddress.setText("[" + goodsList.get(position).getDeliverySite() + "]");
        }
        // A new listener replaces the one left by the previous binding, so a reused row never
        // opens the old item.
        holder.llItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a stored trade id the user is sent to TradeLogin instead of the detail
                // screen.
                if (TextUtils.isEmpty(SharedPreferencesUtil.getinstance(context).getString(SharedPreferencesUtil.XHTRADEID))) {
                    context.startActivity(new Intent(context, TradeLogin.class));
                } else {
                    //点击详情
                    String startTime = String.valueOf(dataBean.getDeliveryTimeStart());
                    String endTime = String.valueOf(dataBean.getDeliveryTimeEnd());
                    String creattime = String.valueOf(dataBean.getCreateDate());
                    // Fields travel as extras under short keys; times, createDate and isBargain
                    // are turned into strings first.
                    Intent intent = new Intent(context, GoodsDetailsActivity.class);
                    intent.putExtra("pz", dataBean.getVariety());
                    intent.putExtra("sf", dataBean.getMoisture());
                    intent.putExtra("rz", dataBean.getUnit());
                    intent.putExtra("zz", dataBean.getImpurity());
                    intent.putExtra("mbl", dataBean.getMoldyKernel());
                    intent.putExtra("hsl", dataBean.getDryingGrainInjury());
                    intent.putExtra("otms", dataBean.getVomitoxin());
                    intent.putExtra("bwsl", dataBean.getUnsound());
                    // Carries only getDeliverySite, which is null whenever the row shows an
                    // address from delivery_points.
                    intent.putExtra("address", dataBean.getDeliverySite());
                    intent.putExtra("creattime", creattime);
                    intent.putExtra("num", dataBean.getNum());
                    intent.putExtra("price", dataBean.getDeliveryPrice());
                    intent.putExtra("bz", dataBean.getNote());
                    intent.putExtra("type", dataBean.getType());
                    intent.putExtra("isbargain", dataBean.getIsBargain() + "");
                    intent.putExtra("start", startTime);
                    intent.putExtra("end", endTime);
                    intent.putExtra("id", dataBean.getId());
                    context.startActivity(intent);
                }
            }
        });
        return convertView;
    }

    /**
     * Holds one row's views; the private fields are reachable from getView because it is the outer
     * class.
     */
    public class ViewHolder {
        private TextView tvName;
        private TextView tvPrice;
        private TextView tvNum;
        private TextView tvAddress;
        private TextView tvStartDay;
        private TextView tvEndDay;
        private LinearLayout llItem;
    }

    /**
     * Clears the shared list in place and redraws; skipped when the list is null.
     */
    public void clear() {
        if (goodsList != null) {
            goodsList.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * Appends, despite its name; repeated calls with the same data duplicate rows.
     */
    public void setDataList(List<OrderInfoBean.DataBean.ContentBean> list) {
        goodsList.addAll(list);
        notifyDataSetChanged();
    }

    public List<OrderInfoBean.DataBean.ContentBean> getGoodsList() {
        return goodsList;
    }

    /**
     * Same effect as setDataList: adds every item to the end and redraws.
     */
    public void addDataList(List<OrderInfoBean.DataBean.ContentBean> addDataList) {
        goodsList.addAll(addDataList);
        notifyDataSetChanged();
    }

}
