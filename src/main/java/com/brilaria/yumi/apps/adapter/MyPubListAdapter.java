/*
 * Shows the user's own published goods in a RecyclerView, one inflated row per entry of a
 * caller-supplied list. The adapter keeps that list by reference, so clear, setDataList and
 * addDataList change the caller's list in place and then redraw every row with
 * notifyDataSetChanged. onBindViewHolder fills a row from one entry: a review-status label, a buy
 * or sell icon, styled title fields, quantity, address, moisture and creation date. It also sets
 * three tap targets: two open other screens with the entry's id, and the third calls back into the
 * owning fragment.
 */
package com.brilaria.yumi.apps.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brilaria.yumi.apps.activity.spotassistant.ChatSpotGoodsActivity;
import com.brilaria.yumi.apps.activity.spotassistant.UpdateGoodsPublishActivity;
import com.brilaria.yumi.apps.bean.RecommendGoodsBean;
import com.brilaria.yumi.apps.fragment.spotassistant.MyPublistFragment;
import com.brilaria.zhiying.yumi.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class MyPubListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Held by reference, not copied. getItemCount treats a null list as empty, but getCount,
     * setDataList and addDataList need it to be non-null.
     */
    private List<RecommendGoodsBean.DataBean.ContentBean> goodsList;
    private Context context;
    /**
     * Formats creation timestamps as day-only dates in the device's default time zone. One
     * instance is shared by every row.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * Only the phone tap uses this, calling back into the fragment.
     */
    MyPublistFragment fragment;

    public MyPubListAdapter(Context context, List<RecommendGoodsBean.DataBean.ContentBean> goodsList, MyPublistFragment myPublistFragment) {
        this.goodsList = goodsList;
        this.context = context;
        this.fragment =myPublistFragment;
    }

    /**
     * Unlike getItemCount, this has no null check on the list.
     */
    public int getCount() {
        return goodsList.size();
    }

    public void clear() {
        if (goodsList != null) {
            goodsList.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * Clears before copying. Passing the list returned by getGoodsList would therefore empty it
     * first and leave nothing to copy.
     */
    public void setDataList(List<RecommendGoodsBean.DataBean.ContentBean> objects) {
        goodsList.clear();
        goodsList.addAll(objects);
        notifyDataSetChanged();
    }

    /**
     * Appends in place and redraws every row, not only the new ones.
     */
    public void addDataList(List<RecommendGoodsBean.DataBean.ContentBean> objects) {
        goodsList.addAll(objects);
        notifyDataSetChanged();
    }

    public List<RecommendGoodsBean.DataBean.ContentBean> getGoodsList() {
        return goodsList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.my_publish_list_adapter, parent, false);
        MyViewHolder myViewHolder = new MyViewHolder(inflate);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // RecyclerView will not recycle this holder while the flag stays false.
        holder.setIsRecyclable(false);
        final MyViewHolder mViewHolder = (MyViewHolder) holder;
        final RecommendGoodsBean.DataBean.ContentBean dataBean = goodsList.get(position);

        // Status label priority: any state other than "0" or "1" shows the fixed rejection text,
        // even when is_failure is set. For state "0" or "1", is_failure "1" shows the entry's own
        // failure description. Only after that does state "1" show the partial-review text. State
        // "0" with no failure hides the label. Example: state "1" with is_failure "1" shows the
        // failure description. INVISIBLE keeps the label's space, so the row layout does not
        // shift.
        if (!dataBean.getState().equals("0") && !dataBean.getState().equals("1")) {
            mViewHolder.rlState.setVisibility(View.VISIBLE);
            mViewHolder.rlState.setText("审核未通过");
        } else if (!TextUtils.isEmpty(dataBean.getIs_failure()) && dataBean.getIs_failure().equals("1")) {
            mViewHolder.rlState.setVisibility(View.VISIBLE);
            mViewHolder.rlState.setText(dataBean.getFailureDes());
        } else if (dataBean.getState().equals("1")) {
            mViewHolder.rlState.setVisibility(View.VISIBLE);
            mViewHolder.rlState.setText("部分信息审核中");
        }else {
            mViewHolder.rlState.setVisibility(View.INVISIBLE);
        }

        // Type "0" gets the buy_in background. Every other value, including an unexpected one,
        // gets buy_out.
        if (dataBean.getType().equals("0")) {
            mViewHolder.ivBuySale.setBackground(context.getResources().getDrawable(R.drawable.buy_in));
        } else {
            mViewHolder.ivBuySale.setBackground(context.getResources().getDrawable(R.drawable.buy_out));
        }
        mViewHolder.tvYear.setText(dataBean.getProductYear());
        mViewHolder.tvName.setText(dataBean.getVariety());
        // The price is shown with a fixed unit suffix appended.
        mViewHolder.tvPrice.setText(dataBean.getPrice() + "元/吨");

        mViewHolder.tvGoodsNo.setText(dataBean.getId());


        TextPaint tpPrice = mViewHolder.tvPrice.getPaint();
        TextPaint tpYear = mViewHolder.tvYear.getPaint();
        TextPaint tpName = mViewHolder.tvName.getPaint();
        // titleColor must be hex digits without a leading '#', because one is prepended: "FF0000"
        // becomes "#FF0000". Color.parseColor throws IllegalArgumentException on anything it
        // cannot parse. The same color goes to price, year and name.
        mViewHolder.tvPrice.setTextColor(Color.parseColor("#" + dataBean.getTitleColor()));
        mViewHolder.tvYear.setTextColor(Color.parseColor("#" + dataBean.getTitleColor()));
        mViewHolder.tvName.setTextColor(Color.parseColor("#" + dataBean.getTitleColor()));
        // Both branches set the flag explicitly, so the bold state never carries over from what
        // the paint held before. Only the exact string "1" turns it on.
        if (dataBean.getIs_bolder().equals("1")) {
            tpPrice.setFakeBoldText(true);
            tpYear.setFakeBoldText(true);
            tpName.setFakeBoldText(true);
        } else {
            tpPrice.setFakeBoldText(false);
            tpYear.setFakeBoldText(false);
            tpName.setFakeBoldText(false);
        }

        mViewHolder.tvNum.setText(dataBean.getNum());
        mViewHolder.tvRz.setText(dataBean.getUnit());
        // The later checks override the earlier ones. With a city but no county, the text is
        // province+city. With both, it is province+city+county. With no city, the text is the
        // province alone. With neither, the address is never set and keeps the layout's text.
        if (!TextUtils.isEmpty(dataBean.getProvince())) {
            mViewHolder.tvAddress.setText(dataBean.getProvince());
        }

        if (!TextUtils.isEmpty(dataBean.getCity()) && TextUtils.isEmpty(dataBean.getCounty())) {
            mViewHolder.tvAddress.setText(dataBean.getProvince() + dataBean.getCity());
        }

        if (!TextUtils.isEmpty(dataBean.getCity()) && !TextUtils.isEmpty(dataBean.getCounty())) {
            mViewHolder.tvAddress.setText(dataBean.getProvince() + dataBean.getCity() + dataBean.getCounty());
        }

        mViewHolder.tvSf.setText(dataBean.getMoisture());
        // createDate is read as milliseconds since the epoch. For example, 0 formats as 1970-01-01
        // when the default zone is UTC.
        mViewHolder.tvTime.setText(sdf.format(new Date(dataBean.getCreateDate())));

        // The listeners capture this row's entry at bind time, so a tap uses the id of the entry
        // the row was bound to.
        mViewHolder.llItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the update screen for this entry, passing its id under the "id" key.
                Intent intent = new Intent(context, UpdateGoodsPublishActivity.class);
                intent.putExtra("id", dataBean.getId());
                context.startActivity(intent);
            }
        });

        mViewHolder.llChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the chat screen with the same "id" extra.
                Intent intent = new Intent(context, ChatSpotGoodsActivity.class);
                intent.putExtra("id", dataBean.getId());
                context.startActivity(intent);

            }
        });


        mViewHolder.llPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    // Nothing from the entry is passed here; only the fragment is called.
                    fragment.getPhoneNo();
            }
        });

    }

    @Override
    public int getItemCount() {
        return goodsList == null ? 0 : goodsList.size();
    }

    /**
     * Looks up each row view once, by id, when the row is inflated, so binding only sets values.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView tvGoodsNo;
        private TextView rlState;
        private LinearLayout llItem;
        private TextView tvYear;
        private ImageView ivBuySale;
        private TextView tvName;
        private TextView tvPrice;
        private TextView tvNum;
        private TextView tvRz;
        private TextView tvAddress;
        private TextView tvSf;
        private TextView tvTime;
        private LinearLayout llChat;
        private LinearLayout llPhone;


        public MyViewHolder(View inflate) {
            super(inflate);
            tvGoodsNo = inflate.findViewById(R.id.tv_goods_no);
            rlState = inflate.findViewById(R.id.rl_state);
            llItem = inflate.findViewById(R.id.ll_item);
            tvYear = inflate.findViewById(R.id.tv_year);
            ivBuySale = inflate.findViewById(R.id.iv_buy_sale);
            tvName = inflate.findViewById(R.id.tv_name);
            tvPrice = inflate.findViewById(R.id.tv_price);
            tvNum = inflate.findViewById(R.id.tv_num);
            tvRz = inflate.findViewById(R.id.tv_rz);
            tvAddress = inflate.findViewById(R.id.tv_address);
            tvSf = inflate.findViewById(R.id.tv_sf);
            tvTime = inflate.findViewById(R.id.tv_time);
            llChat = inflate.findViewById(R.id.ll_chat);
            llPhone = inflate.findViewById(R.id.ll_phone);
        }
    }
}
