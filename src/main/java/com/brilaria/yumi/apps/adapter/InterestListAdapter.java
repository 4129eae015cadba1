/*
 * Shows rows built from InterestListBean content items in a RecyclerView: each row gets start and
 * end dates and two amounts followed by a 元 suffix. setDataList replaces the contents of the
 * existing list in place, addDataList appends to it and clear empties it. Each of these then calls
 * notifyDataSetChanged. The holder looks up its four text views once, when it is created.
 */
package com.brilaria.yumi.apps.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brilaria.yumi.apps.activity.financingBusiness.FinancingContractActivity;
import com.brilaria.yumi.apps.bean.InterestListBean;
import com.brilaria.zhiying.yumi.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class InterestListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * The caller's list is kept by reference, and all three mutators edit that same object.
     */
    private List<InterestListBean.DataDTO.ContentDTO> goodsList;
    private Context context;
    FinancingContractActivity    activity ;

    /**
     * Shows the date only; the time of day is dropped, and the day follows the device's default
     * time zone.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

    public InterestListAdapter(Context context1, List<InterestListBean.DataDTO.ContentDTO> list) {
        this.goodsList = list;
        this.context = context1;

    }

    /**
     * Has no null guard, unlike getItemCount.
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
     * Copies into the existing list instead of keeping the new reference, so goodsList must be
     * non-null and the caller's original list changes. If datas is that same list, clear empties
     * it before addAll, and the list stays empty.
     */
    public void setDataList(List<InterestListBean.DataDTO.ContentDTO> datas) {
        this.goodsList.clear();
        this.goodsList.addAll(datas);
        notifyDataSetChanged();
    }

    public void addDataList(List<InterestListBean.DataDTO.ContentDTO> addData) {
        this.goodsList.addAll(addData);
        notifyDataSetChanged();
    }


    public List<InterestListBean.DataDTO.ContentDTO> getGoodsList() {
        return goodsList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(this.context)
                .inflate(R.layout.interest_adapter, parent, false);
        MyViewHolder vh = new MyViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Non-recyclable holders stay bound to their own row rather than being reused for other
        // positions.
        holder.setIsRecyclable(false);
        MyViewHolder holderItem = (MyViewHolder) holder;
        InterestListBean.DataDTO.ContentDTO dataBean = goodsList.get(position);
        // getStartDate and getEndDate are read as epoch milliseconds; for example, 86400000 prints
        // as 1970-01-02 in a UTC zone.
        holderItem.tvStartTime.setText(sdf.format(new Date(dataBean.getStartDate())));
        holderItem.tvEndTime.setText(sdf.format(new Date(dataBean.getEndDate())));
        // Each amount is appended to 元 in its default string form, with no number formatting
        // applied.
        holderItem.tvMoney.setText(dataBean.getRepayAmount() + "元");
        holderItem.tvLX.setText(dataBean.getAllMount() + "元");
    }


    @Override
    public int getItemCount() {
        // A null list means zero rows.
        if (goodsList == null) return 0;
        return goodsList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView tvStartTime;
        private TextView tvEndTime;
        private TextView tvMoney;
        private TextView tvLX;

        /**
         * Each view is looked up once per holder, so binding never searches the view tree; an id
         * missing from the layout leaves the field null.
         */
        public MyViewHolder(View itemView) {
            super(itemView);
            tvStartTime = (TextView) itemView.findViewById(R.id.tv_start_time);
            tvEndTime = (TextView) itemView.findViewById(R.id.tv_end_time);
            tvMoney = (TextView) itemView.findViewById(R.id.tv_money);
            tvLX = (TextView) itemView.findViewById(R.id.tv_lx);
        }
    }
}
