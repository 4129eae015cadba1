/*
 * Shows a list of dated price rows. Each row gives a date, a title, two price strings and two
 * signed integer changes whose color follows their sign. The adapter keeps the caller's list
 * object itself: setDataList replaces its contents in place, addDataList appends to it, and each
 * then calls notifyDataSetChanged to redraw. getView inflates the row layout only when no recycled
 * view is passed in, and otherwise refills the recycled one.
 */
package com.brilaria.yumi.apps.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brilaria.yumi.apps.bean.VipDataPriceListBean;
import com.brilaria.yumi.tools.MyViewHolder;
import com.brilaria.zhiying.yumi.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class VipDataPriceListAdapter extends BaseAdapter {

    private Context context;
    /**
     * The caller's list, used directly; both setters mutate it, so it must be non-null and
     * modifiable.
     */
    List<VipDataPriceListBean.DataBean.ContentBean> list;
    /**
     * Formats ORIGINALTIME, read as epoch milliseconds, as year-month-day in the device's default
     * time zone.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

    public VipDataPriceListAdapter(Context context, List<VipDataPriceListBean.DataBean.ContentBean> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Clears before copying, so datas must not be the list returned by getList, or that list would
     * end up empty.
     */
    public void setDataList(List<VipDataPriceListBean.DataBean.ContentBean> datas) {
        this.list.clear();
        this.list.addAll(datas);
        this.notifyDataSetChanged();
    }

    public void addDataList(List<VipDataPriceListBean.DataBean.ContentBean> datas) {
        this.list.addAll(datas);
        this.notifyDataSetChanged();
    }

    public List<VipDataPriceListBean.DataBean.ContentBean> getList() {
        return this.list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public VipDataPriceListBean.DataBean.ContentBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it changes when rows move.
        return position;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.actvitiy_vip_data_price_list, null);
        }
        TextView tvDate = MyViewHolder.get(convertView, R.id.tv_date);
        TextView tvPlace = MyViewHolder.get(convertView, R.id.tv_place);
        TextView tvTodayPrice = MyViewHolder.get(convertView, R.id.tv_today_price);
        TextView tvWeekChangePrice = MyViewHolder.get(convertView, R.id.tv_week_changeprice);
        TextView tvYesdayPrice = MyViewHolder.get(convertView, R.id.tv_yesday_price);
        TextView tvMothChangePrice = MyViewHolder.get(convertView, R.id.tv_moth_changeprice);
        VipDataPriceListBean.DataBean.ContentBean bean = list.get(position);

        tvDate.setText(sdf.format(new Date(bean.getORIGINALTIME())));
        tvPlace.setText(bean.getTITLE());

        tvTodayPrice.setText(bean.getRESERVEDCHAR1());
        tvYesdayPrice.setText(bean.getRESERVEDCHAR2());
        // The sign picks the prefix and color: 5 shows "+5" in _red, -3 shows "-3" in green (the
        // minus comes from the number itself), and 0 shows "0" in black_40. Every branch sets both
        // text and color, because a recycled row would otherwise keep the previous row's color.
        int reservechar3 = bean.getRESERVEDCHAR3();
        if (reservechar3 > 0) {
            tvWeekChangePrice.setText("+" + bean.getRESERVEDCHAR3());
            tvWeekChangePrice.setTextColor(context.getResources().getColor(R.color._red));
        } else if (reservechar3 < 0) {
            tvWeekChangePrice.setText("" + bean.getRESERVEDCHAR3());
            tvWeekChangePrice.setTextColor(context.getResources().getColor(R.color.green));
        } else {
            tvWeekChangePrice.setText("" + bean.getRESERVEDCHAR3());
            tvWeekChangePrice.setTextColor(context.getResources().getColor(R.color.black_40));
        }

        // The same sign rule applies to the monthly change shown in tvMothChangePrice.
        int reservechar4 = bean.getRESERVEDCHAR4();
        if (reservechar4 > 0) {
            tvMothChangePrice.setText("+" + bean.getRESERVEDCHAR4());
            tvMothChangePrice.setTextColor(context.getResources().getColor(R.color._red));
        } else if (reservechar4 < 0) {
            tvMothChangePrice.setText("" + bean.getRESERVEDCHAR4());
            tvMothChangePrice.setTextColor(context.getResources().getColor(R.color.green));
        } else {
            tvMothChangePrice.setText("" + bean.getRESERVEDCHAR4());
            tvMothChangePrice.setTextColor(context.getResources().getColor(R.color.black_40));
        }

        return convertView;
    }

}
