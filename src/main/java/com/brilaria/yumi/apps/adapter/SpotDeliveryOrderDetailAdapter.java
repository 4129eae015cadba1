/*
 * Renders an order's detail page as an expandable list. Each group is either an order summary
 * header or a section title, and each child is either a title/value info row or a per-car row.
 * Every bean carries an itemViewType int, which is compared with an ITEM_VIEW_TYPE ordinal to pick
 * the layout and holder. The list may offer a recycled view built for another kind, so each branch
 * checks the tag's holder class and inflates afresh on a mismatch. Car rows show payment, arrival
 * and state with a state-dependent colour. A tap opens the add-car or car-info screen through the
 * order detail activity, choosing the screen and request code by car state and the stored role.
 */
package com.brilaria.yumi.apps.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brilaria.yumi.apps.activity.spotDelivery.SpotDeliveryAddCarActivity;
import com.brilaria.yumi.apps.activity.spotDelivery.SpotDeliveryCarInfoActivity;
import com.brilaria.yumi.apps.activity.spotDelivery.SpotDeliveryOrderDetailActivity;
import com.brilaria.yumi.apps.bean.SpotDeliveryCarArriveBean;
import com.brilaria.yumi.apps.bean.SpotDeliveryCarResultBean;
import com.brilaria.yumi.apps.utils.SharedPreferencesUtil;
import com.brilaria.zhiying.yumi.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class SpotDeliveryOrderDetailAdapter extends BaseExpandableListAdapter {


    Context context;
    /**
     * Each entry is one group, and its car list supplies that group's children, so getCarsList
     * must not return null.
     */
    ArrayList<SpotDeliveryCarArriveBean> dataList;
    LayoutInflater layoutInflater;
    /**
     * Converts epoch-millisecond strings from the beans into year-month-day text.
     */
    protected SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    SpotDeliveryOrderDetailActivity orderDetailActivity;


    public SpotDeliveryOrderDetailAdapter(Context context, SpotDeliveryOrderDetailActivity orderDetailActivity, ArrayList<SpotDeliveryCarArriveBean> dataList) {
        this.context = context;
        this.orderDetailActivity = orderDetailActivity;
        this.dataList = dataList;
        layoutInflater = LayoutInflater.from(context);
    }


    /**
     * Replaces every group with the given ones and redraws. The list emptied and refilled is the
     * same object the constructor received.
     */
    public void setData(ArrayList<SpotDeliveryCarArriveBean> dataLists) {
        dataList.clear();
        dataList.addAll(dataLists);
        notifyDataSetChanged();
    }


    @Override
    public int getGroupCount() {
        return dataList.size();
    }

    /**
     * A group whose car list is empty expands to no rows.
     */
    @Override
    public int getChildrenCount(int groupPosition) {
        return dataList.get(groupPosition).getCarsList().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return dataList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return dataList.get(groupPosition).getCarsList().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {



        final SpotDeliveryCarArriveBean carArriveBean = dataList.get(groupPosition);

        // The type is stored as an int, so it is compared with the enum ordinal. Reordering the
        // ITEM_VIEW_TYPE constants would change which layout each bean gets.
        if (carArriveBean.getItemViewType() == ITEM_VIEW_TYPE.ITEM_VIEW_TYPE_Header1.ordinal()) {

            OrderDetailHeader1ViewHoler holer = null;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.act_spot_delivery_order_detail_header, parent, false);
                holer = new OrderDetailHeader1ViewHoler(convertView);
                convertView.setTag(holer);
            } else {
                // The offered view may carry the other header's holder. In that case it is
                // discarded and the right layout is inflated.
                if (convertView.getTag() instanceof OrderDetailHeader1ViewHoler) {
                    holer = (OrderDetailHeader1ViewHoler) convertView.getTag();
                } else {
                    convertView = LayoutInflater.from(context).inflate(R.layout.act_spot_delivery_order_detail_header, parent, false);
                    holer = new OrderDetailHeader1ViewHoler(convertView);
                    convertView.setTag(holer);
                }
            }

            holer.tv_order_detail_variety.setText(carArriveBean.getVariety());
            // The date must be a digit string; null or non-numeric text makes Long.parseLong
            // throw.
            String date = sdf.format(Long.parseLong(carArriveBean.getDate()));
            holer.tv_order_detail_date.setText(date);
            holer.tv_order_detail_price.setText(carArriveBean.getPrice());
            holer.tv_order_detail_num.setText(carArriveBean.getNum());
            holer.tv_order_detail_r_num.setText(carArriveBean.getrNum());
            holer.tv_order_detail_a_num.setText(carArriveBean.getaNum());

            return convertView;

        } else if (carArriveBean.getItemViewType() == ITEM_VIEW_TYPE.ITEM_VIEW_TYPE_Header2.ordinal()) {

            OrderDetailHeader2ViewHoler holer = null;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.act_spot_delviery_other_list_header_item, parent, false);
                holer = new OrderDetailHeader2ViewHoler(convertView);
                convertView.setTag(holer);
            } else {
                if (convertView.getTag() instanceof OrderDetailHeader2ViewHoler) {
                    holer = (OrderDetailHeader2ViewHoler) convertView.getTag();
                } else {
                    convertView = LayoutInflater.from(context).inflate(R.layout.act_spot_delviery_other_list_header_item, parent, false);
                    holer = new OrderDetailHeader2ViewHoler(convertView);
                    convertView.setTag(holer);
                }
            }

            holer.tv_other_list_header_title.setText(carArriveBean.getTitle());

            // The detail icon shows only for section titles at group positions 1 and 2. Both
            // branches set visibility because a recycled view keeps its old state.
            if (groupPosition == 1 ||groupPosition == 2){
                holer.ll_detail_icon.setVisibility(View.VISIBLE);
            }else{
                holer.ll_detail_icon.setVisibility(View.GONE);
            }


            return convertView;
        }


        // Reached when itemViewType matches neither header ordinal.
        return null;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {


        // Each car bean carries its own itemViewType, so one group may mix info rows and car rows.
        final SpotDeliveryCarResultBean.SpotDeliveryCarBean carBean = dataList.get(groupPosition).getCarsList().get(childPosition);

        if (carBean.getItemViewType() == ITEM_VIEW_TYPE.ITEM_VIEW_TYPE_Item1.ordinal()) {

            OrderDetailItem1ViewHoler holer = null;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.act_spot_purchase_detail_info_item, parent, false);
                holer = new OrderDetailItem1ViewHoler(convertView);
                convertView.setTag(holer);
            } else {
                if (convertView.getTag() instanceof OrderDetailItem1ViewHoler) {
                    holer = (OrderDetailItem1ViewHoler) convertView.getTag();
                } else {
                    convertView = LayoutInflater.from(context).inflate(R.layout.act_spot_purchase_detail_info_item, parent, false);
                    holer = new OrderDetailItem1ViewHoler(convertView);
                    convertView.setTag(holer);
                }
            }

            holer.tv_purchase_info_title.setText(carBean.getTitle());
            holer.tv_purchase_info_value.setText(carBean.getValue());

            return convertView;

        } else if (carBean.getItemViewType() == ITEM_VIEW_TYPE.ITEM_VIEW_TYPE_Item2.ordinal()) {

            OrderDetailItem2ViewHoler holer = null;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.act_spot_delivery_car_list_item1, parent, false);
                holer = new OrderDetailItem2ViewHoler(convertView);
                convertView.setTag(holer);
            } else {
                if (convertView.getTag() instanceof OrderDetailItem2ViewHoler) {
                    holer = (OrderDetailItem2ViewHoler) convertView.getTag();
                } else {
                    convertView = LayoutInflater.from(context).inflate(R.layout.act_spot_delivery_car_list_item1, parent, false);
                    holer = new OrderDetailItem2ViewHoler(convertView);
                    convertView.setTag(holer);
                }
            }

            holer.tv_other_car_list_number.setText(carBean.getCarNumber());
            holer.tv_other_car_list_price.setText(carBean.getCarPrice());
            holer.tv_other_car_list_num.setText(carBean.getCarSuttle());
            holer.tv_other_car_list_f_pay.setText(carBean.getFirstPayAmount());
            // A null or empty payment time shows a placeholder label instead of a date. Otherwise
            // the value is parsed as epoch milliseconds.
            String date = vefityNull(carBean.getFirstPayTime()) ? "未付款" : sdf.format(Long.parseLong(carBean.getFirstPayTime()));
            holer.tv_other_car_list_p_time.setText(date);
            // Arrival time follows the same rule, with its own placeholder.
            final String dateArrive = vefityNull(carBean.getArriveTime()) ? "未到达" : sdf.format(Long.parseLong(carBean.getArriveTime()));
            holer.tv_other_car_list_arrive_time.setText(dateArrive);
            // When is_back is "1", state "0" picks the refund-complete label and any other state
            // the refund-in-progress label. Otherwise the server's stateDes is shown. Both is_back
            // and state must be non-null because equals is called on them.
            String stateDes = carBean.getIs_back().equals("1") ? (carBean.getState().equals("0") ? "完成退款" : "正在退款") : carBean.getStateDes();
            holer.tv_other_car_state.setText(stateDes);
            // The background colour follows the numeric state, so the state must parse as an
            // integer.
            holer.tv_other_car_state.setBackgroundColor(getCarStateColor(carBean.getState()));

            // The listener is replaced on every bind so it captures the car bean this possibly
            // recycled row now shows.
            holer.ll_other_car_list_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {


                    // Only a car in state "1" can open the add-car screen, and only for role "0".
                    // Every other combination goes to the car-info screen.
                    if (carBean.getState().equals("1")) {
                        // The role is read from shared preferences at tap time, so a role change
                        // applies without rebinding.
                        String role = SharedPreferencesUtil.getinstance(context).getString(SharedPreferencesUtil.SPOTDELIVERYROLE);
                        if (role.equals("0")) {
                            // Sends the car's commodity id as the order id, plus the car id.
                            // Request code 10098 marks this path in the activity's result
                            // handling.
                            Intent intent = new Intent(context, SpotDeliveryAddCarActivity.class);
                            intent.putExtra("orderId", carBean.getCommodityId());
                            intent.putExtra("carId", carBean.getId());
                            orderDetailActivity.startActivityForResult(intent, 10098);
                        } else {
                            // Car-info screen for a state "1" car under any other role, marked by
                            // request code 10099.
                            Intent intent = new Intent(context, SpotDeliveryCarInfoActivity.class);
                            intent.putExtra("orderId", carBean.getCommodityId());
                            intent.putExtra("carId", carBean.getId());
                            orderDetailActivity.startActivityForResult(intent, 10099);
                        }
                    } else {
                        // Car-info screen for a car in any state other than "1", marked by request
                        // code 10097.
                        Intent intent = new Intent(context, SpotDeliveryCarInfoActivity.class);
                        intent.putExtra("orderId", carBean.getCommodityId());
                        intent.putExtra("carId", carBean.getId());
                        orderDetailActivity.startActivityForResult(intent, 10097);
                    }

                }
            });

            return convertView;

        }


        // Reached when the child's itemViewType matches neither item ordinal.
        return null;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    /**
     * Beans refer to these constants by ordinal: Header1 is 0, Header2 is 1, Item1 is 2 and Item2
     * is 3.
     */
    public enum ITEM_VIEW_TYPE {

        ITEM_VIEW_TYPE_Header1, ITEM_VIEW_TYPE_Header2, ITEM_VIEW_TYPE_Item1, ITEM_VIEW_TYPE_Item2

    }

    /**
     * Caches the summary header's six text views, looked up once per inflated view.
     */
    public static class OrderDetailHeader1ViewHoler {

        TextView tv_order_detail_variety;
        TextView tv_order_detail_date;
        TextView tv_order_detail_price;
        TextView tv_order_detail_num;
        TextView tv_order_detail_a_num;
        TextView tv_order_detail_r_num;

        public OrderDetailHeader1ViewHoler(View v) {
            tv_order_detail_variety = (TextView) v.findViewById(R.id.tv_order_detail_variety);
            tv_order_detail_date = (TextView) v.findViewById(R.id.tv_order_detail_date);
            tv_order_detail_price = (TextView) v.findViewById(R.id.tv_order_detail_price);
            tv_order_detail_num = (TextView) v.findViewById(R.id.tv_order_detail_num);
            tv_order_detail_a_num = (TextView) v.findViewById(R.id.tv_order_detail_a_num);
            tv_order_detail_r_num = (TextView) v.findViewById(R.id.tv_order_detail_r_num);

        }
    }

    /**
     * Holds the section title and the icon container whose visibility depends on group position.
     */
    public static class OrderDetailHeader2ViewHoler {

        private TextView tv_other_list_header_title;
        private LinearLayout ll_detail_icon;

        public OrderDetailHeader2ViewHoler(View view) {
            tv_other_list_header_title = (TextView) view.findViewById(R.id.tv_spot_delivery_other_list_header_title);
            ll_detail_icon = (LinearLayout) view.findViewById(R.id.ll_detail_icon);
        }
    }

    /**
     * Holds the info row's title and value views together with the separator layout.
     */
    public static class OrderDetailItem1ViewHoler {

        public LinearLayout ll_purchase_info_sep;
        public TextView tv_purchase_info_title;
        public TextView tv_purchase_info_value;

        public OrderDetailItem1ViewHoler(View v) {

            ll_purchase_info_sep = (LinearLayout) v.findViewById(R.id.ll_spot_purchase_info_sep);
            tv_purchase_info_title = (TextView) v.findViewById(R.id.tv_spot_purchase_info_title);
            tv_purchase_info_value = (TextView) v.findViewById(R.id.tv_spot_purchase_info_value);
        }
    }

    /**
     * Field names do not match the ids they are bound to; for example, the price field reads
     * tv_customer_list_name. Check these bindings before changing the car row layout.
     */
    public static class OrderDetailItem2ViewHoler {

        LinearLayout ll_other_car_list_item;
        TextView tv_other_car_list_number;
        TextView tv_other_car_list_price;
        TextView tv_other_car_list_num;
        TextView tv_other_car_list_f_pay;
        TextView tv_other_car_list_p_time;
        TextView tv_other_car_list_arrive_time;
        TextView tv_other_car_state;


        public OrderDetailItem2ViewHoler(View v) {
            ll_other_car_list_item = (LinearLayout) v.findViewById(R.id.ll_add_car_header2_view);
            tv_other_car_list_number = (TextView) v.findViewById(R.id.tv_customer_list_code);
            tv_other_car_list_price = (TextView) v.findViewById(R.id.tv_customer_list_name);
            tv_other_car_list_num = (TextView) v.findViewById(R.id.tv_car_list_num);
            tv_other_car_list_f_pay = (TextView) v.findViewById(R.id.tv_customer_pay_type);
            tv_other_car_list_p_time = (TextView) v.findViewById(R.id.tv_customer_list_service);
            tv_other_car_list_arrive_time = (TextView) v.findViewById(R.id.tv_car_list_real_arrive);
            tv_other_car_state = (TextView) v.findViewById(R.id.tv_other_car_state);

        }
    }


    /**
     * Returns true for null or empty strings; a string of spaces counts as present.
     */
    public boolean vefityNull(String str) {
        if (str == null || str.isEmpty()) {
            return true;
        }
        return false;
    }

    /**
     * Maps null to the empty string and returns any other value unchanged.
     */
    public String getNotNull(String str) {
        if (str == null || str.isEmpty()) {
            return "";
        }
        return str;
    }


    /**
     * Maps states 0 to 4 to their status labels and any other number to the empty string. Null or
     * non-numeric input throws from Integer.valueOf.
     */
    public String getCarStateStr(String state) {
        int stateInt = Integer.valueOf(state);
        switch (stateInt) {
            case 0:
                return "完成";
            case 1:
                return "等待市场审核";
            case 2:
                return "等待买方录入";
            case 3:
                return "等待库回款数据";
            case 4:
                return "等待归档";
        }

        return "";
    }

    /**
     * State 0 maps to trade_down, 1 to red_e, and any other number to color_orange2; for example,
     * "3" gives orange. Null or non-numeric state throws while parsing.
     */
    public int getCarStateColor(String state) {
        if (Integer.valueOf(state) == 0) {
            return context.getResources().getColor(R.color.trade_down);
        } else if (Integer.valueOf(state) == 1) {
            return context.getResources().getColor(R.color.red_e);
        }
        return context.getResources().getColor(R.color.color_orange2);
    }
}
