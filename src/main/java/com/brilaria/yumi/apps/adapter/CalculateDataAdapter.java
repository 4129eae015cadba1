/*
 * Shows one row per calculation result with its name and calculated price, and opens
 * CompanyDetailsActivity for a row when it is tapped. Data is only appended through setDataList,
 * so replacing the rows needs clear first; getGoodsList exposes the same list object the adapter
 * draws from.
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

import com.brilaria.yumi.apps.activity.priceactivity.CompanyDetailsActivity;
import com.brilaria.yumi.apps.bean.CalculatorBean;
import com.brilaria.zhiying.yumi.R;

import java.text.SimpleDateFormat;
import java.util.List;

public class CalculateDataAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<CalculatorBean.DataBean.ContentBean> goodsList;
    private Context context;

    public static final int PULLUP_LOAD_MORE = 0;
    public static final int LOADING_MORE = 1;
    protected SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    // 上拉加载更多状态-默认为0
    private int load_more_status = 0;

    /**
     * Stores the load-more status and redraws every row; PULLUP_LOAD_MORE (0) and LOADING_MORE (1)
     * are the constants declared for it.
     */
    public void changeMoreStatus(int status) {
        load_more_status = status;
        notifyDataSetChanged();
    }

    public int getCount() {
        return goodsList.size();
    }

    public CalculateDataAdapter(Context context, List<CalculatorBean.DataBean.ContentBean> goodsList) {
        this.goodsList = goodsList;
        this.context = context;
    }


    /**
     * Empties the shared list in place and redraws; does nothing when the list is null.
     */
    public void clear() {
        if (goodsList != null) {
            goodsList.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * Appends to the existing rows rather than replacing them.
     */
    public void setDataList(List<CalculatorBean.DataBean.ContentBean> goodsList) {
        this.goodsList.addAll(goodsList);
        notifyDataSetChanged();
    }

    public List<CalculatorBean.DataBean.ContentBean> getGoodsList() {
        return goodsList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.activity_price_calcue_item,
                parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Marking each bound holder as not recyclable keeps RecyclerView from reusing it for
        // another position.
        holder.setIsRecyclable(false);
        MyViewHolder myViewHolder = (MyViewHolder) holder;
        final CalculatorBean.DataBean.ContentBean dataBean = goodsList.get(position);
        myViewHolder.tvCompany.setText(dataBean.getName());
        // Only an all value of exactly "1" shows cal_price; any other value shows 0 with the 拒收
        // label, and a null all throws NullPointerException.
        if (dataBean.getAll().equals("1")) {
            myViewHolder.tvPrice.setText(dataBean.getCal_price() + "");
        } else {
            myViewHolder.tvPrice.setText("0  (拒收)");
        }
        //计算列表条目点击
        myViewHolder.llItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(context, CompanyDetailsActivity.class);
                        // The row's id is passed to the details screen under the key comId.
                        intent.putExtra("comId", dataBean.getId());
                        context.startActivity(intent);
                    }
                }
        );
    }


    @Override
    public int getItemCount() {
        // Returns 0 when the list is null.
        return goodsList == null ? 0 : goodsList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView tvCompany, tvPrice;
        private LinearLayout llItem;

        public MyViewHolder(View itemView) {
            super(itemView);
            llItem = (LinearLayout) itemView.findViewById(R.id.ll_item);
            tvCompany = (TextView) itemView.findViewById(R.id.tv_company);
            tvPrice = (TextView) itemView.findViewById(R.id.tv_price);
        }
    }

}
