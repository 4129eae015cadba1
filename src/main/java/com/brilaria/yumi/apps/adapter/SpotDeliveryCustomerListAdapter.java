/*
 * Lists spot-delivery customers, showing each one's code, name, first payment type and service
 * charge. Tapping a row opens the customer detail screen with the customer's id and code as
 * extras. New data arrives through setData, which either replaces or extends the list held since
 * construction, so one method serves both a refresh and loading further pages.
 */
package com.brilaria.yumi.apps.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brilaria.yumi.apps.activity.spotDelivery.SpotDeliveryCustomerDetailActivity;
import com.brilaria.yumi.apps.bean.SpotDeliveryCustomerResultBean;
import com.brilaria.zhiying.yumi.R;

import java.util.ArrayList;

public class SpotDeliveryCustomerListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context context;
    /**
     * Must be non-null: setData, onBindViewHolder and getItemCount all use it directly.
     */
    ArrayList<SpotDeliveryCustomerResultBean.SpotDeliveryCustomerBean> dataList;

    public SpotDeliveryCustomerListAdapter(Context context, ArrayList<SpotDeliveryCustomerResultBean.SpotDeliveryCustomerBean> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    /**
     * isRefresh true clears the list first. For example, with 10 rows shown and a call bringing 10
     * more, true leaves 10 rows and false leaves 20.
     */
    public void setData(ArrayList<SpotDeliveryCustomerResultBean.SpotDeliveryCustomerBean> dataLists, boolean isRefresh) {
        if(isRefresh){
            dataList.clear();
        }
        dataList.addAll(dataLists);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View convertView = LayoutInflater.from(context).inflate(R.layout.act_spot_delivery_customer_list_item, parent, false);
        CustomerListViewHolder viewHolder = new CustomerListViewHolder(convertView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Declared final so the anonymous click listener below can capture this row's bean.
        final SpotDeliveryCustomerResultBean.SpotDeliveryCustomerBean customerBean = dataList.get(position);
        CustomerListViewHolder customerListViewHolder = (CustomerListViewHolder) holder;
        customerListViewHolder.tv_customer_code.setText(customerBean.getUserid());
        customerListViewHolder.tv_customer_name.setText(customerBean.getName());
        customerListViewHolder.tv_customer_pay_type.setText(customerBean.getDeliveryFirstPayTypeName());
        customerListViewHolder.tv_customer_service.setText(customerBean.getDeliveryServiceCharge());
        //点击客户详情
        customerListViewHolder.ll_customer_list_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both the customer's id and its displayed user id are sent, under the keys
                // "customerId" and "customerCode".
                Intent intent = new Intent(context, SpotDeliveryCustomerDetailActivity.class);
                intent.putExtra("customerId", customerBean.getId());
                intent.putExtra("customerCode", customerBean.getUserid());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }


    public class CustomerListViewHolder extends RecyclerView.ViewHolder {
        LinearLayout ll_customer_list_view;
        TextView tv_customer_code, tv_customer_name, tv_customer_pay_type, tv_customer_service;

        public CustomerListViewHolder(View itemView) {
            super(itemView);
            // The clickable row root in this item layout has the id ll_add_car_header2_view.
            ll_customer_list_view = itemView.findViewById(R.id.ll_add_car_header2_view);
            tv_customer_code = itemView.findViewById(R.id.tv_customer_list_code);
            tv_customer_name = itemView.findViewById(R.id.tv_customer_list_name);
            tv_customer_pay_type = itemView.findViewById(R.id.tv_customer_pay_type);
            tv_customer_service = itemView.findViewById(R.id.tv_customer_list_service);
        }
    }
}
