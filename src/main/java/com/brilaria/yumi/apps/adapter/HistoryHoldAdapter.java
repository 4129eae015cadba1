/*
 * Fills a ListView with open-position details from CheckBalanceData. Each row shows the product,
 * the side, the position size, a settlement price formatted to the instrument's decimal scale, and
 * two profit-and-loss figures. Rows are recycled, and their children are fetched by id through
 * MyViewHolder.get. setData replaces the contents of the caller's list.
 */
package com.brilaria.yumi.apps.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brilaria.yumi.config.ProFormatConfig;
import com.brilaria.yumi.entity.trade.CheckBalanceData;
import com.brilaria.yumi.tools.MyViewHolder;
import com.brilaria.yumi.tools.StringUtil;
import com.brilaria.zhiying.yumi.R;

import java.math.BigDecimal;
import java.util.List;

public class HistoryHoldAdapter extends BaseAdapter {
    Context context;
    /**
     * Held by reference; setData clears and refills this same list.
     */
    List<CheckBalanceData.PositionsDetail> data;

    public HistoryHoldAdapter(Context context, List<CheckBalanceData.PositionsDetail> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        // A layout is inflated only when the ListView passes no recycled row.
        if (view == null) {
            view = View.inflate(context, R.layout.item_checkbalance_hold, null);
        }
        TextView text_cb_name = (TextView) MyViewHolder.get(view, R.id.text_cb_name);
        TextView text_tr_buytype = (TextView) MyViewHolder.get(view, R.id.text_tr_buytype);
        TextView text_tr_buynum = (TextView) MyViewHolder.get(view, R.id.text_tr_buynum);
        TextView text_tr_jsj = (TextView) MyViewHolder.get(view, R.id.text_tr_jsj);
        TextView text_tr_dryk = (TextView) MyViewHolder.get(view, R.id.text_tr_dryk);
        TextView text_tr_sjyk = (TextView) MyViewHolder.get(view, R.id.text_tr_sjyk);


        CheckBalanceData.PositionsDetail item = data.get(position);
        text_cb_name.setText(item.getProduct());
        text_tr_buytype.setText(item.getBs());
        text_tr_buynum.setText(item.getPositon() + "手");
        // The scale key is the instrument text before its first digit run, for example "cu2106"
        // gives "cu". That key sets the decimals for the settlement price.
        int lenNum = ProFormatConfig.getAfterPointScale(item.getInstrument().split("(\\d+)")[0]);
        text_tr_jsj.setText(ProFormatConfig.format(item.getSettlementPrice(), lenNum));
        // getMtmPl is shown as it is, while getAccumPL below is parsed by BigDecimal and formatted
        // by StringUtil.forNumber. A null or non-numeric accumulated value would make the
        // BigDecimal constructor throw.
        text_tr_dryk.setText(item.getMtmPl());
        text_tr_sjyk.setText(StringUtil.forNumber(new BigDecimal(item.getAccumPL()).doubleValue()));
        // A side containing "涨" is colored c_EA4A5E and any other side c_06A969; setting a color
        // in both branches overrides whatever a recycled row had.
        if (item.getBs().contains("涨")) {
            text_tr_buytype.setTextColor(context.getResources().getColor(R.color.c_EA4A5E));
        } else {
            text_tr_buytype.setTextColor(context.getResources().getColor(R.color.c_06A969));
        }
        return view;
    }

    public void setData(List<CheckBalanceData.PositionsDetail> mData) {
        // Any null argument just empties the list before the redraw.
        data.clear();
        if (mData != null) data.addAll(mData);
        notifyDataSetChanged();//通知listView更新ui
    }
}
