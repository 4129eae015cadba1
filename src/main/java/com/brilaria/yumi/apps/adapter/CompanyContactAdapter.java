/*
 * Shows a company's contacts in a RecyclerView with one name per row, and opens the phone dialer
 * with the contact's mobile number when the call area is tapped. Rows come from the list passed to
 * the constructor. clear and setDataList change that list in place and refresh the whole adapter.
 */
package com.brilaria.yumi.apps.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brilaria.yumi.apps.activity.priceactivity.CompanyDetailsActivity;
import com.brilaria.yumi.apps.bean.CompanyContactBean;
import com.brilaria.yumi.apps.fragment.price.DeepProcessFragment;
import com.brilaria.zhiying.yumi.R;

import java.util.List;

public class CompanyContactAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context context;
    CompanyDetailsActivity activity;

    List<CompanyContactBean.DataBean.ContentBean> goodsList;
    DeepProcessFragment carDataFragment;
    String id;

    public CompanyContactAdapter(Context context, List<CompanyContactBean.DataBean.ContentBean> data, CompanyDetailsActivity activity) {
        this.context = context;
        this.goodsList = data;
    }

    public void clear() {
        goodsList.clear();
        notifyDataSetChanged();
    }

    /**
     * Appends to the current rows; call clear first to replace them.
     */
    public void setDataList(List<CompanyContactBean.DataBean.ContentBean> data) {
        goodsList.addAll(data);
        notifyDataSetChanged();
    }

    public List<CompanyContactBean.DataBean.ContentBean> getGoodsList() {
        return goodsList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.com_contact_item, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final MyViewHolder myViewHolder = (MyViewHolder) holder;
        final CompanyContactBean.DataBean.ContentBean data = goodsList.get(position);

        myViewHolder.tvName.setText(data.getName());
        // ACTION_DIAL opens the dialer filled with the number but does not place the call, so no
        // call permission is needed. A null mobile becomes the URI "tel:null". No new-task flag is
        // added, so context needs to be an Activity.
        myViewHolder.llCallPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String mobile = data.getMobile();
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + mobile));
                context.startActivity(intent);
            }
        });

    }


    @Override
    public int getItemCount() {
        return goodsList.size();
    }

    /**
     * Looks up both views once per holder, so binding only sets the text and the listener.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView tvName;
        LinearLayout llCallPhone;

        public MyViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
            llCallPhone = itemView.findViewById(R.id.ll_call_phone);
        }
    }

}
