/*
 * Shows a wallet list of title and value rows in a RecyclerView, with separator rows and content
 * rows mixed in one list. Each bean carries its own view type. getItemViewType reads that type,
 * and onCreateViewHolder matches it against the ITEM_TYPE ordinals to pick the separator or item
 * layout. setData replaces the contents of the held list in place and redraws the list. Only item
 * rows get text bound; separator rows are shown as inflated.
 */
package com.brilaria.yumi.apps.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brilaria.yumi.apps.bean.SpotDeliverUserMoneyResultBean;
import com.brilaria.zhiying.yumi.R;

import java.util.ArrayList;

/**
 * Description: 现货交收，个人中心，钱包 适配器
 **/

public class SpotDeliveryUserMoneyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context context;
    /**
     * Kept by reference from the constructor, so the caller's list and the adapter's list are the
     * same object, and setData changes both.
     */
    ArrayList<SpotDeliverUserMoneyResultBean.SpotDeliveryUserMoneyBean> dataList;

    public SpotDeliveryUserMoneyAdapter(Context context,
                                        ArrayList<SpotDeliverUserMoneyResultBean.SpotDeliveryUserMoneyBean> dataList) {

        this.context = context;
        this.dataList = dataList;
    }

    /**
     * The held list is cleared before dataLists is added, so the argument must be a different list
     * object, or it would be emptied before the copy.
     */
    public void setData(ArrayList<SpotDeliverUserMoneyResultBean.SpotDeliveryUserMoneyBean> dataLists){
        dataList.clear();
        dataList.addAll(dataLists);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // View types are compared by enum ordinal, so a bean must report 0 for a separator and 1
        // for an item. Reordering the enum constants would swap the two layouts.
        if (viewType == ITEM_TYPE.ITEM_TYPE_Sep.ordinal()){
            View view = LayoutInflater.from(context).inflate(R.layout.act_spot_purchase_detail_sep_item, parent, false);
            return new UserMoneySepViewHolder(view);

        } else if (viewType == ITEM_TYPE.ITEM_TYPE_Item.ordinal()){
            View view = LayoutInflater.from(context).inflate(R.layout.act_spot_delivery_user_money_item, parent, false);
            return new UserMoneyItemViewHolder(view);

        }

        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Separator holders fall through with nothing to bind; only item holders get title and
        // value text.
        if (holder instanceof UserMoneyItemViewHolder){
            SpotDeliverUserMoneyResultBean.SpotDeliveryUserMoneyBean itemBean = dataList.get(position);
            UserMoneyItemViewHolder itemHolder = (UserMoneyItemViewHolder) holder;
            itemHolder.tv_user_money_title.setText(itemBean.getTitle());
            itemHolder.tv_user_money_value.setText(itemBean.getValue());
        }

    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The bean decides the row's type, so the layout follows the data rather than the
        // position.
        return dataList.get(position).getItemViewType();
    }

    public enum ITEM_TYPE {
        ITEM_TYPE_Sep,
        ITEM_TYPE_Item
    }

    public class UserMoneySepViewHolder extends RecyclerView.ViewHolder {

        public UserMoneySepViewHolder(View itemView) {
            super(itemView);

        }

    }

    public class UserMoneyItemViewHolder extends RecyclerView.ViewHolder {

        TextView tv_user_money_title;
        TextView tv_user_money_value;

        public UserMoneyItemViewHolder(View itemView) {
            super(itemView);

            tv_user_money_title = (TextView) itemView.findViewById(R.id.tv_spot_delivery_user_money_title);
            tv_user_money_value = (TextView) itemView.findViewById(R.id.tv_spot_delivery_user_money_value);

        }

    }

}
