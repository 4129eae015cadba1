/*
 * Binds repayment records to a RecyclerView, one repay_adapter row per record, showing the repaid
 * amount, the repaid quantity and the creation date as yyyy-MM-dd. The list given to the
 * constructor is kept by reference. setDataList replaces its contents and addDataList appends the
 * next page to it; both then notify the RecyclerView so it rebinds every row.
 */
package com.brilaria.yumi.apps.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brilaria.yumi.apps.activity.financingBusiness.FinancingContractActivity;
import com.brilaria.yumi.apps.bean.RepayListBean;
import com.brilaria.zhiying.yumi.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class RepayListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<RepayListBean.DataDTO.ContentDTO> goodsList;
    private Context context;
    FinancingContractActivity activity;
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

    public RepayListAdapter(Context context, List<RepayListBean.DataDTO.ContentDTO> objects) {
        this.goodsList = objects;
        this.context = context;
    }

    /**
     * Unlike getItemCount, this throws if the list is null.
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
     * The list is cleared first, so passing the list returned by getGoodsList would empty it
     * before the copy.
     */
    public void setDataList(List<RepayListBean.DataDTO.ContentDTO> objects) {
        goodsList.clear();
        goodsList.addAll(objects);
        notifyDataSetChanged();
    }

    public void addDataList(List<RepayListBean.DataDTO.ContentDTO> objects) {
        goodsList.addAll(objects);
        notifyDataSetChanged();
    }

    public List<RepayListBean.DataDTO.ContentDTO> getGoodsList() {
        return goodsList;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.repay_adapter, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Marks the holder as not recyclable, so RecyclerView does not hand this row back for
        // reuse at another position.
        holder.setIsRecyclable(false);
        MyViewHolder myViewHolder = (MyViewHolder) holder;
        RepayListBean.DataDTO.ContentDTO data = goodsList.get(position);
        myViewHolder.tvYHJE.setText(data.getRepayAmount());
        myViewHolder.tvYHSL.setText(data.getRepayNum());
        // createDate is read as milliseconds since the epoch and formatted in the device's default
        // time zone.
        myViewHolder.tvHKSJ.setText(sdf.format(new Date(data.getCreateDate())));


    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows instead of failing.
        return goodsList == null ? 0 : goodsList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout llItem;
        private TextView tvYHJE;
        private TextView tvYHSL;
        private TextView tvHKSJ;

        public MyViewHolder(View itemView) {
            super(itemView);
            llItem = (LinearLayout) itemView.findViewById(R.id.ll_item);
            tvYHJE = (TextView) itemView.findViewById(R.id.tv_yhje);
            tvYHSL = (TextView) itemView.findViewById(R.id.tv_yhsl);
            tvHKSJ = (TextView) itemView.findViewById(R.id.tv_hksj);
        }
    }
}
