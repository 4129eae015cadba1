/*
 * Shows financing contracts in a RecyclerView, one row per contract bean, and opens a detail
 * screen for the tapped row. The adapter keeps the caller's list by reference and changes it in
 * place through clear, setDataList and addDataList. Each of these then calls notifyDataSetChanged
 * so the rows are bound again. onCreateViewHolder inflates the row layout into MyViewHolder, which
 * looks up its views once, and onBindViewHolder formats the bean's dates, parties and amounts into
 * them.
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

import com.brilaria.yumi.apps.activity.financingBusiness.FinContractDetailActivity;
import com.brilaria.yumi.apps.activity.financingBusiness.FinOrderSearchActivity;
import com.brilaria.yumi.apps.bean.FinContractListBean;
import com.brilaria.zhiying.yumi.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class FinancingSearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    FinOrderSearchActivity activity;
    private List<FinContractListBean.DataDTO.ContentDTO> goodsList;
    /**
     * One shared formatter, so every date in the list is shown in the same year-month-day pattern
     * in the device's default time zone.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * Stores data by reference, not a copy, so later clear and set calls also change the caller's
     * list; of the methods here, only getItemCount and clear tolerate a null list.
     */
    public FinancingSearchAdapter(Context context, List<FinContractListBean.DataDTO.ContentDTO> data, FinOrderSearchActivity activity) {
        this.goodsList = data;
        this.context = context;
        this.activity = activity;
    }
    /**
     * Unlike getItemCount, this has no null check, so it needs a non-null list.
     */
    public int getCount() {
        return goodsList.size();
    }
    public void clear() {
        if(goodsList != null){
            goodsList.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * Clears the held list before copying into it, so the argument must be a different list
     * object; passing getGoodsList() back would leave the adapter empty.
     */
    public void setDataList(List<FinContractListBean.DataDTO.ContentDTO> goodsList) {
        this.goodsList.clear();
        this.goodsList.addAll(goodsList);
        notifyDataSetChanged();
    }

    /**
     * Appends a further page; notifyDataSetChanged does not report which range was added, so every
     * visible row is bound again.
     */
    public void addDataList(List<FinContractListBean.DataDTO.ContentDTO> objects) {
        this.goodsList.addAll(objects);
        notifyDataSetChanged();
    }
    public List<FinContractListBean.DataDTO.ContentDTO> getGoodsList() {
        return goodsList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.financing_contract_list_adapter, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // A holder marked not recyclable is not returned to RecyclerView's pool, so it is not
        // reused for another position.
        holder.setIsRecyclable(false);
        MyViewHolder myHolder = (MyViewHolder) holder;
        final FinContractListBean.DataDTO.ContentDTO dataBean = goodsList.get(position);
        myHolder.tvState.setText(dataBean.getStateName());
        String goodsType;
        // Type "0" picks the first bracketed label and every other value picks the second; getType
        // must not return null, since equals is called on it.
        if(dataBean.getType().equals("0")){
            goodsType = "(小麦)";
        }else{
            goodsType = "(玉米)";
        }
        myHolder.tvNo.setText("合同号:"+dataBean.getNo()+goodsType);
        myHolder.tvTime.setText(sdf.format(new Date(dataBean.getCreateDate())));
        myHolder.tvDKR.setText(dataBean.getPartyAName());
        myHolder.tvStart.setText(sdf.format(new Date(dataBean.getFinancingTimeStart())));
        // A postponed end of 0 means no postponement, so the row shows the financing end date; any
        // other value replaces it with the postponed date.
        if(String.valueOf(dataBean.getPostponeDeliveryTimeEnd()).equals("0")){
            myHolder.tvEnd.setText(sdf.format(new Date(dataBean.getFinancingTimeEnd())));
        }else{
            myHolder.tvEnd.setText(sdf.format(new Date(dataBean.getPostponeDeliveryTimeEnd())));
        }
        myHolder.tvNum.setText(dataBean.getNum());
        myHolder.tvJKR.setText(dataBean.getPartyBName());
        myHolder.tvMoney.setText(dataBean.getAmount());
        myHolder.tvFKJE.setText(dataBean.getLoanAmount());
        myHolder.tvRealNum.setText(dataBean.getRealityNum());
        myHolder.tvRepay.setText(dataBean.getRepaymentNum());
        // The listener captures this row's bean, so a tap opens FinContractDetailActivity with
        // that contract's id under the "id" extra.
        myHolder.llItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    Intent intent = new Intent(context,FinContractDetailActivity.class);
                    intent.putExtra("id",dataBean.getId());
                    context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // This is the count RecyclerView uses, and a null list yields 0 rows instead of failing.
        return goodsList==null?0:goodsList.size();
    }

    /**
     * Finds every row view once when the holder is created, so binding doesn't search the view
     * hierarchy again.
     */
    public class MyViewHolder  extends RecyclerView.ViewHolder{
        private TextView tvNo,tvTime,tvDKR,tvStart,tvNum,tvEnd,tvJKR,tvMoney,tvFKJE,tvRealNum,tvRepay,tvState;
        private LinearLayout llItem;
        public MyViewHolder(View itemView) {
            super(itemView);
            llItem=itemView.findViewById(R.id.ll_item);
            tvNo=itemView.findViewById(R.id.tv_no);
            tvTime=itemView.findViewById(R.id.tv_time);
            tvDKR=itemView.findViewById(R.id.tv_dkr);
            tvStart=itemView.findViewById(R.id.tv_start_time);
            tvNum=itemView.findViewById(R.id.tv_num);
            tvEnd=itemView.findViewById(R.id.tv_end_time);
            tvJKR=itemView.findViewById(R.id.tv_jkr);
            tvMoney=itemView.findViewById(R.id.tv_money);
            tvFKJE=itemView.findViewById(R.id.tv_fkje);
            tvRealNum=itemView.findViewById(R.id.tv_real_num);
            tvRepay=itemView.findViewById(R.id.tv_repay);
            tvState=itemView.findViewById(R.id.tv_state);
        }
    }
}
