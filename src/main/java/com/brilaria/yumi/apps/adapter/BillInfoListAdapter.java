/*
 * Shows a list of invoice (tax) records in a ListView row layout with tax ID, taxpayer, phone and
 * address. The first position is marked as the default entry. The edit link opens
 * AddBillInfoActivity with the record's fields plus a "checked" flag. Tapping the row hands the
 * four fields back to the owning BillInfoActivity through returnMsg. The list is shared with the
 * caller, and clear, setDataList and addDataList change it in place before refreshing.
 */
package com.brilaria.yumi.apps.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brilaria.yumi.apps.activity.goodsbuysaleactivity.AddBillInfoActivity;
import com.brilaria.yumi.apps.activity.goodsbuysaleactivity.BillInfoActivity;
import com.brilaria.yumi.apps.bean.BillInfoBean;
import com.brilaria.yumi.tools.MyViewHolder;
import com.brilaria.zhiying.yumi.R;

import java.text.SimpleDateFormat;
import java.util.List;

/*
* 选择发票信息的接口的适配器
* */
public class BillInfoListAdapter extends BaseAdapter {
    private Context context;
    /**
     * This is the caller's own list, changed in place by every update method.
     */
    List<BillInfoBean.DataBean.ContentBean> list;
    BillInfoActivity activity;
    protected SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");

    /**
     * activity receives the row taps, and context is used to inflate rows and start the edit
     * screen.
     */
    public BillInfoListAdapter(Context context, List<BillInfoBean.DataBean.ContentBean> list, BillInfoActivity activity) {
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

    /**
     * Clears first and then copies. Passing the list returned by getList would therefore empty it
     * before the copy and leave no rows.
     */
    public void setDataList(List<BillInfoBean.DataBean.ContentBean> objects) {
        list.clear();
        list.addAll(objects);
        notifyDataSetChanged();
    }

    /**
     * Appends to the end, for example to add the next page below the rows already shown.
     */
    public void addDataList(List<BillInfoBean.DataBean.ContentBean> objects) {
        this.list.addAll(objects);
        notifyDataSetChanged();
    }

    public List<BillInfoBean.DataBean.ContentBean> getList() {
        return list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public BillInfoBean.DataBean.ContentBean getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row id is simply the position.
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        // Inflates only when there is no recycled view; otherwise the old row is refilled.
        if (view == null) view = android.view.View.inflate(context, R.layout.billinfolist, null);

        final TextView tv_no = MyViewHolder.get(view, R.id.tv_no);
        TextView tv_name = MyViewHolder.get(view, R.id.tv_name);
        TextView tv_phone = MyViewHolder.get(view, R.id.tv_phone);
        TextView tv_address = MyViewHolder.get(view, R.id.tv_address);
        final TextView tv_update = MyViewHolder.get(view, R.id.tv_update);
        LinearLayout ll_item = MyViewHolder.get(view, R.id.ll_item);
        TextView tv_def = MyViewHolder.get(view, R.id.tv_def);

        tv_no.setText("税务登记号:  " + list.get(i).getTaxID());
        tv_name.setText(list.get(i).getTaxpayer());
        tv_phone.setText("手机号:  " + list.get(i).getComPhone());
        tv_address.setText("地址:  " + list.get(i).getComAddress());

        // Only position 0 shows the default marker. Both branches set visibility because a
        // recycled row keeps whatever it had before.
        if (i == 0)
            tv_def.setVisibility(View.VISIBLE);
        else
            tv_def.setVisibility(View.GONE);

        tv_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both branches send the same five extras. Only "checked" differs: "true" for
                // position 0 and another value for the other rows.
                if (i == 0) {
                    Intent intent = new Intent(context, AddBillInfoActivity.class);
                    intent.putExtra("no", list.get(i).getTaxID());
                    intent.putExtra("name", list.get(i).getTaxpayer());
                    intent.putExtra("phone", list.get(i).getComPhone());
                    intent.putExtra("address", list.get(i).getComAddress());
                    intent.putExtra("id", list.get(i).getId());
                    intent.putExtra("checked", "true");
                    context.startActivity(intent);
                } else {
                    Intent intent = new Intent(context, AddBillInfoActivity.class);
                    intent.putExtra("no", list.get(i).getTaxID());
                    intent.putExtra("name", list.get(i).getTaxpayer());
                    intent.putExtra("phone", list.get(i).getComPhone());
                    intent.putExtra("address", list.get(i).getComAddress());
                    intent.putExtra("id", list.get(i).getId());
                    intent.putExtra("checked", "flase");
                    context.startActivity(intent);
                }
            }
        });
        // Values are read from the list when the tap happens. They are returned in the order name,
        // tax number, phone, address.
        ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String taxName = list.get(i).getTaxpayer();
                String taxNum = list.get(i).getTaxID();
                String taxPhone = list.get(i).getComPhone();
                String taxAddress = list.get(i).getComAddress();
                activity.returnMsg(taxName, taxNum, taxPhone, taxAddress);
            }
        });
        return view;
    }
}
