/*
 * Binds delivery-report rows into a list view and routes each tap by the row's lock state. The
 * adapter keeps the caller's list by reference. clear, setDataList and addDataList change that
 * same list and then call notifyDataSetChanged so the list view rebinds. getView inflates a row
 * only when no recycled view is passed in. It then fills the order code, status, report date,
 * arrival date, car code and quantity, and attaches a tap listener. A tapped row whose is_locked
 * is "1" opens UpdateArrOrderActivity with the row's fields as extras; any other row calls the
 * activity's Toast method instead.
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

import com.brilaria.yumi.apps.activity.spottradeactivity.DeliveryReport;
import com.brilaria.yumi.apps.activity.spottradeactivity.UpdateArrOrderActivity;
import com.brilaria.yumi.apps.bean.DeliveryBean;
import com.brilaria.yumi.tools.MyViewHolder;
import com.brilaria.zhiying.yumi.R;

import java.text.SimpleDateFormat;
import java.util.List;

/**
 * 交收报告
 */
public class DeliveryReportAdapter extends BaseAdapter {

    /**
     * Held by reference, not copied, so changes made here are visible to whoever passed the list
     * into the constructor, and the other way round.
     */
    List<DeliveryBean.DataBean.ContentBean> list;
    DeliveryReport activity;

    protected SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日");
    private Context context;

    public DeliveryReportAdapter(Context context, List<DeliveryBean.DataBean.ContentBean> objects,DeliveryReport activity) {
        this.context = context;
        this.list = objects;
        this.activity = activity;

    }

    /**
     *  清除列表
     * */
    public void clear() {
        // Only clear checks for null; setDataList, addDataList, getCount and getItem use the list
        // directly.
        if (list != null){
            list.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * Replaces the contents in place by clearing first and then appending, so afterwards the list
     * holds exactly the given items in their order.
     */
    public void setDataList(List<DeliveryBean.DataBean.ContentBean> objects) {
        list.clear();
        list.addAll(objects);
        notifyDataSetChanged();
    }

    public void addDataList(List<DeliveryBean.DataBean.ContentBean> objects) {

        list.addAll(objects);
        notifyDataSetChanged();
    }

    public List<DeliveryBean.DataBean.ContentBean> getList() {
        return list;
    }


    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public DeliveryBean.DataBean.ContentBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the id, so ids follow the current list order rather than the
        // bean's own id.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A recycled row arrives with its old text and listener. Every field and the listener
        // below are set again on each call so the new row's values replace them.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.activity_order_delivery_report_adapter, null);
        }
        TextView tv_goods_name = MyViewHolder.get(convertView, R.id.tv_goods_name);
        TextView tv_goods_dev_state = MyViewHolder.get(convertView, R.id.tv_goods_dev_state);
        TextView tv_report_time = MyViewHolder.get(convertView, R.id.tv_report_time);
        TextView tv_arr_time = MyViewHolder.get(convertView, R.id.tv_arr_time);
        TextView tv_car_id = MyViewHolder.get(convertView, R.id.tv_car_id);
        TextView tv_num = MyViewHolder.get(convertView, R.id.tv_num);
        LinearLayout ll_item = MyViewHolder.get(convertView,R.id.ll_item);

        // The listener captures this call's position and reads the list at tap time, so it acts on
        // whatever bean sits at that index when clicked. A null is_locked makes the equals call
        // throw.
        ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               //根据商品状态加以领取与否的单据跳入
                if (list.get(position).getIs_locked().equals("1")){
                    // Reached only when is_locked equals "1". The extras carry the row's id, code,
                    // report date, car code, quantity and arrival date under the keys "id",
                    // "code", "time", "carno", "number" and "arrTime".
                    Intent intent = new Intent(context, UpdateArrOrderActivity.class);
                    intent.putExtra("id",list.get(position).getId());
                    intent.putExtra("code",list.get(position).getCode());
                    intent.putExtra("time",list.get(position).getDate());
                    intent.putExtra("carno",list.get(position).getCarCode());
                    intent.putExtra("number",list.get(position).getNumber());
                    intent.putExtra("arrTime",list.get(position).getArriveDate());
                    context.startActivity(intent);
                }else {

                    // Rows that are not locked get no navigation, only the activity's Toast call.
                    activity.Toast();
                }

            }
        });


        //订单号
        tv_goods_name.setText(list.get(position).getCode());

        //状态
        if (list.get(position).getIs_locked().equals("1")){
            // Locked rows show "[未审核]" when the note is null or empty, and otherwise the note in
            // brackets, so note "x" shows "[x]". Both cases use red_e.
            if (TextUtils.isEmpty(list.get(position).getNote())){
                tv_goods_dev_state.setText("[未审核]");
                tv_goods_dev_state.setTextColor(context.getResources().getColor(R.color.red_e));
            }else {
                tv_goods_dev_state.setText("["+list.get(position).getNote()+"]");
                tv_goods_dev_state.setTextColor(context.getResources().getColor(R.color.red_e));
            }
        }else {

            // For unlocked rows a label is set only when state equals "0", giving "[已审核]" in blue.
            // For any other state this method sets no status text or color.
            if ((list.get(position).getState().equals("0"))){
                if ((list.get(position).getState().equals("0"))){
                    tv_goods_dev_state.setText("[已审核]");
                    tv_goods_dev_state.setTextColor(context.getResources().getColor(R.color.blue));
                }else {
                    tv_goods_dev_state.setText("[已送达]");
                    tv_goods_dev_state.setTextColor(context.getResources().getColor(R.color.blue));
                }

            }
        }

        //申报时间
        tv_report_time.setText(list.get(position).getDate());

        //抵达时间
        tv_arr_time.setText(list.get(position).getArriveDate());

        //车牌
        tv_car_id.setText(list.get(position).getCarCode());

        //数量
        tv_num.setText(list.get(position).getNumber() );


        // Returns the reused or freshly inflated row.
        return convertView;
    }
}
