/*
 * Fills a ListView with closed positions from CheckBalanceData. Each row shows the product, the
 * side, the lots, the open and close prices formatted to the instrument's decimal scale, and the
 * realized profit or loss. Child views are fetched through MyViewHolder.get on either a recycled
 * row or a newly inflated one. setData replaces the contents of the list passed in at
 * construction.
 */
package com.brilaria.yumi.apps.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brilaria.yumi.config.ProFormatConfig;
import com.brilaria.yumi.entity.trade.CheckBalanceData;
import com.brilaria.yumi.tools.ConvertUtil;
import com.brilaria.yumi.tools.MyViewHolder;
import com.brilaria.yumi.tools.StringUtil;
import com.brilaria.zhiying.yumi.R;

import java.math.BigDecimal;
import java.util.List;

public class HistoryCloseAdapter extends BaseAdapter {
    Context context;
    /**
     * Held by reference; setData clears and refills this same list rather than swapping in a new
     * one.
     */
    List<CheckBalanceData.PositionClose> data;

    public HistoryCloseAdapter(Context context, List<CheckBalanceData.PositionClose> data) {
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
        // A new row is inflated only when the ListView offers no recycled view.
        View view = convertView;
        if (view == null) {
            view = View.inflate(context, R.layout.item_checkbalance_close, null);
        }
        TextView text_cb_name = (TextView) MyViewHolder.get(view, R.id.text_cb_name);
        TextView text_tr_buytype = (TextView) MyViewHolder.get(view, R.id.text_tr_buytype);
        TextView text_tr_buynum = (TextView) MyViewHolder.get(view, R.id.text_tr_buynum);
        TextView text_tr_createprice = (TextView) MyViewHolder.get(view, R.id.text_tr_createprice);
        TextView text_tr_closeprice = (TextView) MyViewHolder.get(view, R.id.text_tr_closeprice);
        TextView text_tr_profitloss = (TextView) MyViewHolder.get(view, R.id.text_tr_profitloss);


        CheckBalanceData.PositionClose item = data.get(position);
        text_cb_name.setText(item.getProduct());
        text_tr_buytype.setText(item.getBs());
        text_tr_buynum.setText(item.getLots() + "手");
        // Splitting on digit runs and taking element 0 keeps the text before the first digit run,
        // for example "rb2105" becomes "rb". That prefix selects the number of decimal places used
        // for both prices.
        int lenNum = ProFormatConfig.getAfterPointScale(item.getInstrument().split("(\\d+)")[0]);
        text_tr_createprice.setText(ProFormatConfig.format(item.getPosOpenPrice(), lenNum));
        text_tr_closeprice.setText(ProFormatConfig.format(item.getTransPrice(), lenNum));
        // The realized P/L string is parsed by BigDecimal and then formatted as a double; a
        // non-numeric string would make the BigDecimal constructor throw NumberFormatException.
        text_tr_profitloss.setText(StringUtil.forNumber(new BigDecimal(ConvertUtil.NVL(item.getRealizedPL(), "0")).doubleValue()));
        // A side containing "涨" gets c_EA4A5E and any other side gets c_06A969. Both branches set
        // a color because a recycled row keeps its previous one.
        if (item.getBs().contains("涨")) {
            text_tr_buytype.setTextColor(context.getResources().getColor(R.color.c_EA4A5E));
        } else {
            text_tr_buytype.setTextColor(context.getResources().getColor(R.color.c_06A969));
        }
        return view;
    }

    public void setData(List<CheckBalanceData.PositionClose> mData) {
        // A null argument leaves the list empty instead of keeping the old rows.
        data.clear();
        if (mData != null) data.addAll(mData);
        notifyDataSetChanged();//通知listView更新ui
    }
}
