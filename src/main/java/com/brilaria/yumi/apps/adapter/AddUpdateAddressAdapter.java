/*
 * Backs a list of editable pickup points for the goods-update screen. Each row shows a name field
 * and an address field bound to one GoodsAddBean in the shared list. Each edit is copied straight
 * back into that bean, so the list passed in by the activity holds the current text without a
 * separate save step. The first row carries the add button and the name section, and every other
 * row carries a delete button. Both buttons hand the same list object to GoodsUpdateEntryActivity.
 */
package com.brilaria.yumi.apps.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brilaria.yumi.apps.activity.goodsbuysaleactivity.GoodsUpdateEntryActivity;
import com.brilaria.yumi.apps.bean.GoodsAddBean;
import com.brilaria.zhiying.yumi.R;

import java.util.List;

public class AddUpdateAddressAdapter extends BaseAdapter implements View.OnClickListener {
    private Context context;
    private List<GoodsAddBean> data;
    private GoodsUpdateEntryActivity activity;

    /**
     * Receives the Integer tag of a clicked view through onClick. It stays null until setListener
     * is called.
     */
    private OnClickItemListener listener;

    List<GoodsAddBean> list;

    public void setListener(OnClickItemListener listener) {
        this.listener = listener;
    }

    public interface OnClickItemListener {
        public void onOnclickItem(int p);
    }

    public AddUpdateAddressAdapter(Context context, List<GoodsAddBean> data, GoodsUpdateEntryActivity activity) {
        this.context = context;
        this.activity = activity;
        this.data = data;
    }

    /**
     * Returns the live list rather than a copy, so the caller sees the edits that the text
     * watchers wrote into the beans.
     */
    public List<GoodsAddBean> getList() {
        return data;
    }

    /**
     * Replaces the contents in place, so the list object shared with the activity stays the same
     * one. A null argument is ignored. Passing the list this adapter already holds, such as the
     * one from getList, leaves it empty, because clear runs before addAll reads from it.
     */
    public void updateRes(List<GoodsAddBean> data) {
        if (data != null) {
            this.data.clear();
            this.data.addAll(data);
            notifyDataSetChanged(); // 通知数据发生变化
        }
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public GoodsAddBean getItem(int i) {
        return data.get(i);
    }

    /**
     * The row position doubles as the id, so an item's id changes when rows before it are removed.
     */
    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        // A fresh row is inflated on every call and the recycled view is not reused. Each row
        // therefore gets its own new watchers and click listeners instead of adding to old ones.
        view = View.inflate(context, R.layout.goods_add, null);
        final ViewHolder holder = new ViewHolder();
        holder.tvWareName = (EditText) view.findViewById(R.id.et_ware_name);
        holder.tvAddressName = (EditText) view.findViewById(R.id.et_address_name);
        holder.ivDel = (ImageView) view.findViewById(R.id.iv_delete);
        holder.ivAdd = (ImageView) view.findViewById(R.id.iv_add);
        holder.llName = (LinearLayout) view.findViewById(R.id.ll_name);
        view.setTag(holder);

        // Only row 0 gets the add button and the name section. For example, with three points,
        // rows 1 and 2 show only the delete button and hide the name section.
        if (position == 0) {
            holder.ivAdd.setVisibility(View.VISIBLE);
            holder.ivDel.setVisibility(View.GONE);
            holder.llName.setVisibility(View.VISIBLE);
        } else {
            holder.ivDel.setVisibility(View.VISIBLE);
            holder.ivAdd.setVisibility(View.GONE);
            holder.llName.setVisibility(View.GONE);
        }
        // The text is filled in before the watchers are attached, so setting it here does not
        // write back into the bean.
        holder.tvWareName.setText(data.get(position).getPointName());
        holder.tvAddressName.setText(data.get(position).getPointAddress());
        // Copies the name text into the bean at this position after each change. The position is
        // fixed when the row is built.
        holder.tvWareName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                data.get(position).setPointName(holder.tvWareName.getText().toString());
            }
        });
        // Writes the same name value into the same bean after each change, alongside the watcher
        // above.
        holder.tvWareName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                data.get(position).setPointName(holder.tvWareName.getText().toString());
            }
        });
        // Keeps the bean's address in step with the address field.
        holder.tvAddressName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                data.get(position).setPointAddress(holder.tvAddressName.getText().toString());

            }
        });
        // Passes the whole shared list to the activity's AddAddress. What changes in the rows
        // afterwards depends on what the activity does with that list.
        holder.ivAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.AddAddress(data);

            }
        });
        // Passes the list and this row's position to delAddress. The position is the one captured
        // when the row was built.
        holder.ivDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.delAddress(data, position);
            }
        });
        return view;
    }

    /**
     * Holds the row's child views. It is stored as the row tag, but getView never reads it back.
     */
    class ViewHolder {
        TextView tvWareName;
        TextView tvAddressName;
        ImageView ivDel;
        ImageView ivAdd;
        LinearLayout llName;
    }

    /**
     * Casts the clicked view's tag to Integer and forwards it to the registered listener. If no
     * listener has been set, nothing happens.
     */
    @Override
    public void onClick(View v) {
        Integer p = (Integer) v.getTag();
        if (null != listener) {
            listener.onOnclickItem(p);
        }
    }
}
