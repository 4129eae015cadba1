/*
 * Shows an editable list of point entries, each row holding a name field and an address field,
 * backed by a caller-supplied list of GoodsAddBean that the adapter changes in place. Binding
 * fills both fields from the row's bean and attaches text watchers that copy each edit back into
 * that bean, so getGoodsList returns the entries with the user's typing already applied. Row 0
 * shows the add button and the name block, and every later row shows a delete button instead. Both
 * buttons hand the live list to the owning GoodsUpdateEntryActivity, which decides how to change
 * it and refresh the rows.
 */
package com.brilaria.yumi.apps.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brilaria.yumi.apps.activity.goodsbuysaleactivity.GoodsUpdateEntryActivity;
import com.brilaria.yumi.apps.bean.GoodsAddBean;
import com.brilaria.zhiying.yumi.R;

import java.util.List;

public class AddressUpdateAddAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The adapter stores the caller's list itself, so clear and updateRes change the same list
     * that any other holder of that reference sees.
     */
    List<GoodsAddBean> goodsList;
    Context context;
    GoodsUpdateEntryActivity activity;

    public AddressUpdateAddAdapter(Context context, List<GoodsAddBean> goodsList, GoodsUpdateEntryActivity activity) {
        this.context = context;
        this.goodsList = goodsList;
        this.activity = activity;
    }

    public void clear() {
        goodsList.clear();
        notifyDataSetChanged();
    }

    /**
     * A null argument is ignored and keeps the current rows, while an empty list removes every
     * row.
     */
    public void updateRes(List<GoodsAddBean> res) {
        if (res == null)
            return;
        goodsList.clear();
        goodsList.addAll(res);
        notifyDataSetChanged();
    }

    public List<GoodsAddBean> getGoodsList() {
        return goodsList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false gives the row layout params from
        // the RecyclerView without adding the row to it here.
        View v = LayoutInflater.from(context).inflate(R.layout.goods_add, parent, false);

        final MyViewHolder viewHolder = new MyViewHolder(v);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final MyViewHolder myViewHolder = (MyViewHolder) holder;
        GoodsAddBean bean = goodsList.get(position);
        // Only the first entry gets the add icon and the name block; every other entry shows the
        // delete icon and hides the name block. With three entries, position 0 shows add, and
        // positions 1 and 2 show delete.
        if (position == 0) {
            myViewHolder.ivAdd.setVisibility(View.VISIBLE);
            myViewHolder.ivDel.setVisibility(View.GONE);
            myViewHolder.llName.setVisibility(View.VISIBLE);
        } else {
            myViewHolder.ivDel.setVisibility(View.VISIBLE);
            myViewHolder.ivAdd.setVisibility(View.GONE);
            myViewHolder.llName.setVisibility(View.GONE);
        }

        // The watchers from the previous bind are removed before setText. Otherwise setting a
        // recycled row's text would fire them, and they would write this row's text into the bean
        // at their old position.
        myViewHolder.tvWareName.removeTextChangedListener(myViewHolder.nameWatcher);
        myViewHolder.tvWareName.removeTextChangedListener(myViewHolder.nameWatcher2);
        myViewHolder.tvAddressName.removeTextChangedListener(myViewHolder.addressWatcher);
        myViewHolder.tvWareName.setText(goodsList.get(position).getPointName());
        myViewHolder.tvAddressName.setText(goodsList.get(position).getPointAddress());
        // Each watcher captures the position from this bind and writes the whole field text into
        // that bean after every change.
        myViewHolder.tvWareName.addTextChangedListener(myViewHolder.nameWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String s = myViewHolder.tvWareName.getText().toString();
                goodsList.get(position).setPointName(s);
            }
        });

        myViewHolder.tvWareName.addTextChangedListener(myViewHolder.nameWatcher2 = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String s = myViewHolder.tvWareName.getText().toString();
                goodsList.get(position).setPointName(s);
            }
        });

        // Address edits are written to the same bean's point address, in the same way as name
        // edits.
        myViewHolder.tvAddressName.addTextChangedListener(myViewHolder.addressWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String s = myViewHolder.tvAddressName.getText().toString();
                goodsList.get(position).setPointAddress(s);
            }
        });


        myViewHolder.ivAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The activity receives the live list, which already includes any edits the
                // watchers have written.
                activity.AddAddress(goodsList);
            }
        });

        myViewHolder.ivDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The list and the position captured at bind time are passed to the activity.
                activity.delAddress(goodsList, position);
            }
        });

    }

    @Override
    public int getItemCount() {
        return goodsList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView tvWareName, tvAddressName;
        ImageView ivAdd, ivDel;
        LinearLayout llName;
        /**
         * Each holder keeps the watchers it was given so the next bind can remove exactly those
         * instances before it adds new ones.
         */
        TextWatcher nameWatcher, nameWatcher2, addressWatcher;

        public MyViewHolder(View itemView) {
            super(itemView);

            // The fields are cast to EditText but stored as TextView, which is enough for setText
            // and for adding or removing watchers.
            tvWareName = (EditText) itemView.findViewById(R.id.et_ware_name);
            tvAddressName = (EditText) itemView.findViewById(R.id.et_address_name);

            ivDel = (ImageView) itemView.findViewById(R.id.iv_delete);
            ivAdd = (ImageView) itemView.findViewById(R.id.iv_add);
            llName = (LinearLayout) itemView.findViewById(R.id.ll_name);
        }
    }
}
