/*
 * Shows trade orders as ListView rows, inflating item_tradeorder_history for each order. The
 * adapter keeps the caller's list, which is also the list handed to ArrayAdapter, so setItems
 * changes the rows in place and then asks the view to redraw. getView reads the order at the given
 * position, colours the row by order type, and fills in the name, position count and price.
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

public class TradeHistoryCreateAdapter extends ArrayAdapter<TradeOrder> {
	Context context;
	List<TradeOrder> objects;

	public TradeHistoryCreateAdapter(Context context, int resource,
			List<TradeOrder> objects) {
		super(context, resource, objects);
		this.context = context;
		this.objects = objects;
	}

	/**
	 * Replaces or appends rows. A null or empty list returns at once, so even with isClear set the
	 * old rows stay on screen. With isClear false, the new orders go after the existing ones.
	 */
	public void setItems(List<TradeOrder> orders, boolean isClear) {
		if (orders == null || orders.size() == 0) {
			return;
		}

		if (isClear) {
			objects.clear();
		}

		if (orders != null) {
			objects.addAll(orders);
			notifyDataSetChanged();
		}
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		// A recycled row view is reused as it is. Only a fresh view is inflated, and it gets no
		// parent, so it is not attached here.
		if (convertView == null) {
			convertView = View.inflate(context,R.layout.item_tradeorder_history, null);
		}

		View itemLine = MyViewHolder.get(convertView, R.id.line_tr_item);
		TextView text_product_name = (TextView) MyViewHolder.get(convertView, R.id.text_product_name);
		TextView text_tr_buytype = (TextView) MyViewHolder.get(convertView, R.id.text_tr_buytype);
		TextView text_tr_buynum = (TextView) MyViewHolder.get(convertView, R.id.text_tr_buynum);
		TextView img_tr_today = (TextView) MyViewHolder.get(convertView, R.id.img_tr_today);
		TextView text_tr_junjia = (TextView) MyViewHolder.get(convertView, R.id.text_tr_junjia);
		TextView text_tr_newprice = (TextView) MyViewHolder.get(convertView, R.id.text_tr_newprice);

		TextView text_tr_profitloss = (TextView) MyViewHolder.get(convertView, R.id.text_tr_profitloss);
		TradeOrder order = objects.get(position);
		text_product_name.setText(order.getInstrumentName()); // 产品名称
		// Type 2 takes the buy label and the c_EA4A5E colour for label, count and price. Any other
		// type value, for example 1, falls through to the sell label and c_06A969.
		if (order.getType() == 2) {
			// 买
			text_tr_buytype.setText(R.string.trade_buy_up);
			text_tr_buytype.setTextColor(context.getResources().getColor(R.color.c_EA4A5E));
			text_tr_buynum.setTextColor(context.getResources().getColor(R.color.c_EA4A5E));
			text_tr_profitloss.setTextColor(context.getResources().getColor(R.color.c_EA4A5E));
		} else {
			// 卖
			text_tr_buytype.setText(R.string.trade_buy_down);
			text_tr_buytype.setTextColor(context.getResources().getColor(R.color.c_06A969));
			text_tr_buynum.setTextColor(context.getResources().getColor(R.color.c_06A969));
			text_tr_profitloss.setTextColor(context.getResources().getColor(R.color.c_06A969));

		}
		// 持仓数量
		text_tr_buynum.setText(context.getResources().getString(R.string.lable_tr_ordernumber,order.getPosition()));

		// Hidden on every bind, so a reused row view never shows it.
		img_tr_today.setVisibility(View.GONE); // 今
		text_tr_profitloss.setText(order.getPrice());
		itemLine.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});

		return convertView;
	}
}
