/*
 * Builds the spot-delivery personal menu as a RecyclerView of three row kinds: separators, section
 * headers and clickable menu entries. Each bean's item view type is matched against the
 * MENU_ITEM_TYPE ordinals. An entry row hides its bottom divider when the next row is of a
 * different kind. A click first sends a logged-out user to login, then switches on the row's
 * adapter position. Most cases store a role code "0", "1" or "2" under SPOTDELIVERYROLE in shared
 * preferences and then start a list screen. Because the switch is keyed on position, the beans
 * must be supplied in the order these cases expect.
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

import com.brilaria.yumi.apps.activity.loginactivity.LoginActivity;
import com.brilaria.yumi.apps.activity.spotDelivery.SpotDeliveryCarListActivity;
import com.brilaria.yumi.apps.activity.spotDelivery.SpotDeliveryCustomerListActivity;
import com.brilaria.yumi.apps.activity.spotDelivery.SpotDeliveryMyPurchaseListActivity;
import com.brilaria.yumi.apps.activity.spotDelivery.SpotDeliveryOrderListActivity;
import com.brilaria.yumi.apps.activity.spotDelivery.SpotDeliveryOtherCarListActivity;
import com.brilaria.yumi.apps.activity.spotDelivery.SpotDeliveryOtherOrderListActivity;
import com.brilaria.yumi.apps.activity.spotDelivery.SpotDeliveryUserMoneyActivity;
import com.brilaria.yumi.apps.activity.spotDelivery.SpotDeliveryWarehouseListActivity;
import com.brilaria.yumi.apps.bean.SpotDeliveryMineMenuBean;
import com.brilaria.yumi.apps.utils.SharedPreferencesUtil;
import com.brilaria.yumi.apps.utils.TradeUtils;
import com.brilaria.zhiying.yumi.R;

import java.util.ArrayList;

public class SpotDeliveryMineMenuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    Context context;
    /**
     * Rows in display order. A row's index here is its key in the click switch, so inserting or
     * removing a row shifts the action of every later row.
     */
    ArrayList<SpotDeliveryMineMenuBean> dataList;


    public SpotDeliveryMineMenuAdapter(Context context, ArrayList<SpotDeliveryMineMenuBean> dataList) {
        this.context = context;
        this.dataList = dataList;
    }


    /**
     * Replaces the list reference instead of copying into the old list, then rebinds every row so
     * the captured click positions match the new list.
     */
    public void setData(ArrayList<SpotDeliveryMineMenuBean> dataLists) {
        dataList = dataLists;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is the bean's own getItemViewType value, compared with the enum ordinals Sep 0,
        // Header 1 and Info 2. Reordering the enum constants changes these numbers and breaks the
        // match with the values the beans carry.
        if (viewType == MENU_ITEM_TYPE.MENU_ITEM_TYPE_Header.ordinal()) {
            View convertView = LayoutInflater.from(context).inflate(R.layout.act_spot_delivery_menu_header_item, parent, false);
            MenuHeaderViewHolder menuHeaderViewHolder = new MenuHeaderViewHolder(convertView);
            return menuHeaderViewHolder;
        } else if (viewType == MENU_ITEM_TYPE.MENU_ITEM_TYPE_Info.ordinal()) {
            View convertView = LayoutInflater.from(context).inflate(R.layout.act_spot_delivery_menu_info_item, parent, false);
            MenuInfoViewHolder menuInfoViewHolder = new MenuInfoViewHolder(convertView);
            return menuInfoViewHolder;
        } else if (viewType == MENU_ITEM_TYPE.MENU_ITEM_TYPE_Sep.ordinal()) {
            View convertView = LayoutInflater.from(context).inflate(R.layout.act_spot_purchase_detail_sep_item, parent, false);
            MenuSepViewHolder menuSepViewHolder = new MenuSepViewHolder(convertView);
            return menuSepViewHolder;
        }

        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // Fetched for every row, although separator rows use nothing from it.
        final SpotDeliveryMineMenuBean spotDeliveryMineMenuBean = dataList.get(position);
        if (holder instanceof MenuSepViewHolder) {
            //分隔行无需绑定
        } else if (holder instanceof MenuHeaderViewHolder) {
            MenuHeaderViewHolder menuHeaderViewHolder = (MenuHeaderViewHolder) holder;
            menuHeaderViewHolder.tv_menu_header_title.setText(spotDeliveryMineMenuBean.getMenuName());
        } else if (holder instanceof MenuInfoViewHolder) {
            MenuInfoViewHolder menuInfoViewHolder = (MenuInfoViewHolder) holder;
            menuInfoViewHolder.tv_menu_name.setText(spotDeliveryMineMenuBean.getMenuName());
            // Decides the bottom divider from the next row. An Info row followed by a Header hides
            // it (INVISIBLE still keeps its space). An Info row followed by another Info row shows
            // it, and the last row always shows it.
            if (position + 1 < dataList.size()) {
                if (dataList.get(position + 1).getItemViewType() != spotDeliveryMineMenuBean.getItemViewType()) {
                    menuInfoViewHolder.ll_menu_sep.setVisibility(View.INVISIBLE);
                } else {
                    menuInfoViewHolder.ll_menu_sep.setVisibility(View.VISIBLE);
                }
            } else {
                menuInfoViewHolder.ll_menu_sep.setVisibility(View.VISIBLE);
            }

            // The listener captures the position from this bind, and the switch below uses that
            // number to choose the action.
            menuInfoViewHolder.ll_spot_delivery_menu_info.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The login check comes first, so a logged-out user gets no role written and
                    // no menu screen opened.
                    if(!TradeUtils.isLogin()){
                        context.startActivity(new Intent(context,LoginActivity.class));
                        return;
                    }
                    // Read once per click, before the switch; only positions 18 to 20 use it.
                    String userType = SharedPreferencesUtil.getinstance(context).getString(SharedPreferencesUtil.YMBUSERTYPE);
                    // Positions 0, 3, 4, 14, 16 and 17 have no action.
                    switch (position) {
                        case 0:
                            break;
                        case 1:
                            //我的订单
                            SharedPreferencesUtil.getinstance(context).setString(SharedPreferencesUtil.SPOTDELIVERYROLE, "0");
                            Intent intent = new Intent(context, SpotDeliveryOrderListActivity.class);
                            context.startActivity(intent);
                            break;
                        case 2:
                            //我的车辆
                            SharedPreferencesUtil.getinstance(context).setString(SharedPreferencesUtil.SPOTDELIVERYROLE, "0");
                            Intent intentCarList = new Intent(context, SpotDeliveryCarListActivity.class);
                            context.startActivity(intentCarList);
                            break;
                        case 3:
                            break;
                        case 4:
                            break;
                        case 5:
                            //我的卖货仓库
                            SharedPreferencesUtil.getinstance(context).setString(SharedPreferencesUtil.SPOTDELIVERYROLE, "1");
                            Intent warehouseIntent = new Intent(context, SpotDeliveryWarehouseListActivity.class);
                            // Opens the warehouse list with showType "show_wh".
                            warehouseIntent.putExtra("showType", "show_wh");
                            context.startActivity(warehouseIntent);
                            break;
                        case 6:
                            //我的购购进建议
                            SharedPreferencesUtil.getinstance(context).setString(SharedPreferencesUtil.SPOTDELIVERYROLE, "1");
                            Intent adviseIntent = new Intent(context, SpotDeliveryMyPurchaseListActivity.class);
                            context.startActivity(adviseIntent);
                            break;
                        case 7:
                            //我的散货买货订单
                            SharedPreferencesUtil.getinstance(context).setString(SharedPreferencesUtil.SPOTDELIVERYROLE, "1");
                            Intent waybillsIntent = new Intent(context, SpotDeliveryOtherOrderListActivity.class);
                            context.startActivity(waybillsIntent);
                            break;
                        case 8:
                            //仓库报到车辆
                            SharedPreferencesUtil.getinstance(context).setString(SharedPreferencesUtil.SPOTDELIVERYROLE, "1");
                            Intent deliveryBillIntent = new Intent(context, SpotDeliveryOtherCarListActivity.class);
                            // The car-list screen takes four extras: isAll, isBack, a state code
                            // and a description text. Position 8 asks for all cars with an empty
                            // state.
                            deliveryBillIntent.putExtra("isAll", true);
                            deliveryBillIntent.putExtra("isBack", false);
                            deliveryBillIntent.putExtra("state", "");
                            deliveryBillIntent.putExtra("stateDes", "报备车辆列表");
                            context.startActivity(deliveryBillIntent);
                            break;
                        case 9:
                            //仓库待确认车辆
                            SharedPreferencesUtil.getinstance(context).setString(SharedPreferencesUtil.SPOTDELIVERYROLE, "1");
                            // Positions 9 to 12 differ only in state code ("2", "3", "4", "0") and
                            // description; isAll and isBack stay false.
                            Intent WaitCarListIntent = new Intent(context, SpotDeliveryOtherCarListActivity.class);
                            WaitCarListIntent.putExtra("isAll", false);
                            WaitCarListIntent.putExtra("isBack", false);
                            WaitCarListIntent.putExtra("state", "2");
                            WaitCarListIntent.putExtra("stateDes", "等待录入到库数据的车辆列表");
                            context.startActivity(WaitCarListIntent);
                            break;
                        case 10:
                            //仓库等待回款车辆
                            SharedPreferencesUtil.getinstance(context).setString(SharedPreferencesUtil.SPOTDELIVERYROLE, "1");
                            Intent backMoneyIntent = new Intent(context, SpotDeliveryOtherCarListActivity.class);
                            backMoneyIntent.putExtra("isAll", false);
                            backMoneyIntent.putExtra("isBack", false);
                            backMoneyIntent.putExtra("state", "3");
                            backMoneyIntent.putExtra("stateDes", "等待录入库回款的车辆列表");
                            context.startActivity(backMoneyIntent);
                            break;
                        case 11:
                            //仓库等待归档车辆
                            SharedPreferencesUtil.getinstance(context).setString(SharedPreferencesUtil.SPOTDELIVERYROLE, "1");
                            Intent archivesIntent = new Intent(context, SpotDeliveryOtherCarListActivity.class);
                            archivesIntent.putExtra("isAll", false);
                            archivesIntent.putExtra("isBack", false);
                            archivesIntent.putExtra("state", "4");
                            archivesIntent.putExtra("stateDes", "等待归档的车辆列表");
                            context.startActivity(archivesIntent);
                            break;
                        case 12:
                            //仓库完结车辆
                            SharedPreferencesUtil.getinstance(context).setString(SharedPreferencesUtil.SPOTDELIVERYROLE, "1");
                            Intent carListIntent = new Intent(context, SpotDeliveryOtherCarListActivity.class);
                            carListIntent.putExtra("isAll", false);
                            carListIntent.putExtra("isBack", false);
                            carListIntent.putExtra("state", "0");
                            carListIntent.putExtra("stateDes", "完结的车辆列表");
                            context.startActivity(carListIntent);
                            break;
                        case 13:
                            //仓库退车车辆
                            SharedPreferencesUtil.getinstance(context).setString(SharedPreferencesUtil.SPOTDELIVERYROLE, "1");
                            Intent backCarIntent = new Intent(context, SpotDeliveryOtherCarListActivity.class);
                            backCarIntent.putExtra("isAll", false);
                            // Position 13 is the only case that sets isBack to true, and it leaves
                            // the state empty.
                            backCarIntent.putExtra("isBack", true);
                            backCarIntent.putExtra("state", "");
                            backCarIntent.putExtra("stateDes", "退货的车辆列表");
                            context.startActivity(backCarIntent);
                            break;
                        case 14:
                            break;
                        case 15:
                            //我的资金
                            Intent moneyIntent = new Intent(context, SpotDeliveryUserMoneyActivity.class);
                            context.startActivity(moneyIntent);
                            break;
                        case 16:
                            break;
                        case 17:
                            break;
                        case 18:
                            //客户管理
                            if (!userType.equals("0")) {
                                SharedPreferencesUtil.getinstance(context).setString(SharedPreferencesUtil.SPOTDELIVERYROLE, "2");
                                Intent customerIntent = new Intent(context, SpotDeliveryCustomerListActivity.class);
                                context.startActivity(customerIntent);
                            }
                            break;
                        case 19:
                            //散货销售管理
                            if (!userType.equals("0")) {
                                SharedPreferencesUtil.getinstance(context).setString(SharedPreferencesUtil.SPOTDELIVERYROLE, "2");
                                Intent salesIntent = new Intent(context, SpotDeliveryOtherOrderListActivity.class);
                                context.startActivity(salesIntent);
                            }
                            break;
                        case 20:
                            //采购车辆管理
                            if (!userType.equals("0")) {
                                SharedPreferencesUtil.getinstance(context).setString(SharedPreferencesUtil.SPOTDELIVERYROLE, "2");
                                // Same extras as position 8, all cars with an empty state, but
                                // under role "2".
                                Intent purchaseIntent = new Intent(context, SpotDeliveryOtherCarListActivity.class);
                                purchaseIntent.putExtra("isAll", true);
                                purchaseIntent.putExtra("isBack", false);
                                purchaseIntent.putExtra("state", "");
                                purchaseIntent.putExtra("stateDes", "报备车辆列表");
                                context.startActivity(purchaseIntent);
                            }
                            break;
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The row kind comes straight from the bean, so the data decides which holder
        // onCreateViewHolder builds.
        return dataList.get(position).getItemViewType();
    }

    public class MenuSepViewHolder extends RecyclerView.ViewHolder {
        public MenuSepViewHolder(View itemView) {
            super(itemView);
        }
    }

    public class MenuInfoViewHolder extends RecyclerView.ViewHolder {

        /**
         * ll_menu_sep is the bottom divider that onBindViewHolder shows or hides.
         */
        public LinearLayout ll_spot_delivery_menu_info, ll_menu_sep;
        public TextView tv_menu_name;

        public MenuInfoViewHolder(View itemView) {
            super(itemView);
            ll_spot_delivery_menu_info = itemView.findViewById(R.id.ll_spot_delivery_menu_info);
            tv_menu_name = itemView.findViewById(R.id.tv_spot_delivery_menu_title);
            ll_menu_sep = itemView.findViewById(R.id.ll_spot_delivery_menu_info_sep);
        }
    }

    public class MenuHeaderViewHolder extends RecyclerView.ViewHolder {

        public TextView tv_menu_header_title;

        public MenuHeaderViewHolder(View itemView) {
            super(itemView);
            tv_menu_header_title = itemView.findViewById(R.id.tv_spot_delivery_menu_header_title);
        }
    }

    /**
     * Declaration order fixes the ordinals used as view types: Sep 0, Header 1, Info 2.
     */
    public enum MENU_ITEM_TYPE {
        MENU_ITEM_TYPE_Sep,
        MENU_ITEM_TYPE_Header,
        MENU_ITEM_TYPE_Info
    }
}
