/*
 * Lists cars grouped by expected arrival date in an ExpandableListView. Each
 * SpotDeliveryCarArriveBean is a group, and its car list supplies the children. Group rows show
 * the arrival date. Child rows format the pay and arrival timestamps as days, derive a state label
 * that a back flag can override, and colour that label by state. Tapping a child opens either the
 * add-car screen, for a result, or the car info screen, chosen by the role stored in
 * SharedPreferences and the car's state.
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
import com.brilaria.yumi.apps.activity.spotDelivery.SpotDeliveryCarListActivity;
import com.brilaria.yumi.apps.bean.SpotDeliveryCarArriveBean;
import com.brilaria.yumi.apps.bean.SpotDeliveryCarResultBean;
import com.brilaria.yumi.apps.utils.SharedPreferencesUtil;
import com.brilaria.zhiying.yumi.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class SpotDeliveryCarListAdapter extends BaseExpandableListAdapter {
    Context context;
    ArrayList<SpotDeliveryCarArriveBean> dataList;
    LayoutInflater layoutInflater;
    /**
     * Formats in the device's default time zone. The car timestamps it receives are strings parsed
     * as epoch milliseconds.
     */
    protected SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * The add-car screen is started through this activity, so its onActivityResult receives
     * request code 10089.
     */
    SpotDeliveryCarListActivity carListActivity;

    public SpotDeliveryCarListAdapter(Context context, ArrayList<SpotDeliveryCarArriveBean> dataList, SpotDeliveryCarListActivity activity) {
        this.context = context;
        this.carListActivity = activity;
        layoutInflater = LayoutInflater.from(context);
        this.dataList = dataList;
    }

    /**
     * dataLists must be a different list from the one held, because the clear runs before the
     * copy.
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

    @Override
    public int getChildrenCount(int groupPosition) {
        // A group's child count is the size of its car list, so each group's list must be
        // non-null.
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
        // IDs are plain positions, and child IDs repeat across groups, which is why hasStableIds
        // reports false.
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
        SpotDeliveryCarArriveBean bean = dataList.get(groupPosition);
        CarListVieHolder holder;
        // A new row is inflated only when no recycled view is given, and its holder rides along as
        // the view tag for later reuse.
        if (convertView == null) {
            convertView = LayoutInflater.from(context)
                    .inflate(R.layout.act_spot_delviery_other_list_header_item, parent, false);
            holder = new CarListVieHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (CarListVieHolder) convertView.getTag();
        }
        // The arrival time is shown as the bean holds it, after a fixed label prefix, with no date
        // formatting.
        holder.tv_other_list_header_title.setText("预计到库日期：" + bean.getArriveTime());
        return convertView;
    }

    /**
     * 设置ChildView
     */
    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
                             View convertView, ViewGroup parent) {
        final SpotDeliveryCarResultBean.SpotDeliveryCarBean carBean = dataList.get(groupPosition).getCarsList().get(childPosition);
        CarListItemViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context)
                    .inflate(R.layout.act_spot_delivery_car_list_item, parent, false);
            holder = new CarListItemViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (CarListItemViewHolder) convertView.getTag();
        }
        holder.tv_other_car_list_number.setText(carBean.getCarNumber());
        holder.tv_other_car_list_price.setText(carBean.getCarPrice());
        holder.tv_other_car_list_num.setText(carBean.getCarSuttle());
        holder.tv_other_car_list_f_pay.setText(carBean.getFirstPayAmount());
        // A null or empty time shows the unpaid label. Otherwise the string is parsed with
        // Long.valueOf, so it must be numeric milliseconds, and the result is formatted as
        // yyyy-MM-dd.
        String first_pay_time = vefityNull(carBean.getFirstPayTime())?"未付款":sdf.format(Long.valueOf(carBean.getFirstPayTime()));
        holder.tv_other_car_list_p_time.setText(first_pay_time);
        String arrive_time = vefityNull(carBean.getArriveTime())?"未到达":sdf.format(Long.valueOf(carBean.getArriveTime()));
        holder.tv_other_car_list_arrive_time.setText(arrive_time);
        String ds;
        // A back flag of "1" overrides the described state: state "0" gives the refund-finished
        // label and anything else the refund-in-progress label.
        if (carBean.getIs_back().equals("1")) {
            if (carBean.getState().equals("0")) {
                ds = "完成退款";
            } else {
                ds = "正在退款";
            }
        } else {
            ds = carBean.getStateDes();
        }
        holder.tv_other_car_state.setText(ds);
        // getCarStateColor parses the state, so a non-numeric state throws NumberFormatException
        // here.
        holder.tv_other_car_state.setBackgroundColor(getCarStateColor(carBean.getState()));
        holder.tv_car_list_wh_name.setText(carBean.getWarehoseName());
        // The role is read at bind time and captured by the click listener, so a role change shows
        // only after the row is rebound.
        final String role = SharedPreferencesUtil.getinstance(context).getString(SharedPreferencesUtil.SPOTDELIVERYROLE);
        holder.ll_other_car_list_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Role 0 with state 1 edits the car, everyone else views its details
                if (role.equals("0")&&carBean.getState().equals("1")) {
                    // Request code 10089 lets the list activity recognise the return from the
                    // add-car screen.
                    Intent intent = new Intent(context, SpotDeliveryAddCarActivity.class);
                    intent.putExtra("orderId", carBean.getCommodityId());
                    intent.putExtra("carId", carBean.getId());
                    carListActivity.startActivityForResult(intent, 10089);
                }else {
                    // The info screen is started from the context without waiting for a result.
                    Intent intent = new Intent(context, SpotDeliveryCarInfoActivity.class);
                    intent.putExtra("orderId", carBean.getCommodityId());
                    intent.putExtra("carId", carBean.getId());
                    context.startActivity(intent);
                }
            }
        });
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children report as not selectable, so taps reach the row layout's own click listener set
        // in getChildView.
        return false;
    }

    /**
     * True for null or empty strings, which the time fields use to choose their placeholder
     * labels.
     */
    public boolean vefityNull(String str){
        return  (str==null||str.isEmpty());
    }
    /**
     * Turns null into an empty string and returns any other string unchanged.
     */
    public String getNotNull(String str){
        return str==null||str.isEmpty()?"":str;
    }

    /**
     * Parses the state as an integer, so a non-numeric string throws. Values 0 to 4 map to fixed
     * labels, and any other number gives an empty string.
     */
    public String getCarStateStr(String state) {
        int s = Integer.valueOf(state);
        switch (s) {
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
            default:
                return "";
        }
    }

    /**
     * State 0 maps to trade_down, 1 to red_e, and any other number to color_orange2; for example
     * "2" gives color_orange2.
     */
    public int getCarStateColor(String state) {
        return Integer.valueOf(state) == 0 ? context.getResources().getColor(R.color.trade_down) : (Integer.valueOf(state) == 1 ? context.getResources().getColor(R.color.red_e) : context.getResources().getColor(R.color.color_orange2));
    }

    /**
     * Stored as the group view's tag so a recycled header skips a second findViewById.
     */
    public class CarListVieHolder{
        private TextView tv_other_list_header_title;

        public CarListVieHolder(View v){
            tv_other_list_header_title = v.findViewById(R.id.tv_spot_delivery_other_list_header_title);
        }
    }

    public class CarListItemViewHolder {
        LinearLayout ll_other_car_list_item;
        TextView tv_other_car_list_number;
        TextView tv_other_car_list_price;
        TextView tv_other_car_list_num;
        TextView tv_other_car_list_f_pay;
        TextView tv_other_car_list_p_time;
        TextView tv_other_car_list_arrive_time;
        TextView tv_other_car_state;
        TextView tv_car_list_wh_name;

        public CarListItemViewHolder(View v) {
            // These IDs come from the car list item layout. The field a view is stored in, not the
            // ID name, decides which value getChildView puts there.
            ll_other_car_list_item = (LinearLayout) v.findViewById(R.id.ll_add_car_header2_view);
            tv_other_car_list_number = v.findViewById(R.id.tv_customer_list_code);
            tv_other_car_list_price = v.findViewById(R.id.tv_customer_list_name);
            tv_other_car_list_num = v.findViewById(R.id.tv_car_list_num);
            tv_other_car_list_f_pay = v.findViewById(R.id.tv_customer_pay_type);
            tv_other_car_list_p_time = v.findViewById(R.id.tv_customer_list_service);
            tv_other_car_list_arrive_time = v.findViewById(R.id.tv_car_list_real_arrive);
            tv_other_car_state = v.findViewById(R.id.tv_other_car_state);
            tv_car_list_wh_name = v.findViewById(R.id.tv_car_list_wh_name);
        }
    }
}
