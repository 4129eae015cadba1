/*
 * Lists order detail records in a ListView, each visible row showing a name cut from Co_I, the
 * price, quantity, buy or sell side and the Go_Q, Mar and Cu_I values. Callers replace or append
 * records through setDataList and addDataList, which also store the goodsCode, tradeCode and state
 * that getView uses to decide whether a row is shown; rows that fail the filter stay in the list
 * but are set to GONE.
 */
package com.brilaria.yumi.apps.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brilaria.yumi.apps.bean.OrderDetailBean;
import com.brilaria.yumi.apps.utils.StringUtil;
import com.brilaria.yumi.tools.MyViewHolder;
import com.brilaria.zhiying.yumi.R;

import java.text.SimpleDateFormat;
import java.util.List;

public class OrderDetailAdapter extends BaseAdapter {
    protected SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日");
    private Context context;
    /**
     * Shared with the caller: the constructor keeps the list object it is given, and setDataList
     * clears and refills that same object.
     */
    List<OrderDetailBean.DataBean.ResultListBean.RecBean> list;
    private String goodsCode;
    private String tradeCode;
    private int state;
    public OrderDetailAdapter(Context context, List<OrderDetailBean.DataBean.ResultListBean.RecBean> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Switches to the given list and then empties it, so the caller's list is cleared too and
     * getCount becomes 0.
     */
    public void clearList(List<OrderDetailBean.DataBean.ResultListBean.RecBean> list) {
        this.list =list;
        list.clear();
        notifyDataSetChanged();
    }

    /**
     * Replaces the records in place and stores the filter: goodsCode, tradeCode, and state, which
     * is compared with each record's bs.
     */
    public void setDataList(List<OrderDetailBean.DataBean.ResultListBean.RecBean> list, String goodsCode, String tradeCode,int state) {
        this.list.clear();
        this.list .addAll( list);
        notifyDataSetChanged();
        this.goodsCode = goodsCode;
        this.tradeCode = tradeCode;
        this.state=state;
    }
    /**
     * Appends records and overwrites the filter values, which then apply to old and new rows
     * alike.
     */
    public void addDataList(List<OrderDetailBean.DataBean.ResultListBean.RecBean> list, String goodsCode, String tradeCode,int state) {

        this.list.addAll(list);
        this.goodsCode = goodsCode;
        this.tradeCode = tradeCode;
        this.state=state;
        notifyDataSetChanged();
    }
    public List<OrderDetailBean.DataBean.ResultListBean.RecBean> getList() {
        return list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public OrderDetailBean.DataBean.ResultListBean.RecBean getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        // Reuses the recycled row when one is given; otherwise inflates
        // activity_order_detail_list_adapter with no parent.
        if (view == null) {
            view = View.inflate(context, R.layout.activity_order_detail_list_adapter, null);
        }

        LinearLayout ll_show_view = MyViewHolder.get(view, R.id.ll_show_view);
        TextView tv_code_name = MyViewHolder.get(view, R.id.tv_code_name);
        TextView tv_buy_num = MyViewHolder.get(view, R.id.tv_buy_num);
        TextView tv_buy_or_sale = MyViewHolder.get(view, R.id.tv_buy_or_sale);
        TextView tv_price = MyViewHolder.get(view, R.id.tv_price);
        TextView tv_all_money = MyViewHolder.get(view, R.id.tv_all_money);
        TextView tv_offset_num = MyViewHolder.get(view, R.id.tv_offset_num);
        TextView tv_code = MyViewHolder.get(view, R.id.tv_code);
        // goodsCode is only set by setDataList or addDataList, so one of them must run before rows
        // are drawn.
        String text = list.get(position).getCo_I();
        // Co_I needs at least two characters; the first two are dropped, so "ABrb" gives "rb",
        // used both as the shown name and as the code compared with goodsCode.
        String substring = text.substring(2,text.length());
        // bs must be an integer string; it is compared with state to filter rows.
        int bs = Integer.parseInt(list.get(position).getBs());
        // "9999" shows every record; otherwise only the matching code and direction
        if(goodsCode.equals("9999")){
            ll_show_view.setVisibility(View.VISIBLE);
            tv_code_name.setText(text.substring(2,text.length()));
            tv_price.setText(StringUtil.doubleToString(Double.parseDouble(list.get(position).getPrc())));
            tv_buy_num.setText(list.get(position).getQty()+"");
            int buy_or_sale=Integer.parseInt(list.get(position).getBs());
            tv_offset_num.setText(list.get(position).getGo_Q()+"");
            tv_all_money.setText(StringUtil.doubleToString(Double.parseDouble(list.get(position).getMar())));
            tv_code.setText(list.get(position).getCu_I());
            // bs 1 shows 买 (buy); any other value shows 卖 (sell).
            if(buy_or_sale==1){
                tv_buy_or_sale.setText("买");
            }else{
                tv_buy_or_sale.setText("卖");
            }

        }else if(goodsCode.equals(substring)&&bs==state){
            ll_show_view.setVisibility(View.VISIBLE);
            tv_code_name.setText(text.substring(2, text.length()));
            tv_price.setText(StringUtil.doubleToString(Double.parseDouble(list.get(position).getPrc())));
            tv_buy_num.setText(list.get(position).getQty() + "");
            int buy_or_sale = Integer.parseInt(list.get(position).getBs());
            if(buy_or_sale==1){
                tv_buy_or_sale.setText("买");
            }else{
                tv_buy_or_sale.setText("卖");
            }
            tv_offset_num.setText(list.get(position).getGo_Q() + "");
            tv_all_money.setText(StringUtil.doubleToString(Double.parseDouble(list.get(position).getMar())));
            tv_code.setText(list.get(position).getCu_I());
        }else{
                // Because row views are recycled, every branch sets the visibility explicitly;
                // hidden records still count in getCount.
                ll_show_view.setVisibility(View.GONE);

            }


        return view;
    }





}
