/*
 * Shows one spot-delivery purchase in a RecyclerView as a flat list of rows: a header, rule info
 * rows, separators and section titles, taken one per bean from dataList, followed by the orders
 * held in the last bean's order list. getItemCount and getItemViewType treat the last bean as
 * standing for all of its orders, so every row from index dataList.size()-1 onward takes that
 * bean's view type, and onBindViewHolder turns such a row's position into an index into the order
 * list. View types are the ordinals of TYPE_VIEW_TYPE, which each bean reports through
 * getItemViewType, and onCreateViewHolder inflates one layout per ordinal. Tapping an order row
 * opens the order detail screen, or the login screen when no user is logged in.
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

import com.brilaria.yumi.apps.activity.loginactivity.LoginActivity;
import com.brilaria.yumi.apps.activity.spotDelivery.SpotDeliveryOrderDetailActivity;
import com.brilaria.yumi.apps.activity.spotDelivery.SpotDeliveryPurchaseDetailActivity;
import com.brilaria.yumi.apps.bean.SpotDeliveryOrderResultBean;
import com.brilaria.yumi.apps.bean.SpotDeliveryPurchaseBean;
import com.brilaria.yumi.apps.utils.TradeUtils;
import com.brilaria.zhiying.yumi.R;

import java.text.SimpleDateFormat;
import java.util.List;

public class SpotDeliveryPurchaseDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Turns epoch-millisecond values into year-month-day text for both the header date and each
     * order date.
     */
    protected SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * Keeps the caller's list reference as is. The context inflates rows and starts activities,
     * and the order-row click casts it to SpotDeliveryPurchaseDetailActivity, so it must be that
     * activity whenever orders are shown.
     */
    public  SpotDeliveryPurchaseDetailAdapter(Context context,List<SpotDeliveryPurchaseBean> dataList)
    {
        this.context = context;
        this.dataList = dataList;

    }

    /**
     * Swaps in the new list reference and redraws every row, because the item count and every view
     * type depend on the whole list, and above all on its last bean.
     */
    public void setData(List<SpotDeliveryPurchaseBean> dataLists)
    {
        this.dataList = dataLists;
        this.notifyDataSetChanged();
    }


    Context context;
    List<SpotDeliveryPurchaseBean>dataList;

    /**
     * The ordinal of each constant is the int view type that onCreateViewHolder matches and that
     * each bean's getItemViewType is compared with, so reordering or inserting constants changes
     * which layout every stored type maps to.
     */
    public enum  TYPE_VIEW_TYPE
    {
        TYPE_VIEW_TYPE_Header,
        TYPE_VIEW_TYPE_Sep,
        TYPE_VIEW_TYPE_Purchase,
        TYPE_VIEW_TYPE_SepTitle,
        TYPE_VIEW_TYPE_Order,
    }

    /**
     * Holds the header row's variety, price, quantity and date views.
     */
    public class  PurchaseDetailHeaderViewHold extends RecyclerView.ViewHolder
    {
        public TextView tv_variety;
        public TextView tv_price;
        public TextView tv_num;
        public TextView tv_date;
        public PurchaseDetailHeaderViewHold(View itemView) {
            super(itemView);
            tv_variety = (TextView) itemView.findViewById(R.id.tv_spot_purchase_variery);
            tv_price = (TextView) itemView.findViewById(R.id.tv_spot_purchase_price);
            tv_num = (TextView) itemView.findViewById(R.id.tv_spot_purchase_num);
            tv_date = (TextView) itemView.findViewById(R.id.tv_spot_purchase_date);
        }
    }

    /**
     * Separator row; no branch of onBindViewHolder matches it, so it keeps its inflated content.
     */
    public class  PurchaseDetailSepViewHold extends RecyclerView.ViewHolder
    {
        public PurchaseDetailSepViewHold(View itemView) {
            super(itemView);
        }
    }

    /**
     * Section title row; like the separator, it is never bound and shows only its layout's fixed
     * content.
     */
    public class  PurchaseDetailSepTitleViewHold extends RecyclerView.ViewHolder
    {
        public PurchaseDetailSepTitleViewHold(View itemView) {
            super(itemView);
        }
    }

    /**
     * Holds the views of one order row, plus ll_order_detail_view, the area that takes the tap
     * that opens the order.
     */
    public class  PurchaseDetailOrderViewHold extends RecyclerView.ViewHolder
    {

        public TextView tv_purchase_order_vp;
        public TextView tv_purchase_order_date;
        public TextView tv_purchase_order_num;

        //报单销售量
        public TextView tv_purchase_order_report_num;

        //已到货量
        public TextView tv_purchase_order_arrive_num;
        public TextView tv_purchase_order_wh_name;
        public LinearLayout  ll_order_detail_view;
        public PurchaseDetailOrderViewHold(View itemView) {
            super(itemView);
            ll_order_detail_view = (LinearLayout) itemView.findViewById(R.id.ll_order_detail_view);
            tv_purchase_order_vp = (TextView) itemView.findViewById(R.id.tv_order_detail_variety);
            tv_purchase_order_date = (TextView) itemView.findViewById(R.id.tv_order_detail_date);
            tv_purchase_order_num = (TextView) itemView.findViewById(R.id.tv_order_detail_r_num);
            tv_purchase_order_report_num = (TextView) itemView.findViewById(R.id.tv_order_detail_num);

            tv_purchase_order_arrive_num = (TextView) itemView.findViewById(R.id.tv_spot_purchase_order_arrive_num);
            tv_purchase_order_wh_name = (TextView) itemView.findViewById(R.id.tv_spot_purchase_order_wh_name);

        }
    }

    /**
     * Holds a rule name/value row and ll_purchase_info_sep, the line under the row whose
     * visibility marks where a run of same-type rows ends.
     */
    public class  PurchaseDetailInfoViewHold extends RecyclerView.ViewHolder
    {
        public TextView tv_purchase_info_title;
        public TextView tv_purchase_info_value;
        public LinearLayout ll_purchase_info_sep;
        public PurchaseDetailInfoViewHold(View itemView) {
            super(itemView);
            ll_purchase_info_sep  = (LinearLayout)itemView.findViewById(R.id.ll_spot_purchase_info_sep);
            tv_purchase_info_title = (TextView) itemView.findViewById(R.id.tv_spot_purchase_info_title);
            tv_purchase_info_value = (TextView) itemView.findViewById(R.id.tv_spot_purchase_info_value);

        }
    }

    /**
     * Maps the view type back to its layout by comparing it with each TYPE_VIEW_TYPE ordinal in
     * turn. A type that matches none of them returns null, so every bean must report one of the
     * five ordinals.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if(viewType ==TYPE_VIEW_TYPE.TYPE_VIEW_TYPE_Header.ordinal())
        {
            View view = LayoutInflater.from(context).inflate(R.layout.act_spot_purchase_detail_header_item,parent,false);
            return new PurchaseDetailHeaderViewHold(view);
        }

        if(viewType ==TYPE_VIEW_TYPE.TYPE_VIEW_TYPE_Sep.ordinal())
        {
            View view = LayoutInflater.from(context).inflate(R.layout.act_spot_purchase_detail_sep_item,parent,false);
            return new PurchaseDetailSepViewHold(view);
        }

        if(viewType ==TYPE_VIEW_TYPE.TYPE_VIEW_TYPE_Purchase.ordinal())
        {
            View view = LayoutInflater.from(context).inflate(R.layout.act_spot_purchase_detail_info_item,parent,false);
            return new PurchaseDetailInfoViewHold(view);
        }

        if(viewType ==TYPE_VIEW_TYPE.TYPE_VIEW_TYPE_SepTitle.ordinal())
        {
            View view = LayoutInflater.from(context).inflate(R.layout.act_spot_purchase_detail_title_item,parent,false);
            return new PurchaseDetailSepTitleViewHold(view);
        }

        if(viewType ==TYPE_VIEW_TYPE.TYPE_VIEW_TYPE_Order.ordinal())
        {
            View view = LayoutInflater.from(context).inflate(R.layout.act_spot_purchase_detail_order_item,parent,false);
            return new PurchaseDetailOrderViewHold(view);
        }
        return null;
    }

    /**
     * Chooses how to bind by the last bean. When it is an Order bean, positions before it bind
     * their own bean, and positions from it onward bind entry (position - (size - 1)) of its order
     * list. Otherwise each position binds dataList.get(position) directly. An empty list is never
     * bound, because getItemCount returns 0 for it.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        //判断当前的订单类型

        if(dataList.get(dataList.size()-1).getItemViewType()== TYPE_VIEW_TYPE.TYPE_VIEW_TYPE_Order.ordinal())
        {
            // Positions before the last bean are ordinary header or info rows, one bean each.
            if(position<(dataList.size()-1))
            {
                SpotDeliveryPurchaseBean  spotDeliveryPurchaseBean = dataList.get(position);

                if(holder instanceof  PurchaseDetailHeaderViewHold)
                {
                    PurchaseDetailHeaderViewHold  purchaseDetailHeaderViewHold = (PurchaseDetailHeaderViewHold) holder;
                    purchaseDetailHeaderViewHold.tv_variety.setText(spotDeliveryPurchaseBean.getVariety());
                    // Price is shown with a yuan-per-tonne suffix.
                    purchaseDetailHeaderViewHold.tv_price.setText(spotDeliveryPurchaseBean.getPrice()+"元/吨");
                    purchaseDetailHeaderViewHold.tv_num.setText(spotDeliveryPurchaseBean.getNum());
                    // Prefers the update date and falls back to the creation date when the update
                    // date is null or empty. Either value must hold epoch milliseconds as decimal
                    // digits, or Long.parseLong throws NumberFormatException.
                    String timet = null;
                    if (spotDeliveryPurchaseBean.getUpdateDate()!=null && !spotDeliveryPurchaseBean.getUpdateDate().isEmpty()){
                        timet = spotDeliveryPurchaseBean.getUpdateDate();
                    }else {
                        timet = spotDeliveryPurchaseBean.getCreateDate();
                    }
                    String date = sdf.format(Long.parseLong(timet));
                    purchaseDetailHeaderViewHold.tv_date.setText(date);
                }else  if(holder instanceof PurchaseDetailInfoViewHold)
                {
                    // Hides the separator when the next bean has a different view type, so the
                    // line shows only between consecutive rows of the same kind. For example,
                    // info, info, SepTitle shows it under the first info row and hides it under
                    // the second. Every branch sets the visibility because holders are recycled.
                    if(position+1<dataList.size())
                    {
                        SpotDeliveryPurchaseBean tempPurchase = dataList.get(position+1);

                        if(tempPurchase.getItemViewType()!= spotDeliveryPurchaseBean.getItemViewType()){
                            ((PurchaseDetailInfoViewHold) holder).ll_purchase_info_sep.setVisibility(View.INVISIBLE);
                        }else {
                            ((PurchaseDetailInfoViewHold) holder).ll_purchase_info_sep.setVisibility(View.VISIBLE);
                        }
                    }else {
                        ((PurchaseDetailInfoViewHold) holder).ll_purchase_info_sep.setVisibility(View.VISIBLE);
                    }

                    PurchaseDetailInfoViewHold purchaseDetailInfoViewHold = (PurchaseDetailInfoViewHold)holder;
                    purchaseDetailInfoViewHold.tv_purchase_info_title.setText(spotDeliveryPurchaseBean.getRuleName());
                    purchaseDetailInfoViewHold.tv_purchase_info_value.setText(spotDeliveryPurchaseBean.getRuleDesc());
                }
            }else {
                // Every position from size-1 onward belongs to the last bean, which carries the
                // orders.
                SpotDeliveryPurchaseBean  purchasewithOrders = dataList.get(dataList.size()-1);

                //订单
                int index = position-(dataList.size()-1);
                // Index 0 is the last bean's own slot. For example, with 4 beans and 3 orders,
                // positions 3, 4 and 5 give indexes 0, 1 and 2, matching getItemCount's 4 + 3 - 1
                // = 6 rows.
                if(holder instanceof  PurchaseDetailOrderViewHold)
                {
                    // Declared final so the click listener below can capture it.
                    final SpotDeliveryOrderResultBean.SpotDeliveryOrderBean  orderBean = purchasewithOrders.getOrderList().get(index);
                    PurchaseDetailOrderViewHold orderViewHold = (PurchaseDetailOrderViewHold)holder;

                    orderViewHold.tv_purchase_order_vp.setText(orderBean.getVariety()+":"+orderBean.getPrice()+"元/吨");

                    // The order's creation date is also parsed as epoch milliseconds.
                    String strDate = sdf.format(Long.parseLong(orderBean.getCreateDate()));
                    orderViewHold.tv_purchase_order_date.setText(strDate);
                    orderViewHold.tv_purchase_order_num.setText(orderBean.getNum());
                    orderViewHold.tv_purchase_order_report_num.setText(orderBean.getReportNum());

                    orderViewHold.tv_purchase_order_arrive_num.setText(orderBean.getArriveNum());
                    orderViewHold.tv_purchase_order_wh_name.setText(orderBean.getWarehouseName());

                    // Each bind sets a new listener over the old one, so a recycled row always
                    // opens the order now bound to it.
                    orderViewHold.ll_order_detail_view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // Order details need a logged-in user; without one, the login screen
                            // opens and no order id is passed.
                            if (!TradeUtils.isLogin()){

                                context.startActivity(new Intent(context, LoginActivity.class));
                            }else {

                                // The order id travels under the key orderId, and request code
                                // 10088 lets the hosting activity recognise this screen's result.
                                Intent intent = new Intent(context, SpotDeliveryOrderDetailActivity.class);
                                intent.putExtra("orderId",orderBean.getId());
                                ((SpotDeliveryPurchaseDetailActivity)context).startActivityForResult(intent,10088);
                            }


                        }
                    });
                }
            }
        }else {
            // No orders: every row maps one to one onto its bean, with the same header and info
            // binding as in the order case.
            SpotDeliveryPurchaseBean spotDeliveryPurchaseBean = dataList.get(position);
            if(holder instanceof PurchaseDetailHeaderViewHold)
            {
                PurchaseDetailHeaderViewHold  purchaseDetailHeaderViewHold = (PurchaseDetailHeaderViewHold) holder;
                purchaseDetailHeaderViewHold.tv_variety.setText(spotDeliveryPurchaseBean.getVariety());
                purchaseDetailHeaderViewHold.tv_price.setText(spotDeliveryPurchaseBean.getPrice()+"元/吨");
                purchaseDetailHeaderViewHold.tv_num.setText(spotDeliveryPurchaseBean.getNum());
                String timet = null;
                if (spotDeliveryPurchaseBean.getUpdateDate()!=null && !spotDeliveryPurchaseBean.getUpdateDate().isEmpty()){
                    timet = spotDeliveryPurchaseBean.getUpdateDate();
                }else {
                    timet = spotDeliveryPurchaseBean.getCreateDate();
                }
                String date = sdf.format(Long.parseLong(timet));
                purchaseDetailHeaderViewHold.tv_date.setText(date);
            }else  if(holder instanceof PurchaseDetailInfoViewHold)
            {
                // Same separator rule as in the order case: hidden before a change of view type,
                // and visible otherwise and under the last bean.
                if(position+1<dataList.size())
                {
                    SpotDeliveryPurchaseBean tempPurchase = dataList.get(position+1);

                    if(tempPurchase.getItemViewType()!= spotDeliveryPurchaseBean.getItemViewType()){
                        ((PurchaseDetailInfoViewHold) holder).ll_purchase_info_sep.setVisibility(View.INVISIBLE);
                    }else {
                        ((PurchaseDetailInfoViewHold) holder).ll_purchase_info_sep.setVisibility(View.VISIBLE);
                    }
                }else {
                    ((PurchaseDetailInfoViewHold) holder).ll_purchase_info_sep.setVisibility(View.VISIBLE);
                }

                PurchaseDetailInfoViewHold purchaseDetailInfoViewHold = (PurchaseDetailInfoViewHold)holder;
                purchaseDetailInfoViewHold.tv_purchase_info_title.setText(spotDeliveryPurchaseBean.getRuleName());
                purchaseDetailInfoViewHold.tv_purchase_info_value.setText(spotDeliveryPurchaseBean.getRuleDesc());
            }
        }
    }

    /**
     * Counts every bean once and adds one row per extra order of the last bean, because that
     * bean's own slot already shows its first order. For example, 5 beans whose last holds 3
     * orders give 5 + 2 = 7 rows. A last bean with a null or empty order list adds nothing, and an
     * empty list gives 0.
     */
    @Override
    public int getItemCount() {
        if(dataList.size()>0)
        {
           SpotDeliveryPurchaseBean  spotDeliveryPurchaseBean = dataList.get(dataList.size()-1);
           int itemCount = dataList.size();
            if(spotDeliveryPurchaseBean.getOrderList()!=null && spotDeliveryPurchaseBean.getOrderList().size()>0)
            {
               itemCount += (spotDeliveryPurchaseBean.getOrderList().size()-1);
            }
            return itemCount;
        }
        return 0;
    }

    /**
     * Rows before the last bean use their own bean's type. The last bean's slot and every order
     * row beyond it reuse the last bean's type, so they all inflate the same layout.
     */
    @Override
    public int getItemViewType(int position) {
        if(position<dataList.size()-1) {

            return   dataList.get(position).getItemViewType();
        }else {

            return  dataList.get(dataList.size()-1).getItemViewType();
        }
    }
}
