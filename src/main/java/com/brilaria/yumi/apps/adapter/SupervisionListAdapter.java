/*
 * Shows supervision records in a RecyclerView. Each row formats its start and end dates as
 * yyyy-MM-dd and adds unit suffixes to the quantity and the fee. clear, setDataList and
 * addDataList all change the list passed to the constructor in place, and each one redraws the
 * whole list. Every bound holder is marked non-recyclable.
 */
package com.brilaria.yumi.apps.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brilaria.yumi.apps.activity.financingBusiness.FinancingContractActivity;
import com.brilaria.yumi.apps.bean.SupervisionListBean;
import com.brilaria.zhiying.yumi.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class SupervisionListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    FinancingContractActivity activity;

    /**
     * One formatter is shared by all binds. RecyclerView runs binds on the main thread, so
     * SimpleDateFormat is never used from two threads at once here.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

    private  List<SupervisionListBean.DataDTO.ContentDTO> goodsList;

    /**
     * Unlike getItemCount, this does not check for null and throws if the list is null.
     */
    public int getCount() {
        return goodsList.size();

    }

    public void clear()
    {
        if(goodsList != null)
        {
            goodsList.clear();
            notifyDataSetChanged();
        }
    }

    public void setDataList(List<SupervisionListBean.DataDTO.ContentDTO> goodsList)
    {
        // The constructor's list must be non-null and a different object from the argument,
        // because it is cleared before the copy.
        this.goodsList.clear();
        this.goodsList.addAll(goodsList);
        notifyDataSetChanged();
    }

    public void addDataList(List<SupervisionListBean.DataDTO.ContentDTO> objects) {
        goodsList.addAll(objects);
        notifyDataSetChanged();
    }

    public List<SupervisionListBean.DataDTO.ContentDTO> getGoodsList()
    {
        return goodsList;
    }

    private Context context;

    public SupervisionListAdapter(Context context, List<SupervisionListBean.DataDTO.ContentDTO> data) {
        this.goodsList = data;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        view = LayoutInflater.from(context).inflate(R.layout.supervision_adapter,parent,false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder h, final int position) {
        // With this set, RecyclerView does not reuse this row's view for another position, so each
        // row keeps its own view.
        h.setIsRecyclable(false);
        final MyViewHolder holder  = (MyViewHolder) h;
        final SupervisionListBean.DataDTO.ContentDTO info = goodsList.get(position);

        holder.tvStartTime.setText(sdf.format(new Date(info.getSupervisionStartDate())));
        // The start date is wrapped in a Date, but the end date goes through Long.valueOf. Both
        // work because DateFormat.format accepts a Number as a millisecond timestamp as well as a
        // Date. For example, 0 formats as 1970-01-01 in a UTC time zone.
        holder.tvEndTime.setText(sdf.format(Long.valueOf(info.getSupervisionEndDate())));
        // Quantity and fee are joined as they are to a fixed unit suffix, with no number
        // formatting.
        holder.tvNum.setText(info.getSupervisionNum()+"吨");
        holder.tvMoney.setText(info.getSupervisionFee()+"元");


    }

    @Override
    public int getItemCount() {
        // A null list counts as 0 rows, so the list draws nothing instead of throwing.
        return goodsList ==null?0:goodsList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tvStartTime,tvEndTime,tvNum,tvMoney;
        public MyViewHolder(View itemView) {
            super(itemView);
            tvStartTime = itemView.findViewById(R.id.tv_start_time);
            tvEndTime = itemView.findViewById(R.id.tv_end_time);
            tvMoney = itemView.findViewById(R.id.tv_money);
            tvNum = itemView.findViewById(R.id.tv_jgfsl);
        }
    }
}
