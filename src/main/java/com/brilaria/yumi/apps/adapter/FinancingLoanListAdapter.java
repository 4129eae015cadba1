/*
 * Lists the loan records of a financing contract in a RecyclerView and opens
 * LoanRecordsDetailActivity on tap. The list from the constructor is kept by reference; clear,
 * setDataList and addDataList change it, each followed by notifyDataSetChanged. onBindViewHolder
 * fills each row from its bean and swaps some values for placeholder text. A zero loan start date
 * shows "未放款", a repayment amount of "0.00" shows "未还款", and a null storage legwork shows "暂无监管人".
 * A tap passes both the contract id and the record's own id.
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

import com.brilaria.yumi.apps.activity.financingBusiness.FinancingContractActivity;
import com.brilaria.yumi.apps.activity.financingBusiness.LoanRecordsDetailActivity;
import com.brilaria.yumi.apps.bean.FinContractLoansBean;
import com.brilaria.zhiying.yumi.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class FinancingLoanListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<FinContractLoansBean.DataDTO.ContentDTO> goodsList;
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    private Context context;
    FinancingContractActivity activity;


    public FinancingLoanListAdapter(Context context, List<FinContractLoansBean.DataDTO.ContentDTO> data) {
        this.goodsList = data;
        this.context = context;

    }

    /**
     * Unlike getItemCount, this throws on a null list.
     */
    public int getCount() {
        return goodsList.size();
    }

    /**
     * 清除列表
     */
    public void clear() {
        if (goodsList != null) {
            goodsList.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * The parameter shadows the field: the adapter's own list is cleared, and then the given items
     * are appended in order.
     */
    public void setDataList(List<FinContractLoansBean.DataDTO.ContentDTO> goodsList) {
        this.goodsList.clear();
        this.goodsList.addAll(goodsList);
        this.notifyDataSetChanged();
    }

    public void addDataList(List<FinContractLoansBean.DataDTO.ContentDTO> objects) {
        goodsList.addAll(objects);
        notifyDataSetChanged();
    }

    public List<FinContractLoansBean.DataDTO.ContentDTO> getGoodsList() {
        return goodsList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // The row is inflated against the parent without attaching it, so the parent's layout
        // params apply and RecyclerView adds the view.
        View view = LayoutInflater.from(context).inflate(R.layout.financing_contract_loan_adapter, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int p) {
        final int position = p;
        // Marks the holder as not recyclable, so RecyclerView does not reuse it for another
        // position.
        holder.setIsRecyclable(false);
        MyViewHolder myViewHolder = (MyViewHolder) holder;
        FinContractLoansBean.DataDTO.ContentDTO dataBean = goodsList.get(position);

        myViewHolder.tvId.setText(dataBean.getId());

        // Holds the loan start date as text, not an end time. It equals "0" when no loan date is
        // set, which selects "未放款" below.
        String endTime = String.valueOf(dataBean.getLoanStartDate());
        // The start-time column shows the creation date, read as epoch milliseconds and formatted
        // yyyy-MM-dd.
        myViewHolder.tvStartTime.setText(sdf.format(new Date(dataBean.getCreateDate())));
        myViewHolder.tvPrice.setText(dataBean.getPrice());
        if (endTime.equals("0")){
            myViewHolder.tvEndTime.setText("未放款");
        }else {
            myViewHolder.tvEndTime.setText(sdf.format(new Date(dataBean.getLoanStartDate())));
        }

        myViewHolder.tvCH.setText(dataBean.getWarehouse());
        myViewHolder.tvMoney.setText(dataBean.getAmount());

        // The amount is compared as text, so only exactly "0.00" shows "未还款"; "0" or "0.0" is
        // displayed as is. A null amount makes equals throw.
        if (dataBean.getRepaymentAmount().equals("0.00")){
            myViewHolder.tvYHKJE.setText("未还款");
        }else {
            myViewHolder.tvYHKJE.setText(dataBean.getRepaymentAmount());
        }


        myViewHolder.tvState.setText(dataBean.getStateName());
        // Only null shows the placeholder; an empty string is set as empty text.
        if (dataBean.getStorageLegwork() == null){
            myViewHolder.tvJGR.setText("暂无监管人");
        }else {
            myViewHolder.tvJGR.setText(dataBean.getStorageLegwork());
        }



        myViewHolder.llItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转详情
                Intent intent = new Intent(context, LoanRecordsDetailActivity.class);
                // "id" carries the contract id and "pledgeId" carries this record's own id, both
                // read from the bean captured at bind time.
                intent.putExtra("id", dataBean.getContractId());
                intent.putExtra("pledgeId", dataBean.getId());
                context.startActivity(intent);

            }
        });
    }


    @Override
    public int getItemCount() {
        return goodsList == null ? 0 : goodsList.size();
    }

    /**
     * Finds the row's child views by id once when the row is inflated, so binding only sets text.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView tvPrice;
        private TextView tvJGR;
        private TextView tvId;
        private LinearLayout llItem;
        private TextView tvStartTime;
        private TextView tvEndTime;
        private TextView tvMoney;
        private TextView tvYHKJE;
        private TextView tvCH;
        private TextView tvState;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            tvPrice = itemView.findViewById(R.id.tv_price);
            tvJGR = itemView.findViewById(R.id.tv_jgr);
            tvId = itemView.findViewById(R.id.tv_id);
            llItem = itemView.findViewById(R.id.ll_item);
            tvStartTime = itemView.findViewById(R.id.tv_start_time);
            tvEndTime = itemView.findViewById(R.id.tv_end_time);
            tvMoney = itemView.findViewById(R.id.tv_money);
            tvYHKJE = itemView.findViewById(R.id.tv_yhkje);
            tvCH = itemView.findViewById(R.id.tv_ch);
            tvState = itemView.findViewById(R.id.tv_sate);
        }
    }
}
