/*
 * Shows financing contracts in a RecyclerView and opens a contract's detail screen on tap. The
 * list passed to the constructor is kept by reference; clear, setDataList and addDataList change
 * it and then call notifyDataSetChanged. onCreateViewHolder inflates a row and wraps it in the
 * inner MyViewHolder, which looks up the row's views once. onBindViewHolder fills them from the
 * bean at that position and formats timestamps as yyyy-MM-dd. For the end date it chooses between
 * the financing end and the postponed delivery end. getItemCount returns 0 for a null list.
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

import com.brilaria.yumi.apps.activity.financingBusiness.FinContractDetailActivity;
import com.brilaria.yumi.apps.activity.financingBusiness.FinancingContractActivity;
import com.brilaria.yumi.apps.bean.FinContractListBean;
import com.brilaria.zhiying.yumi.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class FinancingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<FinContractListBean.DataDTO.ContentDTO> goodsList;
    /**
     * One formatter is shared by all binds. SimpleDateFormat is not thread-safe; here it is used
     * only inside onBindViewHolder.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    private Context context;
    FinancingContractActivity activity;

    public FinancingAdapter(Context context, List<FinContractListBean.DataDTO.ContentDTO> data, FinancingContractActivity activity) {
        this.goodsList = data;
        this.context = context;
        this.activity = activity;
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
     * The parameter shadows the field: this.goodsList is the adapter's list and goodsList is the
     * new contents copied into it.
     */
    public void setDataList(List<FinContractListBean.DataDTO.ContentDTO> goodsList) {
        this.goodsList.clear();
        this.goodsList.addAll(goodsList);
        this.notifyDataSetChanged();
    }

    public void addDataList(List<FinContractListBean.DataDTO.ContentDTO> objects) {
        goodsList.addAll(objects);
        notifyDataSetChanged();
    }

    public List<FinContractListBean.DataDTO.ContentDTO> getGoodsList() {
        return goodsList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // The row is inflated against the parent but not attached, so the parent's layout params
        // apply while RecyclerView attaches the view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.financing_contract_list_adapter, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int p) {
        final int position = p;
        // Marks the holder as not recyclable, so RecyclerView does not return it to its pool for
        // reuse at another position.
        holder.setIsRecyclable(false);
        MyViewHolder myViewHolder = (MyViewHolder) holder;
        FinContractListBean.DataDTO.ContentDTO dataBean = goodsList.get(position);

        //是否是小麦合同
        String type = "";
        // Type "0" gives "(小麦)" and any other value gives "(玉米)". The result is appended after the
        // contract number, so number "123" with type "0" shows "合同号:123(小麦)".
        if (dataBean.getType().equals("0")) {
            type = "(小麦)";
        } else {
            type = "(玉米)";
        }

        myViewHolder.tvState.setText(dataBean.getStateName());

        myViewHolder.tvNo.setText("合同号:" + dataBean.getNo() + type);
        // Timestamps go through new Date(long), so they are read as milliseconds since the epoch.
        myViewHolder.tvTime.setText(sdf.format(new Date(dataBean.getCreateDate())));
        myViewHolder.tvDKR.setText(dataBean.getPartyAName());
        myViewHolder.tvStart.setText(sdf.format(new Date(dataBean.getFinancingTimeStart())));

        // When the postponed delivery end converts to the text "0", the ordinary financing end is
        // shown. Any other value is itself formatted as the end date.
        String deliveryTime = String.valueOf(dataBean.getPostponeDeliveryTimeEnd());

        if (deliveryTime.equals("0")){
            myViewHolder.tvEnd.setText(sdf.format(new Date(dataBean.getFinancingTimeEnd())));
        }else {
            myViewHolder.tvEnd.setText(sdf.format(new Date(dataBean.getPostponeDeliveryTimeEnd())));
        }
        myViewHolder.tvNum.setText(dataBean.getNum());
        myViewHolder.tvJKR.setText(dataBean.getPartyBName());
        myViewHolder.tvMoney.setText(dataBean.getAmount());
        myViewHolder.tvFKJE.setText(dataBean.getLoanAmount());
        myViewHolder.tvRealNum.setText(dataBean.getRealityNum());
        myViewHolder.tvRepay.setText(dataBean.getRepaymentNum());

        // The listener captures this row's bean, so the detail screen receives the id of the
        // contract bound here.
        myViewHolder.llItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转详情
                Intent intent = new Intent(context, FinContractDetailActivity.class);
                intent.putExtra("id", dataBean.getId());
                context.startActivity(intent);
            }
        });
    }


    @Override
    public int getItemCount() {
        return goodsList == null ? 0 : goodsList.size();
    }

    /**
     * Finds each of the row's child views by id once per inflated row, so onBindViewHolder only
     * sets text.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout llItem;
        private TextView tvNo;
        private TextView tvTime;
        private TextView tvDKR;
        private TextView tvStart;
        private TextView tvNum;
        private TextView tvEnd;
        private TextView tvJKR;
        private TextView tvMoney;
        private TextView tvFKJE;
        private TextView tvRealNum;
        private TextView tvRepay;
        private TextView tvState;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            llItem = itemView.findViewById(R.id.ll_item);
            tvNo = itemView.findViewById(R.id.tv_no);
            tvTime = itemView.findViewById(R.id.tv_time);
            tvDKR = itemView.findViewById(R.id.tv_dkr);
            tvStart = itemView.findViewById(R.id.tv_start_time);
            tvNum = itemView.findViewById(R.id.tv_num);
            tvEnd = itemView.findViewById(R.id.tv_end_time);
            tvJKR = itemView.findViewById(R.id.tv_jkr);
            tvMoney = itemView.findViewById(R.id.tv_money);
            tvFKJE = itemView.findViewById(R.id.tv_fkje);
            tvRealNum = itemView.findViewById(R.id.tv_real_num);
            tvRepay = itemView.findViewById(R.id.tv_repay);
            tvState = itemView.findViewById(R.id.tv_state);
        }
    }
}
