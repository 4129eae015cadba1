/*
 * Shows delivery cars in an expandable list grouped by expected arrival date: each group is one
 * SpotDeliveryCarArriveBean and its children are that group's cars. setData replaces the whole
 * backing list and redraws. Group and child views reuse recycled views through a holder stored in
 * the view tag. Each child row formats payment and arrival times, derives a status label and a
 * state color, and opens the car info screen when tapped.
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

import com.brilaria.yumi.apps.activity.spotDelivery.SpotDeliveryCarInfoActivity;
import com.brilaria.yumi.apps.activity.spotDelivery.SpotDeliveryOtherCarListActivity;
import com.brilaria.yumi.apps.bean.SpotDeliveryCarArriveBean;
import com.brilaria.yumi.apps.bean.SpotDeliveryCarResultBean;
import com.brilaria.zhiying.yumi.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

/**
 *
 *
 * 提货单-其他提货车辆列表
 */
public class SpotDeliveryOtherCarListAdapter extends BaseExpandableListAdapter {
    ArrayList<SpotDeliveryCarArriveBean> dataList;
    Context context;
    LayoutInflater layoutInflater;
    SpotDeliveryOtherCarListActivity otherCarListActivity;
    protected SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * The caller's list is stored by reference, so setData empties and refills that same object.
     * Passing that same list to setData clears it before copying, which leaves it empty.
     */
    public SpotDeliveryOtherCarListAdapter(Context context, ArrayList<SpotDeliveryCarArriveBean> dataList, SpotDeliveryOtherCarListActivity otherCarListActivity) {
        this.context = context;
        this.otherCarListActivity = otherCarListActivity;
        layoutInflater = LayoutInflater.from(context);
        this.dataList = dataList;
    }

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
    public int getChildrenCount(int groupId) {
        // Assumes every group's carsList is non-null, since children are counted straight from it.
        return dataList.get(groupId).getCarsList().size();
    }

    @Override
    public Object getGroup(int groupId) {
        return dataList.get(groupId);
    }

    @Override
    public Object getChild(int groupId, int childPosition) {
        return dataList.get(groupId).getCarsList().get(childPosition);
    }

    @Override
    public long getGroupId(int groupId) {
        // Ids are plain positions, which shift when data changes; hasStableIds returning false
        // tells the list not to rely on them across updates.
        return groupId;
    }

    @Override
    public long getChildId(int groupId, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupId, boolean isExpanded, View view, ViewGroup viewGroup) {
        SpotDeliveryCarArriveBean bean = dataList.get(groupId);
        OtherCarListVieHolder holder = null;
        // A null view means no recycled row is available, so the layout is inflated and its holder
        // saved in the tag. Otherwise the holder is read back from the tag, which works only
        // because every group view comes from this one layout.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.act_spot_delviery_other_list_header_item, viewGroup, false);
            holder = new OtherCarListVieHolder(view);
            view.setTag(holder);
        } else {
            holder = (OtherCarListVieHolder) view.getTag();
        }
        holder.tv_other_list_header_title.setText("预计到库日期："+bean.getArriveTime());
        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children are not selectable through the list itself; taps are handled by the click
        // listener on each row's inner layout instead.
        return false;
    }

    @Override
    public View getChildView(int groupId, int childPosition, boolean isLastChild, View view, ViewGroup viewGroup) {
        // carsList must hold SpotDeliveryCarBean items.
        final SpotDeliveryCarResultBean.SpotDeliveryCarBean carBean = dataList.get(groupId).getCarsList().get(childPosition);
        OtherCarListItemViewHolder holder = null;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.act_spot_delivery_other_car_list_item, viewGroup, false);
            holder = new OtherCarListItemViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (OtherCarListItemViewHolder) view.getTag();
        }

        holder.tv_other_car_list_number.setText(carBean.getCarNumber());
        holder.tv_other_car_list_price.setText(carBean.getCarPrice());
        holder.tv_other_car_list_num.setText(carBean.getCarSuttle());
        holder.tv_other_car_list_f_pay.setText(carBean.getFirstPayAmount());
        // A null or empty time shows placeholder text. Otherwise the value is read as epoch
        // milliseconds and formatted as year-month-day, and non-numeric text throws
        // NumberFormatException.
        String firstPayTime = vefityNull(carBean.getFirstPayTime()) ? "未付款" : sdf.format(Long.parseLong(carBean.getFirstPayTime()));
        holder.tv_other_car_list_p_time.setText(firstPayTime);
        String arriveTime = vefityNull(carBean.getArriveTime()) ? "未到达" : sdf.format(Long.parseLong(carBean.getArriveTime()));
        holder.tv_other_car_list_arrive_time.setText(arriveTime);
        // When is_back equals "1", a refund label replaces the server's state description: state
        // "0" gives the finished-refund text, and any other state, for example "2", gives the
        // refund-in-progress text. A null is_back throws NullPointerException, as does a null
        // state when is_back is "1".
        String stateDes = carBean.getIs_back().equals("1")
                ? (carBean.getState().equals("0") ? "完成退款" : "正在退款")
                : carBean.getStateDes();
        holder.tv_other_car_state.setText(stateDes);
        // The background follows state alone, so a refunding car gets the same color as any other
        // car in that state.
        holder.tv_other_car_state.setBackgroundColor(getCarStateColor(carBean.getState()));
        // Reassigned on every bind so a recycled row opens the car it currently shows; the car
        // info screen is started without asking for a result.
        holder.ll_other_car_list_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, SpotDeliveryCarInfoActivity.class);
                intent.putExtra("carId", carBean.getId());
                context.startActivity(intent);
            }
        });



        return view;
    }


    /**
     * Holds the child row's views. Several fields bind to ids with other names, such as the car
     * number to tv_customer_list_code and the price to tv_customer_list_name.
     */
    public class OtherCarListItemViewHolder {
        LinearLayout ll_other_car_list_item;
        TextView tv_other_car_list_number;
        TextView tv_other_car_list_price;
        TextView tv_other_car_list_num;
        TextView tv_other_car_list_f_pay;
        TextView tv_other_car_list_p_time;
        TextView tv_other_car_list_arrive_time;
        TextView tv_other_car_state;

        public OtherCarListItemViewHolder(View view) {
            this.ll_other_car_list_item = view.findViewById(R.id.ll_add_car_header2_view);
            this.tv_other_car_list_number = view.findViewById(R.id.tv_customer_list_code);
            this.tv_other_car_list_price = view.findViewById(R.id.tv_customer_list_name);
            this.tv_other_car_list_num = view.findViewById(R.id.tv_car_list_num);
            this.tv_other_car_list_f_pay = view.findViewById(R.id.tv_customer_pay_type);
            this.tv_other_car_list_p_time = view.findViewById(R.id.tv_customer_list_service);
            this.tv_other_car_list_arrive_time = view.findViewById(R.id.tv_car_list_real_arrive);
            this.tv_other_car_state = view.findViewById(R.id.tv_other_car_state);
        }
    }

    public class OtherCarListVieHolder {
        private TextView tv_other_list_header_title;

        public OtherCarListVieHolder(View view) {
            this.tv_other_list_header_title = view.findViewById(R.id.tv_spot_delivery_other_list_header_title);
        }
    }

    /**
     * Returns true for null or empty text; the child row uses it to pick the placeholder instead
     * of parsing a date.
     */
    public boolean vefityNull(String str) {
        return str == null || str.isEmpty();
    }

    public String getNotNull(String str) {
        if(str == null || str.isEmpty()) {
            return "";
        }
        return str;
    }



    /**
     * Maps numeric states 0 through 4 to status labels, so "3" gives the
     * waiting-for-warehouse-payment text. Any other number, such as "7", leaves the empty string,
     * and non-numeric or null text throws NumberFormatException from Integer.valueOf.
     */
    public String getCarStateStr(String str) {
        String state = "";
        int s = Integer.valueOf(str);
        switch (s) {
            case 0:
                state = "完成";
                break;
            case 1:
                state = "等待市场审核";
                break;
            case 2:
                state = "等待买方录入";
                break;
            case 3:
                state = "等待库回款数据";
                break;
            case 4:
                state = "等待归档";
                break;
        }
        return state;
    }

    /**
     * State 0 and state 1 each get their own color resource, and every other numeric state gets
     * the third. The text is parsed up to twice, and non-numeric or null text throws
     * NumberFormatException.
     */
    public int getCarStateColor(String str) {
        int color;
        if(Integer.valueOf(str) == 0) {
            color = context.getResources().getColor(R.color.trade_down);
        } else if(Integer.valueOf(str) == 1){
            color = context.getResources().getColor(R.color.red_e);
        } else {
            color = context.getResources().getColor(R.color.color_orange2);
        }
        return color;
    }

}
