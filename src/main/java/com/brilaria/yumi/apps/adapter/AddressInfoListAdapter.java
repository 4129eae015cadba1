/*
 * Lists saved mailing addresses for AddressInfoActivity, one row per AddressListBean content item.
 * Each row shows the contact, phone, mailbox, address and a default tag. Rows are recycled through
 * convertView, and their children are looked up with MyViewHolder.get. Tapping the edit link opens
 * AddAddressInfoActivity prefilled with the row's fields, and tapping the row hands those fields
 * back to the activity's returnMsg.
 */
package com.brilaria.yumi.apps.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brilaria.yumi.apps.activity.goodsbuysaleactivity.AddAddressInfoActivity;
import com.brilaria.yumi.apps.activity.goodsbuysaleactivity.AddressInfoActivity;
import com.brilaria.yumi.apps.bean.AddressListBean;
import com.brilaria.yumi.tools.MyViewHolder;
import com.brilaria.zhiying.yumi.R;

import java.text.SimpleDateFormat;
import java.util.List;

public class AddressInfoListAdapter extends BaseAdapter {
    private Context context;
    List<AddressListBean.DataBean.ContentBean> list;
    AddressInfoActivity activity;
    protected SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");

    public AddressInfoListAdapter(Context context, List<AddressListBean.DataBean.ContentBean> list, AddressInfoActivity activity) {
        this.context = context;
        this.list = list;
        this.activity = activity;
    }

    /**
     * Does nothing when list is null; otherwise empties it in place and redraws.
     */
    public void clear() {
        if (list != null) {
            list.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * Unlike clear, this assumes both list and objects are non-null. Passing the adapter's own
     * list leaves it empty, because clear runs first.
     */
    public void setDataList(List<AddressListBean.DataBean.ContentBean> objects) {
        list.clear();
        list.addAll(objects);
        notifyDataSetChanged();
    }

    public void addDataList(List<AddressListBean.DataBean.ContentBean> objects) {
        list.addAll(objects);
        notifyDataSetChanged();
    }

    public List<AddressListBean.DataBean.ContentBean> getList() {
        return list;
    }


    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public AddressListBean.DataBean.ContentBean getItem(int i) {
        return list.get(i);
    }

    /**
     * The row position doubles as the id.
     */
    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        // A recycled row is reused as it is. Every text and visibility below must therefore be set
        // on each call, or the row keeps the previous item's values.
        if (view == null) {
            view = View.inflate(context, R.layout.address_item, null);
        }

        TextView tvName = MyViewHolder.get(view, R.id.tv_name);
        TextView tvDef = MyViewHolder.get(view, R.id.tv_def);
        TextView tvPhone = MyViewHolder.get(view, R.id.tv_phone);
        TextView tvCode = MyViewHolder.get(view, R.id.tv_code);
        TextView tvAddress = MyViewHolder.get(view, R.id.tv_address);
        TextView tvUpdate = MyViewHolder.get(view, R.id.tv_update);
        LinearLayout llItem = MyViewHolder.get(view, R.id.ll_item);

        tvName.setText(list.get(position).getContacts());
        tvPhone.setText(list.get(position).getPhone());
        tvCode.setText(list.get(position).getMailbox());
        tvAddress.setText(list.get(position).getMailingAddress());

        // The default tag shows only when is_checked is exactly "1"; null or any other value hides
        // it. Every branch sets the visibility, so a reused row never keeps an old tag.
        if (list.get(position).getIs_checked() != null) {

            if (list.get(position).getIs_checked().equals("1")) {
                tvDef.setVisibility(View.VISIBLE);
            } else {
                tvDef.setVisibility(View.GONE);
            }
        } else {
            tvDef.setVisibility(View.GONE);
        }

        tvUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The def extra comes from the row position, not from is_checked. Row 0 sends
                // "true" and every other row sends "false", so an item at position 2 sends "false"
                // whatever its is_checked holds.
                if (position == 0) {
                    Intent intent = new Intent(context, AddAddressInfoActivity.class);
                    intent.putExtra("id", list.get(position).getId());
                    intent.putExtra("name", list.get(position).getContacts());
                    intent.putExtra("def", "true");
                    intent.putExtra("phone", list.get(position).getPhone());
                    intent.putExtra("code", list.get(position).getMailbox());
                    intent.putExtra("address", list.get(position).getMailingAddress());
                    context.startActivity(intent);
                } else {
                    Intent intent = new Intent(context, AddAddressInfoActivity.class);
                    intent.putExtra("id", list.get(position).getId());
                    intent.putExtra("name", list.get(position).getContacts());
                    intent.putExtra("def", "false");
                    intent.putExtra("phone", list.get(position).getPhone());
                    intent.putExtra("code", list.get(position).getMailbox());
                    intent.putExtra("address", list.get(position).getMailingAddress());
                    context.startActivity(intent);
                }
            }
        });

        // Returns the row's contact, phone, mailbox, address and id to the activity, in that
        // argument order.
        llItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = list.get(position).getContacts();
                String phone = list.get(position).getPhone();
                String code = list.get(position).getMailbox();
                String address = list.get(position).getMailingAddress();
                String id = list.get(position).getId();
                activity.returnMsg(name, phone, code, address, id);
            }
        });
        return view;
    }
}
