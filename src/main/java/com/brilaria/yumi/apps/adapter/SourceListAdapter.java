/*
 * Binds freight-source entries to RecyclerView rows. Each row shows how many cars are still
 * needed, computed as needed cars minus applied cars after both strings are parsed as ints. A grab
 * button is blue while cars remain and grey once none do. Its tap is forwarded to
 * MySourceActivity.applyOrder, unless the entry was created by the user stored in shared
 * preferences. Other taps open the detail screen, the chat screen or a phone lookup, and the chat
 * and phone actions first send a logged-out user to LoginActivity. The goods list is shared with
 * the caller and changed in place by setDataList, addDataList and clear.
 */
package com.brilaria.yumi.apps.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brilaria.yumi.apps.activity.loginactivity.LoginActivity;
import com.brilaria.yumi.apps.activity.logisticsactivity.ChatLogisticsGoodsActivity;
import com.brilaria.yumi.apps.activity.logisticsactivity.SourceDetailsActivity;
import com.brilaria.yumi.apps.bean.SourceGoodsBean;
import com.brilaria.yumi.apps.fragment.logistics.MySourceActivity;
import com.brilaria.yumi.apps.utils.SharedPreferencesUtil;
import com.brilaria.yumi.apps.utils.TradeUtils;
import com.brilaria.zhiying.yumi.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class SourceListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Item count without the null check that getItemCount applies.
     */
    public int getCount() {
        return goodsList.size();
    }

    /**
     * Empties the shared list in place. A null list is left alone and no redraw happens.
     */
    public void clear() {
        if (goodsList != null) {
            goodsList.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * The same list instance the constructor received. Every mutator edits it directly instead of
     * replacing it.
     */
    private List<SourceGoodsBean.DataDTO.ContentDTO> goodsList;
    private Context context;
    MySourceActivity activity;
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

    public SourceListAdapter(Context context, List<SourceGoodsBean.DataDTO.ContentDTO> list, MySourceActivity activity) {
        goodsList = list;
        this.context = context;
        this.activity = activity;
    }

    /**
     * Replaces the contents in place, so a caller holding the constructor's list sees the new
     * items.
     */
    public void setDataList(List<SourceGoodsBean.DataDTO.ContentDTO> objects) {
        goodsList.clear();
        goodsList.addAll(objects);
        notifyDataSetChanged();
    }

    /**
     * Appends after the existing items and redraws the whole list.
     */
    public void addDataList(List<SourceGoodsBean.DataDTO.ContentDTO> objects) {
        goodsList.addAll(objects);
        notifyDataSetChanged();
    }

    public List<SourceGoodsBean.DataDTO.ContentDTO> getGoodsList() {
        return goodsList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.source_list_items, parent, false);
        MyViewHolder vh = new MyViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Marks this holder as not recyclable, so it is not reused for another position while it
        // is in use.
        holder.setIsRecyclable(false);
        MyViewHolder myViewHolder = (MyViewHolder) holder;
        final SourceGoodsBean.DataDTO.ContentDTO dataBean = goodsList.get(position);
        // Both counts are strings parsed with Integer.parseInt, so a null or non-numeric value
        // throws NumberFormatException. For example, need "5" and apply "3" gives 2, shown as
        // "还需要2辆车".
        int shengyu = Integer.parseInt(goodsList.get(position).getNeedCarNum()) - Integer.parseInt(goodsList.get(position).getApplyCarNum());
        myViewHolder.tvCar.setText("还需要" + shengyu + "辆车");
        //设置抢单
        if (!TextUtils.isEmpty(dataBean.getApplyUser())) {
            if (Integer.parseInt(dataBean.getNeedCarNum()) - Integer.parseInt(dataBean.getApplyCarNum()) <= 0) {//抢单完成
                myViewHolder.tvBg.setBackground(context.getResources().getDrawable(R.drawable.gray_cir));
                myViewHolder.tvBg.setText("已抢单");
            } else {
                myViewHolder.tvBg.setBackground(context.getResources().getDrawable(R.drawable.blue_cir));
                myViewHolder.tvBg.setText("抢单");
            }
        } else {
            if (Integer.parseInt(dataBean.getNeedCarNum()) - Integer.parseInt(dataBean.getApplyCarNum()) <= 0) {//抢单完成
                myViewHolder.tvBg.setBackground(context.getResources().getDrawable(R.drawable.gray_cir));
                myViewHolder.tvBg.setText("已抢完");
            } else {
                myViewHolder.tvBg.setBackground(context.getResources().getDrawable(R.drawable.blue_cir));
                myViewHolder.tvBg.setText("抢单");
            }
        }

        myViewHolder.tvPrice.getPaint();
        myViewHolder.tvName.getPaint();
        myViewHolder.tvName.setText(dataBean.getGoods());
        myViewHolder.tvPrice.setText(dataBean.getPrice());
        // A null weight switches the row to volume, showing goodsBulk under a cubic-metre title.
        // Otherwise weight is shown under a tonnes title.
        if (dataBean.getGoodsWeight() == null) {
            myViewHolder.tvNum.setText(dataBean.getGoodsBulk());
            myViewHolder.tvNumTitle.setText("体积(立方)");
        } else {
            myViewHolder.tvNum.setText(dataBean.getGoodsWeight());
            myViewHolder.tvNumTitle.setText("数量(吨)");
        }
        myViewHolder.tvGoodsNo.setText(dataBean.getId());
        // createDate is passed to Date as epoch milliseconds and shown as yyyy-MM-dd.
        myViewHolder.tvCreateTime.setText(sdf.format(new Date(dataBean.getCreateDate())));
        myViewHolder.tvTime.setText(dataBean.getInTime());
        // Null city and county parts become "" so they add nothing to the "from-to" address
        // string.
        String inCity = dataBean.getInCity() == null ? "" : dataBean.getInCity();
        String inCounty = dataBean.getInCounty() == null ? "" : dataBean.getInCounty();
        String outCity = dataBean.getOutCity() == null ? "" : dataBean.getOutCity();
        String outCounty = dataBean.getOutCounty() == null ? "" : dataBean.getOutCounty();
        myViewHolder.tvAddress.setText(dataBean.getInProvince() + inCity + inCounty + "-" + dataBean.getOutProvince() + outCity + outCounty);

        myViewHolder.llApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//立即抢单
                // The remaining count is recomputed from the list at tap time using the bound
                // position. A tap with none left does nothing.
                int shengyu1 = Integer.parseInt(goodsList.get(position).getNeedCarNum()) - Integer.parseInt(goodsList.get(position).getApplyCarNum());
                if (shengyu1 > 0) {
                    // With no creator recorded, the order is applied for without the self-check.
                    if (TextUtils.isEmpty(dataBean.getCreateUser())) {
                        activity.applyOrder(dataBean.getId(), dataBean.getApplyAllNum(), Integer.parseInt(goodsList.get(position).getNeedCarNum()) - Integer.parseInt(goodsList.get(position).getApplyCarNum()));
                    } else {//不能抢自己的运单
                        // The current user's id comes from shared preferences. A match with the
                        // creator shows a toast instead of applying.
                        String user = SharedPreferencesUtil.getinstance(context).getString(SharedPreferencesUtil.CREATEUSER);
                        if (dataBean.getCreateUser().equals(user)) {
                            activity.showCusToast("不能抢自己的订单！！！");
                        } else {
                            activity.applyOrder(dataBean.getId(), dataBean.getApplyAllNum(), Integer.parseInt(goodsList.get(position).getNeedCarNum()) - Integer.parseInt(goodsList.get(position).getApplyCarNum()));

                        }
                    }

                }
            }
        });
        myViewHolder.llItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//查看货源详情
                Intent intent = new Intent(context, SourceDetailsActivity.class);
                intent.putExtra("id", dataBean.getId());
                context.startActivity(intent);
            }
        });
        myViewHolder.llChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//立即咨询
                // Both the chat and phone actions check login first and open LoginActivity instead
                // of the action when logged out.
                boolean isLogin = TradeUtils.isLogin();
                if (!isLogin) {
                    context.startActivity(new Intent(context, LoginActivity.class));
                } else {
                    Intent intent = new Intent(context, ChatLogisticsGoodsActivity.class);
                    intent.putExtra("id", dataBean.getId());
                    context.startActivity(intent);
                }
            }
        });
        myViewHolder.llPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//获取电话号码
                boolean isLogin = TradeUtils.isLogin();
                if (!isLogin) {
                    context.startActivity(new Intent(context, LoginActivity.class));
                } else {
                    activity.getPhoneNo();
                }
            }
        });
    }


    /**
     * Treats a null list as empty.
     */
    @Override
    public int getItemCount() {
        if (goodsList == null) {
            return 0;
        }
        return goodsList.size();
    }

    /**
     * Looks up every child view once, when the holder is created.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        // 各个控件的定义
        private LinearLayout llItem;
        private TextView tvBg;
        private LinearLayout llApply;
        private TextView tvCar;
        private TextView tvNumTitle;
        private TextView tvName;
        private TextView tvPrice;
        private TextView tvNum;
        private TextView tvGoodsNo;
        private TextView tvCreateTime;
        private TextView tvTime;
        private TextView tvAddress;
        private LinearLayout llChat;
        private LinearLayout llPhone;

        public MyViewHolder(View itemView) {
            super(itemView);
            tvBg = (TextView) itemView.findViewById(R.id.tv_bg);
            llApply = (LinearLayout) itemView.findViewById(R.id.ll_apply);
            tvCar = (TextView) itemView.findViewById(R.id.tv_car);
            tvNumTitle = (TextView) itemView.findViewById(R.id.tv_num_title);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            tvNum = (TextView) itemView.findViewById(R.id.tv_num);
            tvPrice = (TextView) itemView.findViewById(R.id.tv_price);
            tvAddress = (TextView) itemView.findViewById(R.id.tv_address);
            tvTime = (TextView) itemView.findViewById(R.id.tv_time);
            tvCreateTime = (TextView) itemView.findViewById(R.id.tv_create_time);
            tvGoodsNo = (TextView) itemView.findViewById(R.id.tv_goods_no);
            llItem = (LinearLayout) itemView.findViewById(R.id.ll_item);
            llChat = (LinearLayout) itemView.findViewById(R.id.ll_chat);
            llPhone = (LinearLayout) itemView.findViewById(R.id.ll_phone);
        }
    }
}
