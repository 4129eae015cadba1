/*
 * Lists search results in a ListView, showing variety, quantity, whole-number price, a month-day
 * delivery range and a delivery place for each order. Tapping a row opens the goods detail screen
 * with only the order id and a flag of "0". setDataList replaces the shared list's contents,
 * addDataList appends to it, and both redraw.
 */
package com.brilaria.yumi.apps.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brilaria.yumi.apps.activity.goodsbuysaleactivity.GoodsDetailsActivity;
import com.brilaria.yumi.apps.activity.goodsbuysaleactivity.OrderSearchActivity;
import com.brilaria.yumi.apps.bean.GoodsAddBean;
import com.brilaria.yumi.apps.bean.OrderInfoBean.DataBean.ContentBean;
import com.brilaria.yumi.apps.utils.StringUtil;
import com.brilaria.yumi.tools.MyViewHolder;
import com.brilaria.zhiying.yumi.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class OrderSearchListAdapter extends BaseAdapter {
	private Context context;
	List<ContentBean> list;
	OrderSearchActivity activity;
	/**
	 * Month and day only, e.g. "03月-05日", shared by every row.
	 */
	protected SimpleDateFormat sdf = new SimpleDateFormat("MM月-dd日");
	/**
	 * 构造器
	 */
	public OrderSearchListAdapter(Context context, List<ContentBean> list,OrderSearchActivity activity) {
		this.context = context;
		this.list = list;
		this.activity = activity;
	}

	public void clear() {
		if (list != null) {
			list.clear();
			notifyDataSetChanged();
		}
	}

	//设置数据源.
	public void setDataList(List<ContentBean> list) {
		// Clears before adding, so passing the adapter's own list, for example from getList,
		// leaves it empty.
		this.list.clear();
		this.list.addAll(list);
		notifyDataSetChanged();
	}
	public void addDataList(List<ContentBean> list) {
		// Appends the next page after the current rows without removing anything.
		this.list.addAll(list);
		notifyDataSetChanged();
	}

	public List<ContentBean> getList() {
		return  list;
	}

	/**
	 * listview的条目总数
	 */
	@Override
	public int getCount() {
		return list.size();
	}

	/**
	 * 返回条目对象
	 */
	@Override
	public ContentBean getItem(int position) {
		return list.get(position);
	}

	/**
	 * 返回条目id
	 */
	@Override
	public long getItemId(int position) {
		// Position is used as the id, so the id changes when earlier rows are removed.
		return position;
	}

	/**
	 * 返回每个条目view显示
	 *
	 * @param position
	 *            位置
	 * @param convertView
	 *            条目view
	 * @return 每个item的view
	 */
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		// A new row is inflated only when ListView has none to reuse; reused rows keep their old
		// views and get every field overwritten below.
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.order_search_item,
					null);
		}
		TextView tvName = MyViewHolder.get(convertView, R.id.tv_goods_name);
		TextView tvNum = MyViewHolder.get(convertView, R.id.tv_num);
		TextView tvPrice = MyViewHolder.get(convertView, R.id.tv_price);
		TextView tv_start_time = MyViewHolder.get(convertView, R.id.tv_start_time);
		TextView tv_end_time = MyViewHolder.get(convertView, R.id.tv_end_time);
		TextView tv_place = MyViewHolder.get(convertView, R.id.tv_place);
		ImageView ivBS = MyViewHolder.get(convertView, R.id.tv_b_s);
		LinearLayout LL_item = MyViewHolder.get(convertView, R.id.ll_item);
		tvName.setText(list.get(position).getVariety());
		tvNum.setText(list.get(position).getNum());
		// The price is parsed as a double and cast to int, dropping the fraction: "99.9" shows 99;
		// a null or non-numeric price throws.
		tvPrice.setText((int) Double.parseDouble(list.get(position).getDeliveryPrice())+"");
		tv_start_time.setText(sdf.format(new Date(list.get(position).getDeliveryTimeStart())));
		tv_end_time.setText("~"+sdf.format(new Date(list.get(position).getDeliveryTimeEnd())));
		//交货点
		if(list.get(position).getDeliverySite() == null){
			// With no delivery site, the first delivery_points entry is shown in brackets. A null
			// or empty result clears the place text.
			List<GoodsAddBean> addBeenList = StringUtil.JsonTolist(list.get(position).getDelivery_points(), GoodsAddBean.class);
			if(addBeenList != null && !addBeenList.isEmpty()){
				tv_place.setText("[" + addBeenList.get(0).getPointAddress() + "]");
			}else {
				tv_place.setText("");
			}
		}else {
			// Unlike a delivery_points address, an explicit site is shown without brackets.
			tv_place.setText(list.get(position).getDeliverySite());
		}
		// Nothing is checked before the tap opens details; the id is read from the list at click
		// time, so if the list has changed since binding, the item now at that position is opened.
		LL_item.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context,GoodsDetailsActivity.class);
				intent.putExtra("id",list.get(position).getId());
				intent.putExtra("flag","0");
				context.startActivity(intent);
			}
		});
		return convertView;
	}
}
