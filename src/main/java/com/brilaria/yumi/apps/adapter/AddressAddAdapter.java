/*
 * Drives a RecyclerView of editable pickup points for the goods entry screen, with each row bound
 * to one GoodsAddBean in goodsList. RecyclerView reuses row views, so each holder keeps the three
 * text watchers it was last given. onBindViewHolder detaches those watchers before filling in new
 * text, then attaches fresh ones that write into the newly bound item. The first row shows the add
 * button and the name section, and the other rows show a delete button. Both buttons pass the
 * shared list to GoodsEntryActivity.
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brilaria.yumi.apps.activity.goodsbuysaleactivity.GoodsEntryActivity;
import com.brilaria.yumi.apps.bean.GoodsAddBean;
import com.brilaria.zhiying.yumi.R;

import java.util.List;

public class AddressAddAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context context;
    List<GoodsAddBean> goodsList;

    GoodsEntryActivity activity;

    public AddressAddAdapter(Context context, List<GoodsAddBean> goodsList, GoodsEntryActivity activity) {
        this.context = context;
        this.goodsList = goodsList;
        this.activity = activity;
    }

    /**
     * Empties the shared list in place and redraws. The activity holding the same list sees it
     * empty as well.
     */
    public void clear() {
        goodsList.clear();
        notifyDataSetChanged();
    }

    /**
     * Replaces the contents in place and ignores a null argument. Passing the adapter's own list,
     * such as the one getGoodsList returns, leaves it empty, because clear runs before addAll.
     */
    public void updateRes(List<GoodsAddBean> data) {
        if (data != null) {
            goodsList.clear();
            goodsList.addAll(data);
            notifyDataSetChanged(); // 通知数据发生变化
        }
    }

    /**
     * Appends to the end. objects must not be null, since addAll is called on it directly.
     */
    public void addDataList(List<GoodsAddBean> objects) {
        goodsList.addAll(objects);
        notifyDataSetChanged();
    }

    public List<GoodsAddBean> getGoodsList() {
        return goodsList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, int viewType) {
        // The parent is passed so the row's layout params resolve against it. The false argument
        // leaves attaching the row to RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.goods_add, parent, false);

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        final MyViewHolder myViewHolder = (MyViewHolder) holder;
        GoodsAddBean bean = goodsList.get(position);
        // Only row 0 shows the add button and the name section. Rows 1 and later show only the
        // delete button.
        if (position == 0) {
            myViewHolder.ivAdd.setVisibility(View.VISIBLE);
            myViewHolder.ivDel.setVisibility(View.GONE);
            myViewHolder.llName.setVisibility(View.VISIBLE);

        } else {
            myViewHolder.ivDel.setVisibility(View.VISIBLE);
            myViewHolder.ivAdd.setVisibility(View.GONE);
            myViewHolder.llName.setVisibility(View.GONE);
        }
        // The old watchers must come off before setText. Otherwise the new text would fire them
        // and be written into the item this holder showed before, and every bind would stack three
        // more watchers on the same fields.
        myViewHolder.tvWareName.removeTextChangedListener(myViewHolder.nameWatcher);
        myViewHolder.tvWareName.removeTextChangedListener(myViewHolder.nameWatcher2);
        myViewHolder.tvAddressName.removeTextChangedListener(myViewHolder.addressWatcher);
        // The text is set before the new watchers are attached, so filling the fields does not
        // write back into the bean.
        myViewHolder.tvWareName.setText(goodsList.get(position).getPointName());
        myViewHolder.tvAddressName.setText(goodsList.get(position).getPointAddress());
        // The watcher is stored in the holder as well as attached, so the next bind can remove
        // this exact instance.
        myViewHolder.tvWareName.addTextChangedListener(myViewHolder.nameWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                goodsList.get(position).setPointName(myViewHolder.tvWareName.getText().toString());
            }
        });
        // A second name watcher, stored separately so the next bind can remove it too. It writes
        // the same name into the same bean.
        myViewHolder.tvWareName.addTextChangedListener(myViewHolder.nameWatcher2 = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                goodsList.get(position).setPointName(myViewHolder.tvWareName.getText().toString());
            }
        });
        // Keeps the bound bean's address in step with the address field, and is stored for removal
        // on the next bind.
        myViewHolder.tvAddressName.addTextChangedListener(myViewHolder.addressWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                goodsList.get(position).setPointAddress(myViewHolder.tvAddressName.getText().toString());

            }
        });
        // Passes the whole shared list to the activity's AddAddress.
        myViewHolder.ivAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.AddAddress(goodsList);

            }
        });
        // Passes the list and the position captured at bind time to delAddress.
        myViewHolder.ivDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.delAddress(goodsList, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return goodsList.size();
    }

    /**
     * The fields are declared as TextView, but the views are cast to EditText when looked up. The
     * layout must therefore use EditText for both ids.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvWareName;
        TextView tvAddressName;
        ImageView ivDel;
        ImageView ivAdd;
        LinearLayout llName;
        TextWatcher nameWatcher;
        TextWatcher nameWatcher2;
        TextWatcher addressWatcher;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            tvWareName = (EditText) itemView.findViewById(R.id.et_ware_name);
            tvAddressName = (EditText) itemView.findViewById(R.id.et_address_name);
            ivDel = (ImageView) itemView.findViewById(R.id.iv_delete);
            ivAdd = (ImageView) itemView.findViewById(R.id.iv_add);
            llName = (LinearLayout) itemView.findViewById(R.id.ll_name);
        }
    }
}
