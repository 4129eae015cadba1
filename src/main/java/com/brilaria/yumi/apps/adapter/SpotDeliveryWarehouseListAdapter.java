/*
 * Lists warehouses by name and handles a tap in one of two ways, chosen by the "showType" extra on
 * the hosting activity's intent. In "select_wh" mode, the tapped warehouse's id and name go back
 * to the launching screen as an activity result, and the list screen closes. In any other mode, a
 * detail screen opens for that warehouse id. setData either replaces the list for a refresh or
 * appends to it for the next page. The adapter casts its context to
 * SpotDeliveryWarehouseListActivity wherever it needs the intent or the result.
 */
package com.brilaria.yumi.apps.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brilaria.yumi.apps.activity.spotDelivery.SpotDeliveryPublishPurchaseAcivity;
import com.brilaria.yumi.apps.activity.spotDelivery.SpotDeliveryWarehouseDetailActivity;
import com.brilaria.yumi.apps.activity.spotDelivery.SpotDeliveryWarehouseListActivity;
import com.brilaria.yumi.apps.bean.SpotDeliveryWarehouseListResultBean;
import com.brilaria.zhiying.yumi.R;

import java.util.ArrayList;

/**
 * Description: 现货交收，仓库列表 适配器
 **/

public class SpotDeliveryWarehouseListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context context;
    ArrayList<SpotDeliveryWarehouseListResultBean.SpotDeliveryWarehouseBean> dataList;

    public SpotDeliveryWarehouseListAdapter(Context context,
                                            ArrayList<SpotDeliveryWarehouseListResultBean.SpotDeliveryWarehouseBean> dataList) {

        this.context = context;
        this.dataList = dataList;
    }

    /**
     * isRefresh is a Boolean that gets unboxed, so it must not be null. With false, rows are
     * appended: 20 held plus 20 loaded gives 40 rows. With true, only the new page remains.
     */
    public void setData(ArrayList<SpotDeliveryWarehouseListResultBean.SpotDeliveryWarehouseBean> dataLists, Boolean isRefresh){
        if (isRefresh){
            dataList.clear();
        }

        dataList.addAll(dataLists);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Every row uses the same layout, and viewType is not used.
        View view = LayoutInflater.from(context).inflate(R.layout.act_spot_delivery_menu_info_item, parent, false);

        return new WarehouseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof WarehouseViewHolder){
            final SpotDeliveryWarehouseListResultBean.SpotDeliveryWarehouseBean warehouseBean = dataList.get(position);
            WarehouseViewHolder warehouseViewHolder = (WarehouseViewHolder) holder;
            warehouseViewHolder.tv_menu_name.setText(warehouseBean.getName());

            // The extra is read again on every bind. The context must be a
            // SpotDeliveryWarehouseListActivity, or this cast throws ClassCastException.
            final String showType = ((SpotDeliveryWarehouseListActivity) context).getIntent().getStringExtra("showType");

            warehouseViewHolder.ll_spot_delivery_menu_info.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // equals is called on showType, so the extra must be present. Any value other
                    // than "select_wh", including a different spelling, opens the detail page.
                    if (showType.equals("select_wh")){
                        // 1、选择仓库模式

                        // 2、传回仓库名称、id等信息
                        Intent warehouseIntent = new Intent(context, SpotDeliveryPublishPurchaseAcivity.class);
                        // The result intent carries the chosen warehouse under the keys whId and
                        // whName. It comes back with result code 100901, which the launching
                        // screen has to match.
                        warehouseIntent.putExtra("whId", warehouseBean.getId());
                        warehouseIntent.putExtra("whName", warehouseBean.getName());
                        // 3、关闭当前页
                        ((SpotDeliveryWarehouseListActivity) context).setResult(100901, warehouseIntent);
                        ((SpotDeliveryWarehouseListActivity) context).finish();


                    }else{
                        // 跳转到仓库详情页面
                        Intent goWarehouseDetail = new Intent(context, SpotDeliveryWarehouseDetailActivity.class);
                        // The detail screen gets the id under a different key, warehouseId, than
                        // the select result uses.
                        goWarehouseDetail.putExtra("warehouseId", warehouseBean.getId());
                        context.startActivity(goWarehouseDetail);
                    }



                }
            });

        }

    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }


    /**
     * Holds the tappable row container, the name text and the separator view, all looked up once
     * when the row is inflated.
     */
    public class WarehouseViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout ll_spot_delivery_menu_info;
        public LinearLayout ll_menu_sep;
        public TextView tv_menu_name;

        public WarehouseViewHolder(View itemView) {
            super(itemView);
            ll_spot_delivery_menu_info = (LinearLayout) itemView.findViewById(R.id.ll_spot_delivery_menu_info);
            tv_menu_name = (TextView) itemView.findViewById(R.id.tv_spot_delivery_menu_title);
            ll_menu_sep = (LinearLayout) itemView.findViewById(R.id.ll_spot_delivery_menu_info_sep);

        }

    }

}
