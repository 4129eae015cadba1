/*
 * Lists account-opening types in a RecyclerView, one row per entry, showing its name. Tapping a
 * row starts SelectOneActivity from the adapter's context, passing the entry's id under the key
 * type and its name under the key name.
 */
package com.brilaria.yumi.apps.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brilaria.yumi.apps.activity.meactivity.SelectOneActivity;
import com.brilaria.yumi.apps.bean.OpenAccountType;
import com.brilaria.zhiying.yumi.R;

import java.util.List;

public class OpenListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context context;
    /**
     * Held by reference and read directly by binding and getItemCount. If the caller changes it, a
     * notify call is needed before the rows update.
     */
    List<OpenAccountType.DataBean.ContentBean> goodlist;
    public OpenListAdapter(Context context,List<OpenAccountType.DataBean.ContentBean> list) {
        this.context = context;
        this.goodlist = list;
    }
    class MyViewHolder extends RecyclerView.ViewHolder {
        private   TextView openType;
        LinearLayout rel_teacher;
        ImageView liveImg;

        public MyViewHolder(View itemView) {
            super(itemView);
            rel_teacher = (LinearLayout) itemView.findViewById(R.id.live_items);
            openType = (TextView) itemView.findViewById(R.id.open_type);

        }
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.activity_me_openlist_adapter, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        MyViewHolder myViewHolder = (MyViewHolder) holder;
        // The item is captured at bind time, so a tap sends this object's values even if the list
        // changes before the tap.
        final OpenAccountType.DataBean.ContentBean goods = goodlist.get(position);
        myViewHolder.openType.setText(goods.getName());
        // Binding a recycled holder sets a fresh listener, which replaces the one left by its
        // earlier item.
        myViewHolder.rel_teacher.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context,SelectOneActivity.class);
                intent.putExtra("type", goods.getId());
                intent.putExtra("name",goods.getName());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return goodlist.size();
    }

}
