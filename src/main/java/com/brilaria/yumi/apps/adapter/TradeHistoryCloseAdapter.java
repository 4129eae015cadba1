/*
 * Shows closed trade orders as ListView rows over a list shared with ArrayAdapter, which setItems
 * replaces or extends. getView fills each row with the instrument and with the direction and
 * position count, colored by order type. It then sets the order and close prices and the profit or
 * loss, which turns red with a leading plus only when it is above zero.
 */
package com.brilaria.yumi.apps.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.brilaria.yumi.entity.trade.TradeOrder;
import com.brilaria.yumi.tools.ConvertUtil;
import com.brilaria.yumi.tools.MyViewHolder;
import com.brilaria.zhiying.yumi.R;

import java.util.List;

public class TradeHistoryCloseAdapter extends ArrayAdapter<TradeOrder> {
    Context context;
    List<TradeOrder> objects;

    public TradeHistoryCloseAdapter(Context context, int resource, List<TradeOrder> objects) {
        super(context, resource, objects);
        // The list given to ArrayAdapter is the one kept here, so setItems edits change what
        // ArrayAdapter counts.
        this.context = context;
        this.objects = objects;
    }

    /**
     * Null or empty input is ignored even when clearOld is true, so the rows can never be emptied
     * here. Otherwise clearOld true swaps the rows out and false appends, e.g. 4 rows plus 2 gives
     * 6.
     */
    public void setItems(List<TradeOrder> items, boolean clearOld) {
        if (items == null || items.size() == 0) {
            return;
        }
        if (clearOld) {
            this.objects.clear();
        }
        if (items != null) {
            this.objects.addAll(items);
            notifyDataSetChanged();
        }
    }

    public View getView(int position, View view, ViewGroup parent)
    {
        if (view == null)
        {
            view = View.inflate(this.context, R.layout.item_tradeorder_history, null);
        }
        View lineTrItem = MyViewHolder.get(view, R.id.line_tr_item);
        TextView textProductName = MyViewHolder.get(view, R.id.text_product_name);
        TextView textTrBuytype = MyViewHolder.get(view, R.id.text_tr_buytype);
        TextView textTrBuynum = MyViewHolder.get(view, R.id.text_tr_buynum);
        TextView imgTrToday = MyViewHolder.get(view, R.id.img_tr_today);
        TextView textTrJunjia = MyViewHolder.get(view, R.id.text_tr_junjia);
        TextView textTrNewprice = MyViewHolder.get(view, R.id.text_tr_newprice);
        TextView textTrProfitloss = MyViewHolder.get(view, R.id.text_tr_profitloss);

        final TradeOrder order = this.objects.get(position);
        textProductName.setText(order.getInstrumentName());
        // Type 2 gets the upward label in red c_EA4A5E; any other type gets the downward label in
        // green c_06A969, applied to the count as well.
        if (order.getType() == 2)
        {
            textTrBuytype.setText(R.string.trade_buy_up);
            textTrBuytype.setTextColor(context.getResources().getColor(R.color.c_EA4A5E));
            textTrBuynum.setTextColor(context.getResources().getColor(R.color.c_EA4A5E));
        }
        else
        {
            textTrBuytype.setText(R.string.trade_buy_down);
            textTrBuytype.setTextColor(context.getResources().getColor(R.color.c_06A969));
            textTrBuynum.setTextColor(context.getResources().getColor(R.color.c_06A969));
        }
        textTrBuynum.setText(context.getResources().getString(R.string.lable_tr_ordernumber,(Object)order.getPosition()));
        imgTrToday.setVisibility(View.GONE);
        // The order price fills textTrJunjia and the close price fills textTrNewprice.
        textTrJunjia.setText(order.getPrice());
        textTrNewprice.setText(order.getClosePrice());

        textTrProfitloss.setText(order.getProfitLoss());
        // Green is set first so a row reused from a positive one is reset. The amount, with a "0"
        // fallback through ConvertUtil.NVL, is parsed as a double, and only a positive value turns
        // red with a "+" prefix. For example "12.5" becomes "+12.5" in red, while "-3" or "0"
        // stays unchanged in green.
        textTrProfitloss.setTextColor(context.getResources().getColor(R.color.c_06A969));
        if (Double.parseDouble(ConvertUtil.NVL(order.getProfitLoss(), "0")) > 0)
        {
            textTrProfitloss.setTextColor(context.getResources().getColor(R.color.c_EA4A5E));
            textTrProfitloss.setText("+" + order.getProfitLoss());
        }
        lineTrItem.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
            }
        });
        return view;
    }
}
