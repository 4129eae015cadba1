/*
 * Shows cash history records, one row per entry, with type, amount, date, status, bank name and a
 * card number cut down to its last four characters.
 */
package com.brilaria.yumi.apps.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.brilaria.yumi.entity.trade.CashHistoryData;
import com.brilaria.yumi.tools.MyViewHolder;
import com.brilaria.zhiying.yumi.R;

import java.util.List;

public class CashHistoryAdapter extends ArrayAdapter<CashHistoryData> {
    Context context;
    List<CashHistoryData> objects;
    /**
     * The list given to the superclass constructor is also kept in objects. getView and setItems
     * work directly on this field.
     */
    public CashHistoryAdapter(Context context, int resource, List<CashHistoryData> objects) {
        super(context, resource, objects);
        this.context = context;
        this.objects = objects;
    }
    /**
     * A null or empty list returns at once, so even with isClearOld set to true the old rows stay.
     * Otherwise the old rows are cleared only when isClearOld is true, and the new ones are
     * appended.
     */
    public void setItems(List<CashHistoryData> list, boolean isClearOld){
        if(list == null || list != null && list.size() == 0)//不覆盖原数据
            return;
        if(isClearOld)
            objects.clear();
        if(list != null){
            objects.addAll(list);
            notifyDataSetChanged();
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_cash_history, null);
        }
        TextView tvCashType = (TextView) MyViewHolder.get(convertView, R.id.tv_cashtype);
        TextView tvMakeMoney = (TextView) MyViewHolder.get(convertView, R.id.tv_makeMoney);
        TextView tvTime = (TextView) MyViewHolder.get(convertView, R.id.tv_time);
        TextView tvStatus = (TextView) MyViewHolder.get(convertView, R.id.tv_status);
        TextView tvBankName = (TextView) MyViewHolder.get(convertView, R.id.tv_bankname);
        TextView tvBankcardNum= (TextView) MyViewHolder.get(convertView, R.id.tv_bankcard_num);

        CashHistoryData cashhistoryData = objects.get(position);
        tvCashType.setText(cashhistoryData.getType());
        tvMakeMoney.setText(cashhistoryData.getAmount());
        tvTime.setText(cashhistoryData.getDate());
        tvStatus.setText(cashhistoryData.getStatus());
        tvBankName.setText(cashhistoryData.getBankName());
        // Only the last four characters of the account are shown, so "1234567890" gives "7890",
        // inserted into the lable_cardnum_last string. A null or empty account shows "****", and a
        // non-empty account shorter than four characters makes substring throw.
        tvBankcardNum.setText(context.getResources().getString(R.string.lable_cardnum_last, TextUtils.isEmpty(cashhistoryData.getBankAccount())? "****" : cashhistoryData.getBankAccount().substring(cashhistoryData.getBankAccount().length()-4, cashhistoryData.getBankAccount().length())));

        return convertView;
    }

}
