/*
 * Shows a list of named entries in a RecyclerView, each row displaying an entry's name and opening
 * its URL with an ACTION_VIEW intent when tapped. The adapter keeps the caller's list object
 * itself, so clear and setDataList change that shared list and then redraw all rows.
 */
package com.brilaria.yumi.apps.adapter;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brilaria.yumi.apps.bean.ManageBean;
import com.brilaria.zhiying.yumi.R;

import java.util.List;

public class ManageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    List<ManageBean.DataDTO.ContentDTO> goodsList;
    Context context;

    public ManageAdapter(Context context, List<ManageBean.DataDTO.ContentDTO> goodsList) {
        this.context = context;
        this.goodsList = goodsList;
    }

    public void clear() {
        goodsList.clear();
        notifyDataSetChanged();
    }

    public List<ManageBean.DataDTO.ContentDTO> getGoodsList() {
        return goodsList;
    }

    @Override
    public int getItemCount() {
        return goodsList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final MyViewHolder myViewHolder = (MyViewHolder) holder;
        // The listener captures this bound entry, so a recycled holder gets a fresh listener on
        // every bind.
        final ManageBean.DataDTO.ContentDTO data = goodsList.get(position);
        myViewHolder.tvManageName.setText(data.getName());
        myViewHolder.llItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Entries without a URL ignore taps.
                if (data.getUrl() == null) {
                    return;
                }
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(data.getUrl()));
                // If no installed app can handle the URI, the exception is only logged and the tap
                // has no visible effect.
                try {
                    context.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.manage_item_adapter, parent, false);
        return new MyViewHolder(view);
    }


    /**
     * Appends instead of replacing: with three rows shown, passing two entries leaves five, so
     * call clear first to swap the contents.
     */
    public void setDataList(List<ManageBean.DataDTO.ContentDTO> dataBeanList) {
        goodsList.addAll(dataBeanList);
        notifyDataSetChanged();
    }

    /**
     * Looks up the row's views once per inflated row, so binding does not search the layout again.
     */
    class MyViewHolder extends RecyclerView.ViewHolder{
        RelativeLayout llItem;
        TextView tvManageName;

        public MyViewHolder(View itemView) {
            super(itemView);
            llItem = itemView.findViewById(R.id.rl_manage_itme);
            tvManageName = itemView.findViewById(R.id.tv_manage_name);
        }
    }

}
