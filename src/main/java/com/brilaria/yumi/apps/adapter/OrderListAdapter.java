/*
 * Binds order beans to RecyclerView rows, showing variety, whole-number price, quantity, delivery
 * place and a month-day delivery range. A row tap opens the trade login screen or a goods detail
 * screen, depending on whether a trade id is stored. The adapter keeps the caller's list itself
 * rather than a copy, so clear, setDataList and any outside change to that list all act on the
 * same data the rows are drawn from.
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

import com.brilaria.yumi.apps.activity.goodsbuysaleactivity.GoodsDetailsActivity;
import com.brilaria.yumi.apps.activity.goodsbuysaleactivity.TradeLogin;
import com.brilaria.yumi.apps.bean.GoodsAddBean;
import com.brilaria.yumi.apps.bean.OrderInfoBean;
import com.brilaria.yumi.apps.utils.SharedPreferencesUtil;
import com.brilaria.yumi.apps.utils.StringUtil;
import com.brilaria.zhiying.yumi.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class OrderListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<OrderInfoBean.DataBean.ContentBean> goodsList;
    /**
     * Only month and day are printed, with a literal 月- and 日, so a start time on 5 March shows as
     * "03月-05日" and the year and clock time are dropped; one instance serves every row.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("MM月-dd日");

    /**
     * The list is kept by reference, so the caller and this adapter share it; a null list makes
     * getItemCount report 0, but getCount and setDataList would then throw.
     */
    public OrderListAdapter(Context context, List<OrderInfoBean.DataBean.ContentBean> mDatas) {
        this.goodsList = mDatas;
        this.context = context;
    }

    /**
     * 条目总数
     */
    public int getCount() {
        // Not part of RecyclerView.Adapter, and unlike getItemCount it has no null check.
        return goodsList.size();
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
     * Appends instead of replacing, so passing the same page twice shows each order twice;
     * notifyDataSetChanged rebinds every visible row.
     */
    public void setDataList(List<OrderInfoBean.DataBean.ContentBean> list) {
        goodsList.addAll(list);
        notifyDataSetChanged();
    }

    public List<OrderInfoBean.DataBean.ContentBean> getGoodsList() {
        return goodsList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but attachToRoot false lets the item root take RecyclerView
        // layout params while RecyclerView attaches the view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.activity_order_list_item,parent,false);
        MyViewHolder viewHolder = new MyViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // A holder marked non-recyclable is not returned to the recycled pool, so each bind here
        // works on a holder that will not be reused for another position.
        holder.setIsRecyclable(false);
        MyViewHolder myHolder = (MyViewHolder)holder;
        final OrderInfoBean.DataBean.ContentBean dataBean = goodsList.get(position);
        myHolder.tvName.setText(dataBean.getVariety());
        // The price string is parsed as a double and cast to int, truncating toward zero: "1234.9"
        // shows 1234 and "-0.5" shows 0; a null or non-numeric price throws here.
        int priece = (int) Double.parseDouble(dataBean.getDeliveryPrice());
        myHolder.tvPrice.setText(priece + "");
        myHolder.tvNum.setText(dataBean.getNum());
        //交货点
        if (dataBean.getDeliverySite() == null) {
            // With no delivery site, the first entry of the delivery_points JSON is shown in
            // brackets. A null or empty result clears the address.
            List<GoodsAddBean> addBeenList = StringUtil.JsonTolist(dataBean.getDelivery_points(), GoodsAddBean.class);
            if (addBeenList != null && !addBeenList.isEmpty()) {
                myHolder.tvAddress.setText("[" + addBeenList.get(0).getPointAddress() + "]");
            } else {
                myHolder.tvAddress.setText("");
            }
        } else {
            // An explicit delivery site wins over the delivery_points list and is shown in
            // brackets, e.g. "[North Yard]".
            myHolder.tvAddress.setText("[" + dataBean.getDeliverySite() + "]");
        }
        //交货时间
        myHolder.tvStartDay.setText(sdf.format(new Date(dataBean.getDeliveryTimeStart())));
        // Start and end are passed to Date as epoch milliseconds; the "~" prefix makes the two
        // views read as a range such as "03月-05日" "~03月-20日".
        myHolder.tvEndDay.setText("~" + sdf.format(new Date(dataBean.getDeliveryTimeEnd())));
        myHolder.llItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty or missing trade id in preferences is treated as not logged in, so the
                // tap goes to TradeLogin and the detail screen is never opened.
                if (TextUtils.isEmpty(SharedPreferencesUtil.getinstance(context).getString(SharedPreferencesUtil.XHTRADEID))) {
                    context.startActivity(new Intent(context, TradeLogin.class));
                } else {
                    //点击详情
                    String startTime = String.valueOf(dataBean.getDeliveryTimeStart());
                    String endTime = String.valueOf(dataBean.getDeliveryTimeEnd());
                    String creattime = String.valueOf(dataBean.getCreateDate());
                    // Every extra is sent as text: the times and createDate go through
                    // String.valueOf and isBargain is joined to "", so the detail screen reads
                    // them as strings.
                    Intent intent = new Intent(context, GoodsDetailsActivity.class);
                    intent.putExtra("pz", dataBean.getVariety());
                    intent.putExtra("sf", dataBean.getMoisture());
                    intent.putExtra("rz", dataBean.getUnit());
                    intent.putExtra("zz", dataBean.getImpurity());
                    intent.putExtra("mbl", dataBean.getMoldyKernel());
                    intent.putExtra("hsl", dataBean.getDryingGrainInjury());
                    intent.putExtra("otms", dataBean.getVomitoxin());
                    intent.putExtra("bwsl", dataBean.getUnsound());
                    // Only getDeliverySite is sent, so when the row shows an address taken from
                    // delivery_points this extra is null.
                    intent.putExtra("address", dataBean.getDeliverySite());
                    intent.putExtra("creattime", creattime);
                    intent.putExtra("num", dataBean.getNum());
                    intent.putExtra("price", dataBean.getDeliveryPrice());
                    intent.putExtra("bz", dataBean.getNote());
                    intent.putExtra("type", dataBean.getType());
                    intent.putExtra("isbargain", dataBean.getIsBargain() + "");
                    intent.putExtra("start", startTime);
                    intent.putExtra("end", endTime);
                    intent.putExtra("id", dataBean.getId());
                    context.startActivity(intent);
                }
            }
        });
    }

    /**
     * Looks up the row's views once per inflated item so binding only sets text and the click
     * listener.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView tvName;
        private TextView tvPrice;
        private TextView tvNum;
        private TextView tvAddress;
        private TextView tvStartDay;
        private TextView tvEndDay;
        private LinearLayout llItem;

        public MyViewHolder(View itemView) {
            super(itemView);
            llItem = (LinearLayout) itemView.findViewById(R.id.ll_item);
            tvName = (TextView) itemView.findViewById(R.id.tv_goods_name);
            tvPrice = (TextView) itemView.findViewById(R.id.tv_goods_price);
            tvNum = (TextView) itemView.findViewById(R.id.tv_goods_num);
            tvAddress = (TextView) itemView.findViewById(R.id.tv_address);
            tvStartDay = (TextView) itemView.findViewById(R.id.tv_start_day);
            tvEndDay = (TextView) itemView.findViewById(R.id.tv_end_day);
        }
    }

    @Override
    public int getItemCount() {
        // A null list reports no rows instead of throwing.
        return goodsList == null ? 0 : goodsList.size();
    }
}
