/*
 * BaseAdapter that lists bank accounts in a ListView, using the list the caller passes in. getView
 * fills each row through MyViewHolder.get lookups. Tapping a row sends its bank, account holder,
 * account number and id back through BankInfoActivity.returnMsg. The edit button opens
 * AddBankInfoActivity filled with the same fields. setDataList replaces the contents and
 * addDataList appends, both on the shared list.
 */
package com.brilaria.yumi.apps.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brilaria.yumi.apps.activity.goodsbuysaleactivity.AddBankInfoActivity;
import com.brilaria.yumi.apps.activity.goodsbuysaleactivity.BankInfoActivity;
import com.brilaria.yumi.apps.bean.BankListBean;
import com.brilaria.yumi.tools.MyViewHolder;
import com.brilaria.zhiying.yumi.R;

import java.text.SimpleDateFormat;
import java.util.List;

public class BankInfoListAdapter extends BaseAdapter {

    private Context context;
    BankInfoActivity activity;
    List<BankListBean.DataBean.ContentBean> list;
    protected SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");

    public BankInfoListAdapter(Context context, List<BankListBean.DataBean.ContentBean> list, BankInfoActivity activity) {
        this.context = context;
        this.list = list;
        this.activity = activity;
    }

    /**
     * The null check lets clear run on an adapter built with a null list.
     */
    public void clear() {
        if (list != null) {
            list.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * Replaces the contents in place. If objects is the very list held here, clear() empties it
     * first and nothing is added back.
     */
    public void setDataList(List<BankListBean.DataBean.ContentBean> objects) {
        list.clear();
        list.addAll(objects);
        notifyDataSetChanged();
    }

    public void addDataList(List<BankListBean.DataBean.ContentBean> objects) {
        list.addAll(objects);
        notifyDataSetChanged();
    }

    public List<BankListBean.DataBean.ContentBean> getList() {
        return list;
    }

    @Override
    public int getCount() {
        return list.size();

    }

    @Override
    public BankListBean.DataBean.ContentBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A recycled convertView is reused as is. The layout is inflated only when none is
        // provided.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.bank_item, null);
        }
        TextView tv_name = (TextView) MyViewHolder.get(convertView, R.id.tv_name);
        TextView tv_def = (TextView) MyViewHolder.get(convertView, R.id.tv_def);
        TextView tv_update = (TextView) MyViewHolder.get(convertView, R.id.tv_update);
        TextView tv_bank_name = (TextView) MyViewHolder.get(convertView, R.id.tv_bank_name);
        TextView tv_bank_no = (TextView) MyViewHolder.get(convertView, R.id.tv_bank_no);
        LinearLayout ll_item = (LinearLayout) MyViewHolder.get(convertView, R.id.ll_item);
        tv_name.setText(list.get(position).getBank());
        // The default marker is shown only when is_checked is exactly "1". Null or any other value
        // hides it. Both branches are needed because a recycled row may still show the marker.
        if (list.get(position).getIs_checked() != null) {
            if (list.get(position).getIs_checked().equals("1")) {
                tv_def.setVisibility(View.VISIBLE);
            } else {
                tv_def.setVisibility(View.GONE);
            }
        } else {
            tv_def.setVisibility(View.GONE);
        }
        tv_bank_name.setText(list.get(position).getBankUserName());
        tv_bank_no.setText(list.get(position).getBankAccount());
        // The listener is replaced on each getView and captures this call's position, so it reads
        // list.get(position) at click time.
        tv_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both branches send the same extras except "checked". Row 0 passes "true", and
                // every other row passes the other string shown.
                if (position == 0) {
                    Intent intent = new Intent(context, AddBankInfoActivity.class);
                    intent.putExtra("name", list.get(position).getBank());
                    intent.putExtra("bankname", list.get(position).getBankUserName());
                    intent.putExtra("no", list.get(position).getBankAccount());
                    intent.putExtra("id", list.get(position).getId());
                    intent.putExtra("checked", "true");
                    context.startActivity(intent);
                } else {
                    Intent intent = new Intent(context, AddBankInfoActivity.class);
                    intent.putExtra("name", list.get(position).getBank());
                    intent.putExtra("bankname", list.get(position).getBankUserName());
                    intent.putExtra("no", list.get(position).getBankAccount());
                    intent.putExtra("id", list.get(position).getId());
                    intent.putExtra("checked", "flase");
                    context.startActivity(intent);
                }

            }
        });

        ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The four fields are read at click time and passed to returnMsg in this order:
                // bank, account holder name, account number, id.
                String bank = list.get(position).getBank();
                String bankUserName = list.get(position).getBankUserName();
                String bankAccount = list.get(position).getBankAccount();
                String id = list.get(position).getId();
                activity.returnMsg(bank, bankUserName, bankAccount, id);
            }
        });

        return convertView;
    }

}
