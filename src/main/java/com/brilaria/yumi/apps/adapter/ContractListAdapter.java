/*
 * Backs a contract list: the owning ContractActivity passes in a list that the adapter keeps by
 * reference and changes through clear, setDataList and addDataList. Each of these calls
 * notifyDataSetChanged so the list redraws. getView reuses row views through a ViewHolder stored
 * as the view tag and fills each row from the ContentBean at that position. It compares party ids
 * with the trade id read from SharedPreferencesUtil to choose which counterparty name and status
 * text the current user sees. A tap opens one of two detail screens, chosen by the lock flag, and
 * a long press opens InvoiceInformation.
 */
package com.brilaria.yumi.apps.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brilaria.yumi.apps.activity.goodsbuysaleactivity.ChdContractDetailActivity;
import com.brilaria.yumi.apps.activity.goodsbuysaleactivity.ContractActivity;
import com.brilaria.yumi.apps.activity.goodsbuysaleactivity.ContractDetailActivity;
import com.brilaria.yumi.apps.activity.goodsbuysaleactivity.InvoiceInformation;
import com.brilaria.yumi.apps.bean.ContractBean;
import com.brilaria.yumi.apps.utils.SharedPreferencesUtil;
import com.brilaria.yumi.service.NumberUtil;
import com.brilaria.zhiying.yumi.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class ContractListAdapter extends BaseAdapter {
	/**
	 * The constructor stores the caller's list itself, so setDataList and addDataList also change
	 * the caller's list. getCount and getItem read it directly, so it must be non-null whenever
	 * the list is shown.
	 */
	List<ContractBean.DataBean.ContentBean> list;
	/**
	 * Renders createDate as year-month-day digits in the device's default time zone.
	 */
	protected SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
	private Context context;
	/**
	 * getView calls back into this screen to fetch deposit data for rows whose message is still
	 * empty.
	 */
	ContractActivity activity;

	public ContractListAdapter(Context context, List<ContractBean.DataBean.ContentBean> ents, ContractActivity activity) {
		super();
		this.context = context;
		this.list = ents;
		this.activity=activity;
	}

	/**
	 * Only this method checks for null; every other list method assumes a non-null list.
	 */
	public void clear() {
		if (list != null) {
			list.clear();
			notifyDataSetChanged();
		}
	}

	/**
	 * Replaces the contents in place instead of swapping the reference, so holders of getList()
	 * see the new rows; a null argument makes addAll throw.
	 */
	public void setDataList(List<ContractBean.DataBean.ContentBean> objects) {
		list.clear();
		list.addAll(objects);
		notifyDataSetChanged();
	}

	/**
	 * Appends after the existing rows without filtering out duplicates.
	 */
	public void addDataList(List<ContractBean.DataBean.ContentBean> objects) {
		list.addAll(objects);
		notifyDataSetChanged();
	}

	public List<ContractBean.DataBean.ContentBean> getList(){
		return list;
	}


	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public ContractBean.DataBean.ContentBean getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row id is the index, so ids change when rows are replaced or reordered.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		// Views are looked up only for freshly inflated rows. Recycled rows reuse the holder from
		// the tag and keep whatever text the previous bind left unless a branch below overwrites
		// it.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = View.inflate(context, R.layout.contract_item, null);
			viewHolder.no = (TextView) convertView.findViewById(R.id.tv_no);
			viewHolder.price = (TextView) convertView.findViewById(R.id.tv_price);
			viewHolder.num = (TextView) convertView.findViewById(R.id.tv_num);
			viewHolder.time = (TextView) convertView.findViewById(R.id.tv_time);
			viewHolder.com = (TextView) convertView.findViewById(R.id.tv_name);
			viewHolder.setName = (TextView) convertView.findViewById(R.id.tv_set_name);
			viewHolder.item = (LinearLayout) convertView.findViewById(R.id.ll_item);
			viewHolder.tvState = (TextView) convertView.findViewById(R.id.tv_state);
			viewHolder.lltips = (LinearLayout) convertView.findViewById(R.id.ll_tips);
			viewHolder.tvtips = (TextView) convertView.findViewById(R.id.tv_tips);
			viewHolder.view = (LinearLayout) convertView.findViewById(R.id.ll_view);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		viewHolder.no.setText(list.get(position).getNo());
		// createDate is taken as epoch milliseconds.
		viewHolder.time.setText(sdf.format(new Date(list.get(position).getCreateDate())));
		viewHolder.com.setText(list.get(position).getPartyBName());
		viewHolder.price.setText(list.get(position).getDeliveryPrice());
		viewHolder.num.setText(list.get(position).getNum());
		// If the trade id equals partyAId, the user is party A and sees the buyer label with party
		// B's name; otherwise the user sees the seller label with party A's name. An empty name
		// shows as asterisks.
		String tradeId = SharedPreferencesUtil.getinstance(context).getString(SharedPreferencesUtil.XHTRADEID);
		if (list.get(position).getPartyAId().equals(tradeId)) {
			viewHolder.setName.setText("买方名称");
			if (TextUtils.isEmpty(list.get(position).getPartyBName())) {
				viewHolder.com.setText("****");
			} else {
				viewHolder.com.setText(list.get(position).getPartyBName());
			}
		} else {
			viewHolder.setName.setText("卖方名称");
			if (TextUtils.isEmpty(list.get(position).getPartyAName())) {
				viewHolder.com.setText("****");
			} else {
				viewHolder.com.setText(list.get(position).getPartyAName());
			}
		}
		// Platform states 1 and 2 mean awaiting confirmation and mask the counterparty name. The
		// text says awaiting seller when the user is party B in state 1, or awaiting buyer when
		// the user is party A in state 2; otherwise it shows plain pending.
		if (list.get(position).getPlatform_order_state().equals("1")) {
			viewHolder.com.setText("****");
			if (list.get(position).getPartyBId().equals(tradeId))
				viewHolder.tvState.setText("待卖方确认");
			else
				viewHolder.tvState.setText("待确认");
		} else if (list.get(position).getPlatform_order_state().equals("2")) {
			viewHolder.com.setText("****");
			if (list.get(position).getPartyAId().equals(tradeId)) {
				viewHolder.tvState.setText("待买方确认");
			} else
				viewHolder.tvState.setText("待确认");

		} else if (list.get(position).getPlatform_order_state().equals("3")) {
			// Only platform state 3 with is_locked "0" shows contract progress; any other lock
			// value shows awaiting market confirmation and masks the name.
			if (list.get(position).getIs_locked().equals("0")) {//没有锁定
				// Contract states 2 and 3 are the deposit stage. The shortfall is con_num times
				// the user's per-unit deposit minus the deposit received, rounded via
				// NumberUtil.roundUp to 2 places. For example, 100 × 5.5 − 300 gives 250. An empty
				// or non-numeric string makes parseDouble throw NumberFormatException.
				if (list.get(position).getState().equals("2") || list.get(position).getState().equals("3")) {
					double conNum; //合同数量
					double hzhtdj;  //本方保证金
					double hzhtdjCur; //本方已有保证金
					String score_proportion;  //保证金缺额
					// Party B uses the B deposit fields; any other user, including a non-party,
					// falls to the A fields.
					if (list.get(position).getPartyBId().equals(tradeId)) //乙方
					{
						hzhtdj = Double.parseDouble(list.get(position).getPartyBDeposit());
						hzhtdjCur = Double.parseDouble(list.get(position).getHave_partyB_deposit());
						score_proportion = NumberUtil.roundUp(Double.parseDouble(list.get(position).getCon_num()) * hzhtdj - Double.parseDouble(list.get(position).getReceive_partyB_deposit()), 2);
					} else {//甲方
						hzhtdj = Double.parseDouble(list.get(position).getPartyADeposit());
						hzhtdjCur = Double.parseDouble(list.get(position).getHave_partyA_deposit());
						score_proportion = NumberUtil.roundUp(Double.parseDouble(list.get(position).getCon_num()) * hzhtdj - Double.parseDouble(list.get(position).getReceive_partyA_deposit()), 2);
					}
					conNum = Double.parseDouble(list.get(position).getCon_num());

					// While msg is empty, each bind of this row calls getFundData and getMessage
					// on the activity with the row position and flag "1". These calls repeat on
					// every redraw until msg is filled.
					if (TextUtils.isEmpty(list.get(position).getMsg())) {
						activity.getFundData( conNum,  hzhtdj,  hzhtdjCur,  activity,  position,  "1",  score_proportion) ;
						activity.getMessage(position,"1");
					}
					// isEnough chooses between the stored msg and fixed text saying the full
					// deposit is still waiting to be deducted.
					if (list.get(position).isEnough()) {
						viewHolder.view.setVisibility(View.VISIBLE);
						viewHolder.tvState.setText(list.get(position).getMsg());
					}else {
						viewHolder.view.setVisibility(View.VISIBLE);
						viewHolder.tvState.setText("等待扣除全额保证金");
					}
				} else {
					// The other contract states map to fixed progress texts. A state outside these
					// cases leaves tvState unchanged from the previous bind.
					viewHolder.view.setVisibility(View.VISIBLE);
					switch (list.get(position).getState()) {
						case "0":
							viewHolder.tvState.setText("归档完毕，结束");
							break;
						case "1":
							viewHolder.tvState.setText("合同未生效，市场审核处理中");
							break;
						case "4":
							viewHolder.tvState.setText("等待交货");
							break;
						case "5":
							viewHolder.tvState.setText("交货中");
							break;
						case "6":
							viewHolder.tvState.setText("交货完毕，发票处理中");
							break;
						case "7":
							viewHolder.tvState.setText("票处理完毕，尾款处理中");
							break;
						case "8":
							viewHolder.tvState.setText("尾款处理完毕，平台归档中");
							break;
					}
				}
			}else{ //已锁定
				viewHolder.view.setVisibility(View.VISIBLE);
				viewHolder.tvState.setText("等待市场确认");
				viewHolder.com.setText("****");
			}
		} else {
			// Any other platform state masks the name and sets pending text only when the user is
			// party A or party B.
			viewHolder.com.setText("****");
			if (list.get(position).getPartyBId().equals(tradeId)) {
				viewHolder.tvState.setText("待确认");
			} if (list.get(position).getPartyAId().equals(tradeId)) {
				viewHolder.tvState.setText("待确认");
			}
		}
		// The listener captures this holder and reads the status text when the row is clicked, so
		// the detail screen title matches what the row currently shows.
		final ViewHolder viewHolder2 = viewHolder;
		// Listeners are replaced on every bind, so a recycled view always acts on its current
		// position.
		viewHolder.item.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Unlocked contracts open ContractDetailActivity with the full contract.
				// Assignable quantity and floating deposit come from the user's own side: A if the
				// user matches partyAId, otherwise B.
				if (list.get(position).getIs_locked().equals("0")) {
					Intent intent = new Intent(context, ContractDetailActivity.class);
					intent.putExtra("id", list.get(position).getId());
					intent.putExtra("no", list.get(position).getNo());
					String maxnum, fdbzj;
					if (list.get(position).getPartyAId().equals(tradeId)) {
						maxnum = list.get(position).getMay_assigned_num_a();
						fdbzj = list.get(position).getHave_partyA_float_deposit();
					} else {
						maxnum = list.get(position).getMay_assigned_num_b();
						fdbzj = list.get(position).getHave_partyB_float_deposit();
					}
					intent.putExtra("maxnum", maxnum);
					intent.putExtra("price", list.get(position).getDeliveryPrice());
					intent.putExtra("type", list.get(position).getTradeType());
					intent.putExtra("code", list.get(position).getCode());
					intent.putExtra("ctype", list.get(position).getContract_type());
					intent.putExtra("goodtype", list.get(position).getType());
					intent.putExtra("partyAId", list.get(position).getPartyAId());
					intent.putExtra("partyBId", list.get(position).getPartyBId());
					intent.putExtra("state", list.get(position).getState());
					intent.putExtra("upFileType", list.get(position).getUpFileType());
					intent.putExtra("num", list.get(position).getCon_num());
					intent.putExtra("price", list.get(position).getDeliveryPrice());
					// Delivery bounds and the contract date are sent as the string forms of their
					// raw values.
					String start = String.valueOf(list.get(position).getDeliveryTimeStart());
					String stop = String.valueOf(list.get(position).getDeliveryTimeEnd());
					intent.putExtra("start", start);
					intent.putExtra("end", stop);
					intent.putExtra("address", list.get(position).getDeliverySite());
					intent.putExtra("jd", list.get(position).getState());
					intent.putExtra("bzj", list.get(position).getDeposit());
					intent.putExtra("fdbzj", fdbzj);
					intent.putExtra("yjhsl", list.get(position).getRealityNum());
					intent.putExtra("time", String.valueOf(list.get(position).getContractDate()));
					intent.putExtra("AName", list.get(position).getPartyAName());
					intent.putExtra("BName", list.get(position).getPartyBName());
					intent.putExtra("BDeposit", list.get(position).getPartyBDeposit());
					intent.putExtra("ADeposit", list.get(position).getPartyADeposit());
					intent.putExtra("AHaveDeposit", list.get(position).getHave_partyA_deposit());
					intent.putExtra("BHaveDeposit", list.get(position).getHave_partyB_deposit());
					intent.putExtra("AReceive", list.get(position).getReceive_partyA_deposit());
					intent.putExtra("BReceive", list.get(position).getReceive_partyB_deposit());
					intent.putExtra("variety", list.get(position).getVariety());
					intent.putExtra("out_warehouse_time_note", list.get(position).getOut_warehouse_time_note());
					intent.putExtra("payment_note", list.get(position).getPayment_note());
					intent.putExtra("outBoundAbility", list.get(position).getOutBoundAbility());
					intent.putExtra("firstGoodPayment", list.get(position).getFirstGoodPayment());
					intent.putExtra("list", list.get(position).getDelivery_points());
					intent.putExtra("jhfs", list.get(position).getUpFileType());
					context.startActivity(intent);
				} else {
					// Locked contracts open ChdContractDetailActivity with only ids, type, parties
					// and state, plus flag "1", the lock value and show "no".
					Intent intent = new Intent(context, ChdContractDetailActivity.class);
					intent.putExtra("id", list.get(position).getId());
					intent.putExtra("price", list.get(position).getDeliveryPrice());
					intent.putExtra("type", list.get(position).getTradeType());
					intent.putExtra("code", list.get(position).getCode());
					intent.putExtra("ctype", list.get(position).getContract_type());
					intent.putExtra("goodtype", list.get(position).getType());
					intent.putExtra("partyAId", list.get(position).getPartyAId());
					intent.putExtra("partyBId", list.get(position).getPartyBId());
					intent.putExtra("state", list.get(position).getState());
					intent.putExtra("flag", "1");
					intent.putExtra("isSure", list.get(position).getIs_locked());
					intent.putExtra("show", "no");
					intent.putExtra("title", viewHolder2.tvState.getText().toString());//标题
					context.startActivity(intent);
				}
			}
		});
		// A long press opens invoice information whatever the lock or state. Returning true
		// consumes the event, so no click follows.
		viewHolder.item.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				String state = list.get(position).getState();
				Intent intent = new Intent(context, InvoiceInformation.class);
				String tradeId = SharedPreferencesUtil.getinstance(context).getString(SharedPreferencesUtil.XHTRADEID);
				intent.putExtra("type", list.get(position).getType());
				intent.putExtra("partb", list.get(position).getPartyBId());
				intent.putExtra("id", list.get(position).getId());
				intent.putExtra("no", list.get(position).getNo());
				context.startActivity(intent);
				return true;
			}
		});
		return convertView;
	}

	/**
	 * Kept in each row's tag so findViewById runs only when a row is first inflated.
	 */
	class ViewHolder {
		TextView no;
		TextView price;
		TextView num;
		TextView time;
		TextView com;
		TextView setName;
		LinearLayout item;
		TextView tvState;

		TextView tvtips;
		LinearLayout view;
		LinearLayout lltips;
	}

}
