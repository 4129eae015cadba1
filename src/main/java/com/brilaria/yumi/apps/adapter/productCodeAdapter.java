/*
 * Lists product codes in a RecyclerView. Each row shows an Optional's name, and tapping the row
 * passes that item's name and code to ForwardQueryOneCodeActivity.sendCode. The list is public and
 * can be swapped through setData, which does not refresh the view itself.
 */
package com.brilaria.yumi.apps.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brilaria.yumi.apps.activity.tradeactivity.ForwardQueryOneCodeActivity;
import com.brilaria.yumi.entity.Optional;
import com.brilaria.zhiying.yumi.R;

import java.util.List;

/**
 * 商品代码列表适配器
 */
public class productCodeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Used by reference; getItemCount calls size on it, so it must not be null.
     */
    public List<Optional> channelList;
    private final Context context;
    private TextView codeName;
    private ForwardQueryOneCodeActivity activity;

    public productCodeAdapter(Context mContext, List<Optional> list, ForwardQueryOneCodeActivity activity) {
        this.context = mContext;
        this.channelList = list;
        this.activity = activity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.code_product_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        // The cast holds because onCreateViewHolder only returns MyViewHolder.
        MyViewHolder holder1 = (MyViewHolder) holder;
        final Optional o = this.channelList.get(position);
        holder1.name.setText(o.getName());

        holder1.llItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Reads from the item captured at bind time, so the click sends that row's values
                // even if the list changes later.
                String name = o.getName();
                String code=o.getCode();
                activity.sendCode(name,code);
            }
        });
    }


    @Override
    public int getItemCount() {
        return channelList.size();
    }

    /**
     * Only swaps the reference; callers must call notifyDataSetChanged for the rows to update.
     */
    public void setData(List<Optional> nodeList) {
        this.channelList = nodeList;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Finds the name text and the row layout once per created view.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout llItem;
        private TextView name;//产品的名字

        public MyViewHolder(View itemView) {
            super(itemView);

            name = itemView.findViewById(R.id.tv_pro_name);
            llItem = itemView.findViewById(R.id.ll_code_name_item);
        }
    }
}
