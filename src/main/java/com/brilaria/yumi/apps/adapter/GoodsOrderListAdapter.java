/*
 * Feeds a ListView with trading goods rows held in the caller's list, which setDataList replaces
 * and addDataList extends in place before notifying the view. getView fills a reused or newly
 * inflated row, passing each price and volume field through formatNumber and showing the name and
 * last field as received.
 */
package com.brilaria.yumi.apps.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brilaria.yumi.apps.bean.TradeGoodsListBean;
import com.brilaria.yumi.apps.utils.StringUtil;
import com.brilaria.yumi.tools.MyViewHolder;
import com.brilaria.zhiying.yumi.R;

import java.text.SimpleDateFormat;
import java.util.List;

public class GoodsOrderListAdapter extends BaseAdapter {
    private Context context;
    /**
     * The caller's list itself, shared rather than copied, so changes on either side show up in
     * the other.
     */
    List<TradeGoodsListBean.DataBean.ResultListBean.RecBean> list;
    //定义日期转换格式 HH:mm:ss
    private SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");

    public GoodsOrderListAdapter(Context _context, List<TradeGoodsListBean.DataBean.ResultListBean.RecBean> _list) {
        this.context = _context;
        this.list = _list;
    }

    /**
     * Clears and refills the held list; passing the same list returned by getList() would leave it
     * empty.
     */
    public void setDataList(List<TradeGoodsListBean.DataBean.ResultListBean.RecBean> data) {
        this.list.clear();
        this.list.addAll(data);
        notifyDataSetChanged();
    }

    public void addDataList(List<TradeGoodsListBean.DataBean.ResultListBean.RecBean> data) {
        this.list.addAll(data);
        notifyDataSetChanged();
    }

    public List<TradeGoodsListBean.DataBean.ResultListBean.RecBean> getList() {
        return list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public TradeGoodsListBean.DataBean.ResultListBean.RecBean getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Position doubles as the row id.
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // Only inflates when no recycled row is given.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.goods_list_adapter, null);
        }

        TextView tvName = MyViewHolder.get(convertView, R.id.tv_name);
        TextView tvSpU = MyViewHolder.get(convertView, R.id.tv_sp_u);
        TextView tvSpD = MyViewHolder.get(convertView, R.id.tv_sp_d);
        TextView tvBma = MyViewHolder.get(convertView, R.id.tv_bma);
        TextView tvSma = MyViewHolder.get(convertView, R.id.tv_sma);
        TextView tvTeT = MyViewHolder.get(convertView, R.id.tv_te_t);
        TextView tvTmSet = MyViewHolder.get(convertView, R.id.tv_tm_set);
        TextView tvLastTime = MyViewHolder.get(convertView, R.id.tv_last_time);

        tvName.setText(list.get(position).getCo_N());
        // The numeric fields arrive as strings and are parsed before formatting. Null is
        // shown as empty, and non-numeric text is shown as received.
        tvSpU.setText(formatNumber(list.get(position).getSp_U()));
        tvSpD.setText(formatNumber(list.get(position).getSp_D()));
        tvBma.setText(formatNumber(list.get(position).getBma()));
        tvSma.setText(formatNumber(list.get(position).getSma()));
        tvTeT.setText(formatNumber(list.get(position).getTe_T()));
        tvTmSet.setText(formatNumber(list.get(position).getTm_SET()));
        // L_SET is shown exactly as received, without parsing.
        tvLastTime.setText(list.get(position).getL_SET());


        return convertView;
    }

    /**
     * Parses then reformats through StringUtil.doubleToString, e.g. "12.50" parses to 12.5 before
     * formatting, while "abc" fails parsing and comes back unchanged. Double.parseDouble also
     * accepts surrounding whitespace and words such as "NaN", and those are formatted like any
     * other number.
     */
    private String formatNumber(String value) {
        if (value == null) {
            return "";
        }
        try {
            return StringUtil.doubleToString(Double.parseDouble(value));
        } catch (NumberFormatException e) {
            return value;
        }
    }
}
