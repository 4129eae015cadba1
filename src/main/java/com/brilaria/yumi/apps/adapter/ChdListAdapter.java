/*
 * Renders one row per contract for ContractActivity and opens a detail screen when a row is tapped
 * or long-pressed. getView fills the row from the ContentBean at that position. It picks the
 * counterparty label and name by comparing the bean's party ids with the trade id stored through
 * SharedPreferencesUtil. It then derives a status text from platform_order_state, is_locked and
 * state. For unlocked contracts in state 2 or 3, it asks the activity for fund data and a message
 * whenever the bean has no message yet. The list given to the constructor is kept by reference and
 * changed in place by clear, setDataList and addDataList.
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
import com.brilaria.yumi.apps.bean.GoodsAddBean;
import com.brilaria.yumi.apps.utils.SharedPreferencesUtil;
import com.brilaria.yumi.apps.utils.StringUtil;
import com.brilaria.yumi.service.NumberUtil;
import com.brilaria.zhiying.yumi.R;

import java.text.SimpleDateFormat;
import java.util.List;

public class ChdListAdapter extends BaseAdapter {
    private Context context;
    /**
     * Same instance the caller passed in, not a copy, so the mutators below change the caller's
     * list and getList returns that same object.
     */
    List<ContractBean.DataBean.ContentBean> list;
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Activity that getView calls to compute fund data and the status message for deposit states;
     * it is also passed back into getFundData as an argument.
     */
    ContractActivity activity;

    public ChdListAdapter(Context context, List<ContractBean.DataBean.ContentBean> objects, ContractActivity activity) {
        super();
        this.context = context;
        this.list = objects;
        this.activity = activity;
    }

    /**
     * Only this method checks for null; getCount, setDataList and addDataList dereference list
     * directly.
     */
    public void clear() {
        if (list != null) {
            list.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * Replaces the contents in place, so anyone holding the reference from getList sees the new
     * rows.
     */
    public void setDataList(List<ContractBean.DataBean.ContentBean> objects) {
        list.clear();
        list.addAll(objects);
        notifyDataSetChanged();
    }

    /**
     * Appends rows after the existing ones and refreshes the view.
     */
    public void addDataList(List<ContractBean.DataBean.ContentBean> objects) {
        list.addAll(objects);
        notifyDataSetChanged();
    }

    public List<ContractBean.DataBean.ContentBean> getList() {
        return list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public ContractBean.DataBean.ContentBean getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so an id names an index, not a contract, and changes
        // when the list is reloaded.
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {

        ViewHolder holder;
        // Inflation and view lookups happen only when no recycled row is supplied. A recycled row
        // reuses the holder stored in its tag, so every field is set again below, or it would keep
        // the previous contract's values.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.chd_contract_item, null);
            holder.no = convertView.findViewById(R.id.tv_no);
            holder.price = convertView.findViewById(R.id.tv_price);
            holder.num = convertView.findViewById(R.id.tv_num);
            holder.time = convertView.findViewById(R.id.tv_time);
            holder.com = convertView.findViewById(R.id.tv_name);
            holder.setName = convertView.findViewById(R.id.tv_set_name);
            holder.item = convertView.findViewById(R.id.ll_item);
            holder.tvState = convertView.findViewById(R.id.tv_state);
            holder.lltips = convertView.findViewById(R.id.ll_tips);
            holder.tvtips = convertView.findViewById(R.id.tv_tips);
            holder.view = convertView.findViewById(R.id.ll_view);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.no.setText(list.get(position).getNo());
        // With no delivery site, the first entry of the JSON delivery points is shown instead. If
        // that list is null or empty, the field is cleared.
        if (list.get(position).getDeliverySite() == null) {
            // JsonTolist parses the delivery_points JSON text into GoodsAddBean entries; a null
            // result is treated the same as an empty one.
            List<GoodsAddBean> deliveryPoints = StringUtil.JsonTolist(list.get(position).getDelivery_points(), GoodsAddBean.class);
            if (deliveryPoints != null && !deliveryPoints.isEmpty()) {
                holder.time.setText(deliveryPoints.get(0).getPointAddress());
            } else {
                holder.time.setText("");
            }
        } else {
            holder.time.setText(list.get(position).getDeliverySite());
        }
        holder.com.setText(list.get(position).getPartyBName());
        holder.price.setText(list.get(position).getDeliveryPrice());
        holder.num.setText(list.get(position).getNum());
        // Each later setVisibility call in this method also uses VISIBLE, so the container is
        // never hidden here.
        holder.view.setVisibility(View.VISIBLE);


        // Trade id of the signed-in user. It is compared with partyAId and partyBId throughout to
        // decide which side the user is on; the bean's id is the receiver of equals, so a null
        // party id throws.
        String xhuserid = SharedPreferencesUtil.getinstance(context).getString(SharedPreferencesUtil.XHTRADEID);
        // When the user is party A, the label reads as the buyer name and party B's name is shown;
        // otherwise the seller label and party A's name are shown. An empty name is masked as
        // ****, and the platform-state branches below may mask it again.
        if (list.get(position).getPartyAId().equals(xhuserid)) {
            holder.setName.setText("买方名称");
            if (TextUtils.isEmpty(list.get(position).getPartyBName())) {
                holder.com.setText("****");
            } else {
                holder.com.setText(list.get(position).getPartyBName());
            }
        } else {
            holder.setName.setText("卖方名称");
            if (TextUtils.isEmpty(list.get(position).getPartyAName())) {
                holder.com.setText("****");
            } else {
                holder.com.setText(list.get(position).getPartyAName());
            }
        }
        // Platform states 1 and 2 always mask the counterparty name. The status depends on the
        // viewer: in state 1 party B sees an awaiting-seller text, in state 2 party A sees an
        // awaiting-buyer text, and everyone else sees a plain pending text.
        if (list.get(position).getPlatform_order_state().equals("1")) {
            holder.com.setText("****");
            if (list.get(position).getPartyBId().equals(xhuserid)) {
                holder.tvState.setText("待卖方确认");
            } else {
                holder.tvState.setText("待确认");
            }


        } else if (list.get(position).getPlatform_order_state().equals("2")) {
            holder.com.setText("****");
            if (list.get(position).getPartyAId().equals(xhuserid)) {
                holder.tvState.setText("待买方确认");
            } else {
                holder.tvState.setText("待确认");
            }


        } else if (list.get(position).getPlatform_order_state().equals("3")) {
            // Under platform state 3, is_locked "0" leads to the contract-state status; any other
            // value shows the awaiting-market text and masks the name.
            if (list.get(position).getIs_locked().equals("0")) {
                // For states 2 and 3 the outstanding deposit is contract quantity times the
                // viewer's per-unit deposit, minus the amount already received, passed to
                // NumberUtil.roundUp with scale 2. For example, con_num 100, deposit 5.5 and
                // received 200 give 100 * 5.5 - 200 = 350. Party B uses the B fields, and any
                // other viewer uses the A fields.
                if (list.get(position).getState().equals("2") || list.get(position).getState().equals("3")) {

                    // Double.parseDouble throws on null or non-numeric text, so con_num and the
                    // deposit fields must hold numbers whenever this branch runs.
                    double get_contract_num = Double.parseDouble(list.get(position).getCon_num());
                    double get_partyB_deposit;
                    double get_partyB_have_deposit;
                    String fdbzj;
                    if (list.get(position).getPartyBId().equals(xhuserid)) {
                        get_partyB_deposit = Double.parseDouble(list.get(position).getPartyBDeposit());
                        get_partyB_have_deposit = Double.parseDouble(list.get(position).getHave_partyB_deposit());
                        fdbzj = NumberUtil.roundUp(get_contract_num * get_partyB_deposit - Double.parseDouble(list.get(position).getReceive_partyB_deposit()), 2);
                    } else {
                        get_partyB_deposit = Double.parseDouble(list.get(position).getPartyADeposit());
                        get_partyB_have_deposit = Double.parseDouble(list.get(position).getHave_partyA_deposit());
                        fdbzj = NumberUtil.roundUp(get_contract_num * get_partyB_deposit - Double.parseDouble(list.get(position).getReceive_partyA_deposit()), 2);
                    }
                    // The activity calls run only while the bean's msg is empty, so a row that
                    // already has a message does not trigger them again on later redraws.
                    if (TextUtils.isEmpty(list.get(position).getMsg())) {
                        activity.getFundData(get_contract_num, get_partyB_deposit, get_partyB_have_deposit, activity, position, "2", fdbzj);
                        activity.getMessage(position, "2");
                    }
                    // Until the bean reports enough, the status shows the waiting-for-full-deposit
                    // text instead of msg.
                    if (list.get(position).isEnough()) {
                        holder.view.setVisibility(View.VISIBLE);
                        holder.tvState.setText(list.get(position).getMsg());
                    } else {
                        holder.view.setVisibility(View.VISIBLE);
                        holder.tvState.setText("等待扣除全额保证金");
                    }

                } else {
                    holder.view.setVisibility(View.VISIBLE);

                    // Any other state clears tvState.
                    switch (list.get(position).getState()) {
                        case "0":
                            holder.tvState.setText("归档完毕，结束");
                            break;
                        case "1":
                            holder.tvState.setText("合同未生效，市场审核处理中");
                            break;
                        case "4":
                            holder.tvState.setText("等待交货");
                            break;
                        case "5":
                            holder.tvState.setText("交货中");
                            break;
                        case "6":
                            holder.tvState.setText("交货完毕，发票处理中");
                            break;
                        case "7":
                            holder.tvState.setText("票处理完毕，尾款处理中");
                            break;
                        case "8":
                            holder.tvState.setText("尾款处理完毕，平台归档中");
                            break;
                        default:
                            holder.tvState.setText("");
                            break;
                    }

                }

            } else {
                holder.view.setVisibility(View.VISIBLE);
                holder.tvState.setText("等待市场确认");
                holder.com.setText("****");
            }

        } else {
            // Any other platform state masks the name; the pending text is set only when the
            // user's id matches party B or party A.
            holder.com.setText("****");
            if (list.get(position).getPartyBId().equals(xhuserid)) {
                holder.tvState.setText("待确认");
            }
            if (list.get(position).getPartyAId().equals(xhuserid)) {
                holder.tvState.setText("待确认");
            }
        }
        // The listener captures the final position and reads list at click time. Unlocked
        // contracts open ContractDetailActivity with the full set of contract fields. Locked ones
        // open ChdContractDetailActivity with a shorter set, a fixed flag and show value, and the
        // status text currently shown.
        holder.item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (list.get(position).getIs_locked().equals("0")) {
                    Intent i = new Intent(context,
                            ContractDetailActivity.class);
                    i.putExtra("id", list.get(position).getId());
                    i.putExtra("no", list.get(position).getNo());
                    String maxnum;
                    String bzj;
                    // maxnum and the fdbzj extra follow the user's side: party A gets the A
                    // fields, and any other viewer gets the B fields.
                    if (list.get(position).getPartyAId().equals(xhuserid)) {
                        maxnum = list.get(position).getMay_assigned_num_a();
                        bzj = list.get(position).getHave_partyA_float_deposit();
                    } else {
                        maxnum = list.get(position).getMay_assigned_num_b();
                        bzj = list.get(position).getHave_partyB_float_deposit();
                    }
                    i.putExtra("maxnum", maxnum);
                    i.putExtra("type", list.get(position).getTradeType());
                    i.putExtra("code", list.get(position).getCode());
                    i.putExtra("ctype", list.get(position).getContract_type());
                    i.putExtra("goodtype", list.get(position).getType());
                    i.putExtra("partyAId", list.get(position).getPartyAId());
                    i.putExtra("partyBId", list.get(position).getPartyBId());
                    i.putExtra("state", list.get(position).getState());
                    i.putExtra("upFileType", list.get(position).getUpFileType());
                    i.putExtra("num", list.get(position).getCon_num());
                    i.putExtra("price", list.get(position).getDeliveryPrice());
                    // Delivery start and end, and the contract date below, are passed as text
                    // produced by String.valueOf.
                    String startTime = String.valueOf(list.get(position).getDeliveryTimeStart());
                    String endTime = String.valueOf(list.get(position).getDeliveryTimeEnd());
                    i.putExtra("start", startTime);
                    i.putExtra("end", endTime);
                    i.putExtra("address", list.get(position).getDeliverySite());
                    i.putExtra("jd", list.get(position).getState());
                    i.putExtra("bzj", list.get(position).getDeposit());
                    i.putExtra("fdbzj", bzj);
                    i.putExtra("yjhsl", list.get(position).getRealityNum());
                    i.putExtra("time", String.valueOf(list.get(position).getContractDate()));
                    i.putExtra("AName", list.get(position).getPartyAName());
                    i.putExtra("BName", list.get(position).getPartyBName());
                    i.putExtra("BDeposit", list.get(position).getPartyBDeposit());
                    i.putExtra("ADeposit", list.get(position).getPartyADeposit());
                    i.putExtra("AHaveDeposit", list.get(position).getHave_partyA_deposit());
                    i.putExtra("BHaveDeposit", list.get(position).getHave_partyB_deposit());
                    i.putExtra("AReceive", list.get(position).getReceive_partyA_deposit());
                    i.putExtra("BReceive", list.get(position).getReceive_partyB_deposit());
                    i.putExtra("variety", list.get(position).getVariety());
                    i.putExtra("out_warehouse_time_note", list.get(position).getOut_warehouse_time_note());
                    i.putExtra("payment_note", list.get(position).getPayment_note());
                    i.putExtra("outBoundAbility", list.get(position).getOutBoundAbility());
                    i.putExtra("firstGoodPayment", list.get(position).getFirstGoodPayment());
                    i.putExtra("list", list.get(position).getDelivery_points());
                    i.putExtra("jhfs", list.get(position).getUpFileType());
                    context.startActivity(i);
                } else {
                    Intent i = new Intent(context, ChdContractDetailActivity.class);
                    i.putExtra("id", list.get(position).getId());
                    i.putExtra("price", list.get(position).getDeliveryPrice());
                    i.putExtra("type", list.get(position).getTradeType());
                    i.putExtra("code", list.get(position).getCode());
                    i.putExtra("ctype", list.get(position).getContract_type());
                    i.putExtra("goodtype", list.get(position).getType());
                    i.putExtra("partyAId", list.get(position).getPartyAId());
                    i.putExtra("partyBId", list.get(position).getPartyBId());
                    i.putExtra("state", list.get(position).getState());
                    i.putExtra("flag", "2");
                    i.putExtra("isSure", list.get(position).getIs_locked());
                    i.putExtra("show", "no");
                    // Carries whatever text getView last wrote into tvState for this row, so the
                    // detail title matches the status the user saw.
                    i.putExtra("title", holder.tvState.getText().toString());
                    context.startActivity(i);
                }

            }
        });


        // A long press opens InvoiceInformation with the contract type, party B id, id and number.
        // Returning true consumes the event, so the tap handler does not also fire.
        holder.item.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {

                list.get(position).getState();
                Intent intent = new Intent(context, InvoiceInformation.class);
                SharedPreferencesUtil.getinstance(context).getString(SharedPreferencesUtil.XHTRADEID);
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
     * Holds the row's child views and is stored in the row's tag, so recycled rows skip
     * findViewById.
     */
    class ViewHolder {
        TextView price;
        TextView num;
        TextView time;
        LinearLayout item;
        TextView com;
        TextView setName;
        TextView no;
        TextView tvState;
        LinearLayout lltips;
        TextView tvtips;
        LinearLayout view;
    }

}
