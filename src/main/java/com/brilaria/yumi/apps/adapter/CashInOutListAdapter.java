/*
 * Binds cash in and out records to list rows. For each entry it picks a direction label from one
 * flag, formats the creation time, and shows a processing status whose text and colour come from a
 * second flag. The list passed in is held and changed in place by clear, setDataList and
 * addDataList, and each of them then asks for a redraw.
 */
package com.brilaria.yumi.apps.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brilaria.yumi.apps.activity.goodsbuysaleactivity.CashInOutRecordActivity;
import com.brilaria.yumi.apps.bean.CashInOutRecordBean;
import com.brilaria.yumi.tools.MyViewHolder;
import com.brilaria.zhiying.yumi.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class CashInOutListAdapter extends BaseAdapter {
    List<CashInOutRecordBean.DataBean.ContentBean> list;
    private Context context;
    /**
     * Formats in the device's default time zone and locale. getView uses it to print each record's
     * creation time.
     */
    protected SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    public CashInOutListAdapter(Context context, List<CashInOutRecordBean.DataBean.ContentBean> list, CashInOutRecordActivity activity) {
        this.context = context;
        this.list = list;
        this.activity = activity;
    }

    CashInOutRecordActivity activity;

    /**
     * Empties the held list in place when one was supplied; the caller's reference sees the change
     * as well.
     */
    public void clear() {
        if (list != null) {
            list.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * Clears and then refills the held list, so objects must not be that same list.
     */
    public void setDataList(List<CashInOutRecordBean.DataBean.ContentBean> objects) {
        list.clear();
        list.addAll(objects);
        notifyDataSetChanged();
    }

    public void addDataList(List<CashInOutRecordBean.DataBean.ContentBean> objects) {
        list.addAll(objects);
        notifyDataSetChanged();
    }

    public List<CashInOutRecordBean.DataBean.ContentBean> getList() {
        return list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public CashInOutRecordBean.DataBean.ContentBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.cash_list_item, null);
        }
        TextView tvType = (TextView) MyViewHolder.get(convertView, R.id.tv_type);
        TextView tvMoney = (TextView) MyViewHolder.get(convertView, R.id.tv_money);
        TextView tvTime = (TextView) MyViewHolder.get(convertView, R.id.tv_time);
        TextView tvState = (TextView) MyViewHolder.get(convertView, R.id.tv_state);
        // A flag of "0" selects the first label, and any other value selects the second. A null
        // flag makes equals throw.
        if (list.get(position).getIs_in_gold().equals("0")) {
            tvType.setText("出金");
        } else {
            tvType.setText("入金");
        }
        tvMoney.setText(list.get(position).getPrice());
        // The creation value is turned into a Date and printed with the pattern above.
        tvTime.setText(sdf.format(new Date(list.get(position).getCreateDate())));
        // The colour is set in both branches so a recycled row never keeps the other state's
        // colour. "0" shows the first status in red, and any other value shows the second status
        // in green.
        if (list.get(position).getIs_locked().equals("0")) {
            tvState.setText("未处理");
            tvState.setTextColor(context.getResources().getColor(R.color.red_e));
        } else {
            tvState.setText("已处理");
            tvState.setTextColor(context.getResources().getColor(R.color.green_25));
        }
        return convertView;
    }

}
