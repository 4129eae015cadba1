/*
 * Shows one trade holding summary per ListView row, with buy and sell amounts, average prices, a
 * money total, an up-down value, hand counts, a holding count and a trade code. Rows whose buy and
 * sell amounts are both zero keep their place in the list but collapse their summary layout.
 * setDataList replaces the contents of the caller's list in place and addDataList appends to it,
 * each followed by a redraw.
 */
package com.brilaria.yumi.apps.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brilaria.yumi.apps.bean.TradeHoldingBean.DataBean.ResultListBean.RecBean;
import com.brilaria.yumi.apps.utils.StringUtil;
import com.brilaria.yumi.tools.MyViewHolder;
import com.brilaria.zhiying.yumi.R;

import java.text.SimpleDateFormat;
import java.util.List;

public class OrderSummaryAdapter extends BaseAdapter {
	private Context context;
	List<RecBean> list;
	protected SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日");
	/**
	 * 构造器
	 */
	public OrderSummaryAdapter(Context context,List<RecBean> objects){
		this.context=context;
		// The list is kept by reference and later changed in place by setDataList and addDataList.
		this.list = objects;
	}

	//设置数据源.
	public void setDataList(List<RecBean> list) {
		// Clearing first means passing the list returned by getList leaves the adapter empty.
		this.list.clear();
		this.list.addAll(list);
		notifyDataSetChanged();
	}
	public void addDataList(List<RecBean> list) {
		this.list.addAll(list);
		notifyDataSetChanged();
	}

	public List<RecBean> getList() {
		return  list;
	}
	/**
	 * listview的条目总数
	 */
	@Override
	public int getCount() {
		return list.size();
	}

	/** 返回条目对象
	 */
	@Override
	public RecBean  getItem(int position) {
		return list.get(position);
	}

	/**
	 * 返回条目id
	 */
	@Override
	public long getItemId(int position) {
		// Position stands in for an id, so it is not stable across list changes.
		return position;
	}

	/**
	 * 返回每个条目view显示
	 *
	 * @param position    位置
	 * @param convertView 条目view
	 * @return 每个item的view
	 */
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// Inflates only when ListView has no row to reuse; a reused row may still hold the
		// previous item's text and visibility.
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.activity_order_summary_list_adapter, null);
		}
		final TextView tv_name = MyViewHolder.get(convertView, R.id.tv_name);
		final TextView tv_buy_num = MyViewHolder.get(convertView, R.id.tv_buy_num);
		final TextView tv_sale_num = MyViewHolder.get(convertView, R.id.tv_sale_num);
		final TextView tv_buy_avg_price = MyViewHolder.get(convertView, R.id.tv_buy_avg_price);
		final TextView tv_sale_avag_price = MyViewHolder.get(convertView, R.id.tv_sale_avag_price);
		final TextView tv_all_money = MyViewHolder.get(convertView, R.id.tv_all_money);
		final TextView tv_up_down = MyViewHolder.get(convertView, R.id.tv_up_down);
		final TextView tv_buy_t = MyViewHolder.get(convertView, R.id.tv_buy_t);
		final TextView tv_sale_t = MyViewHolder.get(convertView, R.id.tv_sale_t);
		final TextView tv_num = MyViewHolder.get(convertView, R.id.tv_num);
		final TextView tv_trade_code = MyViewHolder.get(convertView, R.id.tv_trade_code);
		LinearLayout ll_summary = MyViewHolder.get(convertView, R.id.ll_summary);
		// Both amounts must be integer text; a null, blank or decimal value throws
		// NumberFormatException.
		int bu_H = Integer.parseInt(list.get(position).getBu_H());
		int se_H = Integer.parseInt(list.get(position).getSe_H());
		// Only the inner summary layout is hidden; the row view is still returned and keeps its
		// place in the list.
		if(bu_H==0&&se_H==0){
			ll_summary.setVisibility(View.GONE);
		}else {
			// Visibility is set again because a reused row may have been hidden for an earlier
			// item.
			ll_summary.setVisibility(View.VISIBLE);
			String coi = list.get(position).getCo_I();
			// The first two characters of Co_I are dropped: "AB1234" shows "1234"; a value shorter
			// than two characters throws.
			tv_name.setText(coi.substring(2, coi.length()));
			tv_buy_num.setText(list.get(position).getBu_H());
			tv_sale_num.setText(list.get(position).getSe_H());
			// Each value is parsed as a double before StringUtil formats it; a non-numeric string
			// throws.
			tv_buy_avg_price.setText(StringUtil.doubleToString(Double.parseDouble(list.get(position).getBu_A())));
			tv_sale_avag_price.setText(StringUtil.doubleToString(Double.parseDouble(list.get(position).getSe_A())));
			tv_all_money.setText(StringUtil.doubleToString(Double.parseDouble(list.get(position).getMar())));
			tv_up_down.setText(StringUtil.doubleToString(Double.parseDouble(list.get(position).getFl_P())));
			// Joining the value to "" always gives text, so setText never receives a number it
			// would read as a resource id.
			tv_buy_t.setText(list.get(position).getB_V_H() + "");//买入手数
			tv_sale_t.setText(list.get(position).getS_V_H() + "");//卖出手数
			tv_num.setText(list.get(position).getGo_Q() + "");//持仓数
			tv_trade_code.setText(list.get(position).getCu_I());// 交易代码
		}
		return convertView;
	}
}
