/*
 * Shows a trade order history as ListView rows over a list shared with ArrayAdapter, which
 * setItems replaces or extends. getView fills each row with the instrument name, the direction
 * colored by order type, and the position count. It adds a label chosen by the open/close code and
 * the order price.
 */
package com.brilaria.yumi.apps.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.brilaria.yumi.entity.trade.TradeOrder;
import com.brilaria.yumi.tools.MyViewHolder;
import com.brilaria.zhiying.yumi.R;

import java.util.List;

public class TradeHistoryCancleAdapter extends ArrayAdapter<TradeOrder> {
    Context context;
    List<TradeOrder> objects;

    /**
     * The same list is handed to ArrayAdapter and kept here, so the counts ArrayAdapter reports
     * follow the edits setItems makes.
     */
    public TradeHistoryCancleAdapter(Context context, int resource, List<TradeOrder> objects) {
        super(context, resource, objects);
        this.context = context;
        this.objects = objects;
    }

    /**
     * A null or empty batch changes nothing, even with clearOld set, so this cannot empty the
     * list. Otherwise clearOld true replaces the rows and false appends, e.g. 5 rows plus 3 new
     * ones gives 8.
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
        // Type 2 is the upward direction in red c_EA4A5E; every other type is the downward one in
        // green c_06A969, and the position count takes the same color.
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
        // The position is boxed to Object and formatted into the lable_tr_ordernumber string.
        textTrBuynum.setText(context.getResources().getString(R.string.lable_tr_ordernumber,(Object)order.getPosition()));
        // The today marker is hidden on every history row.
        imgTrToday.setVisibility(View.GONE);
        // Codes 1, 2, -1 and -2 pick the create, close, take-profit and stop-loss labels; any
        // other code leaves the text the recycled row already had.
        if (order.getOpenClose() == 1)//买入
        {
            textTrNewprice.setText(R.string.lable_create);
        }
        else if (order.getOpenClose() == 2)//卖出
        {
            textTrNewprice.setText(R.string.trade_close);
        }
        else if (order.getOpenClose() == -1)//止盈
        {
            textTrNewprice.setText(R.string.lable_profit);
        }
        else if (order.getOpenClose() == -2)//止损
        {
            textTrNewprice.setText(R.string.lable_loss);
        }
        // The last column shows the order price.
        textTrProfitloss.setText(order.getPrice());


        lineTrItem.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
            }
        });
        return view;
    }
}
