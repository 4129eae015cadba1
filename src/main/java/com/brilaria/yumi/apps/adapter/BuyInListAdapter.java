/*
 * Drives a RecyclerView of holding rows, where each RecBean can show a long (buy) block and a
 * short (sale) block. Each block shows the goods name, held and available quantity, average price,
 * and profit or loss worked out from the bean's avg price. Which blocks appear depends on which of
 * the two held counts is non-zero. nodify updates the prices of one row and rebinds it, and
 * getOptionIndex finds the rows that hold a given code. Tapping a block calls the fragment's
 * quickOrder with direction 1 for long or 2 for short and the available volume.
 */
package com.brilaria.yumi.apps.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brilaria.yumi.apps.bean.TradeHoldingBean;
import com.brilaria.yumi.apps.fragment.spottrade.BuyInFragment;
import com.brilaria.yumi.apps.utils.StringUtil;
import com.brilaria.zhiying.yumi.R;

import java.util.ArrayList;
import java.util.List;

public class BuyInListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private BuyInFragment fragment;
    /**
     * The caller's list, refilled in place by setDataList.
     */
    List<TradeHoldingBean.DataBean.ResultListBean.RecBean> goodsList;
    Context context;
    /**
     * Rebuilt on every getOptionIndex call and returned to the caller.
     */
    List<String> pos;

    public BuyInListAdapter(Context context, List<TradeHoldingBean.DataBean.ResultListBean.RecBean> goodsList, BuyInFragment fragment) {
        this.context = context;
        this.goodsList = goodsList;
        this.fragment = fragment;
    }

    /**
     * Clears and then copies into the existing list, so the argument must not be that same list.
     */
    public void setDataList(List<TradeHoldingBean.DataBean.ResultListBean.RecBean> goodsList) {
        this.goodsList.clear();
        this.goodsList.addAll(goodsList);
        notifyDataSetChanged();
    }

    /**
     * Copies only avg and lastPrice from the bean, then rebinds that single row so its profit or
     * loss is worked out again.
     */
    public void nodify(int position, TradeHoldingBean.DataBean.ResultListBean.RecBean bean) {
        goodsList.get(position).setAvg(bean.getAvg());
        goodsList.get(position).setLastPrice(bean.getLastPrice());
        this.notifyItemChanged(position);
    }

    /**
     * Returns the positions as strings, for example ["0", "3"], where Co_I equals codes. The
     * result is empty when nothing matches.
     */
    public List<String> getOptionIndex(String codes) {
        pos = new ArrayList<>();
        for (TradeHoldingBean.DataBean.ResultListBean.RecBean bean : goodsList) {
            if (codes.equals(bean.getCo_I())) pos.add(goodsList.indexOf(bean) + "");
        }
        return pos;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.buy_in_list_adapter, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        MyViewHolder myHolder = (MyViewHolder) holder;
        TradeHoldingBean.DataBean.ResultListBean.RecBean rec = goodsList.get(position);
        // Held counts come as text and are parsed as ints; text that is not an integer throws
        // NumberFormatException here.
        int buCount = Integer.parseInt(goodsList.get(position).getBu_H());
        int seCount = Integer.parseInt(goodsList.get(position).getSe_H());
        String goodsCode = goodsList.get(position).getCo_I();
        // The display name drops the first two characters of the code, for example "ab1234"
        // becomes "1234". A code shorter than two characters throws.
        String goodName = goodsCode.substring(2, goodsCode.length());
        /*持有汇总交易为0的数据
        * 如果多头是0则隐藏多头显示空头
        * */
        double seAvgPrice = Double.parseDouble(goodsList.get(position).getSe_A());
        // Se_A is parsed just before this line in every case, even for long-only rows. The four
        // branches cover short only, long only, both, and neither.
        if (buCount == 0 && seCount != 0) {
            /*多头持仓为0*/
            myHolder.llBuyItem.setVisibility(View.GONE);//隐藏多头汇总
            myHolder.llSaleItem.setVisibility(View.VISIBLE);//显示空头汇总
            /*盈亏值*/
            String avg = goodsList.get(position).getAvg();

            // TextUtils.isEmpty is true for both null and "", so a missing avg price shows "--"
            // instead of a number.
            if (TextUtils.isEmpty(avg)) {
                myHolder.tvSaleProfitLoss.setText("--");
            } else {
                // The cast drops any fraction of the ratio, for example 10.5 becomes 10.
                int ratio = (int) goodsList.get(position).getRatio();
                /*显示空头的盈亏值*/
                if (avg.equals("")) {
                    double saleProfitLoss = (seAvgPrice - Double.parseDouble(goodsList.get(position).getLastPrice())) * seCount * ratio;
                    myHolder.tvSaleProfitLoss.setText("" + StringUtil.doubleToString(saleProfitLoss));
                    if (saleProfitLoss <= 0)
                        myHolder.tvSaleProfitLoss.setTextColor(context.getResources().getColor(R.color.green));
                    else
                        myHolder.tvSaleProfitLoss.setTextColor(context.getResources().getColor(R.color.red_ed));
                } else {
                    // Short profit is (short average − avg) × count × ratio. For example, (2000 −
                    // 1990) × 3 × 10 = 300, which is shown in red_ed; zero or a loss is shown in
                    // green.
                    double saleProfitLoss = (seAvgPrice - Double.parseDouble(avg)) * seCount * ratio;
                    myHolder.tvSaleProfitLoss.setText("" + StringUtil.doubleToString(saleProfitLoss));
                    if (saleProfitLoss <= 0)
                        myHolder.tvSaleProfitLoss.setTextColor(context.getResources().getColor(R.color.green));
                    else
                        myHolder.tvSaleProfitLoss.setTextColor(context.getResources().getColor(R.color.red_ed));
                }
            }
            myHolder.tvSaleName.setText(goodName);
            // Shows held over available, Se_H followed by S_V_H.
            myHolder.tvSaleNum.setText((goodsList.get(position).getSe_H()) + "/" + goodsList.get(position).getS_V_H());
            myHolder.tvSaleAvgPrice.setText(StringUtil.doubleToString(Double.parseDouble(goodsList.get(position).getSe_A())));

        } else if (seCount == 0 && buCount != 0) {
            /*空头持仓为0*/
            myHolder.llBuyItem.setVisibility(View.VISIBLE);//显示多头汇总
            // Hiding the other block matters because views are recycled.
            myHolder.llSaleItem.setVisibility(View.GONE);//隐藏空头汇总

            double buAvgPrice = Double.parseDouble(goodsList.get(position).getBu_A());
            /*显示多头的盈亏值*/
            String avg = goodsList.get(position).getAvg();
            // A missing avg price shows "--" and the text color is left as it was.
            if (TextUtils.isEmpty(avg)) {
                myHolder.tvBuyProfitLoss.setText("--");
            } else {
                int ratio = (int) goodsList.get(position).getRatio();

                if (avg.equals("")) {
                    double profitLoss = (Double.parseDouble(goodsList.get(position).getLastPrice()) - buAvgPrice) * buCount * ratio;
                    myHolder.tvBuyProfitLoss.setText("" + StringUtil.doubleToString(profitLoss));
                    if (profitLoss <= 0)
                        myHolder.tvBuyProfitLoss.setTextColor(context.getResources().getColor(R.color.green));
                    else
                        myHolder.tvBuyProfitLoss.setTextColor(context.getResources().getColor(R.color.red_ed));
                } else {
                    // Long profit is (avg − long average) × count × ratio. For example, (2010 −
                    // 2000) × 2 × 10 = 200, shown in red_ed.
                    double profitLoss = (Double.parseDouble(avg) - buAvgPrice) * buCount * ratio;
                    myHolder.tvBuyProfitLoss.setText(StringUtil.doubleToString(profitLoss));
                    if (profitLoss <= 0)
                        myHolder.tvBuyProfitLoss.setTextColor(context.getResources().getColor(R.color.green));
                    else
                        myHolder.tvBuyProfitLoss.setTextColor(context.getResources().getColor(R.color.red_ed));
                }
            }

            myHolder.tvBuyName.setText(goodName);
            myHolder.tvBuyNum.setText((goodsList.get(position).getBu_H()) + "/" + goodsList.get(position).getB_V_H());
            myHolder.tvBuyAvgPrice.setText(StringUtil.doubleToString(Double.parseDouble(goodsList.get(position).getBu_A())));

        } else if (seCount != 0 && buCount != 0) {
            /*显示数据*/
            myHolder.llBuyItem.setVisibility(View.VISIBLE);//显示多头汇总
            // Both sides are held, so each block shows its own profit or loss from the same avg
            // price.
            myHolder.llSaleItem.setVisibility(View.VISIBLE);//显示空头汇总

            String avg = goodsList.get(position).getAvg();
            // ratio is read before the empty check because both sides use it.
            int ratio = (int) goodsList.get(position).getRatio();

            if (TextUtils.isEmpty(avg)) {
                myHolder.tvBuyProfitLoss.setText("--");
                myHolder.tvSaleProfitLoss.setText("--");
            } else {
                // Parsed once and used for both sides; this line is reached only when avg is not
                // empty.
                double av = Double.parseDouble(avg);
                if (avg.equals("")) {
                    double lastPrice = Double.parseDouble(goodsList.get(position).getLastPrice());
                    double buyPrice = Double.parseDouble(goodsList.get(position).getBu_A());
                    double salePrice = Double.parseDouble(goodsList.get(position).getSe_A());
                    myHolder.tvBuyProfitLoss.setText(StringUtil.doubleToString((lastPrice - buyPrice) * buCount * ratio) + "");
                    myHolder.tvSaleProfitLoss.setText(StringUtil.doubleToString((salePrice - lastPrice) * seCount * ratio) + "");
                } else {
                    double buyPrice = Double.parseDouble(goodsList.get(position).getBu_A());
                    double salePrice = Double.parseDouble(goodsList.get(position).getSe_A());
                    // Long uses avg − buy price and short uses sell price − avg, so the same price
                    // move is positive on one side and negative on the other.
                    double buyProfitLoss = (av - buyPrice) * buCount * ratio;
                    myHolder.tvBuyProfitLoss.setText(StringUtil.doubleToString(buyProfitLoss));
                    double saleProfitLoss = (salePrice - av) * seCount * ratio;
                    myHolder.tvSaleProfitLoss.setText(((StringUtil.doubleToString(saleProfitLoss))));
                    if (buyProfitLoss <= 0)
                        myHolder.tvBuyProfitLoss.setTextColor(context.getResources().getColor(R.color.green));
                    else
                        myHolder.tvBuyProfitLoss.setTextColor(context.getResources().getColor(R.color.red_ed));
                    // Each side is colored on its own sign: zero or below is green, above zero is
                    // red_ed.
                    if (saleProfitLoss <= 0)
                        myHolder.tvSaleProfitLoss.setTextColor(context.getResources().getColor(R.color.green));
                    else
                        myHolder.tvSaleProfitLoss.setTextColor(context.getResources().getColor(R.color.red_ed));
                }
            }

            myHolder.tvBuyName.setText(goodName);
            myHolder.tvSaleName.setText(goodName);

            myHolder.tvBuyNum.setText((goodsList.get(position).getBu_H()) + "/" + goodsList.get(position).getB_V_H());
            myHolder.tvSaleNum.setText((goodsList.get(position).getSe_H()) + "/" + goodsList.get(position).getS_V_H());

            myHolder.tvBuyAvgPrice.setText(StringUtil.doubleToString(Double.parseDouble(goodsList.get(position).getBu_A())));
            myHolder.tvSaleAvgPrice.setText(StringUtil.doubleToString(Double.parseDouble(goodsList.get(position).getSe_A())));
        } else {
            /*显示空的*/
            myHolder.llBuyItem.setVisibility(View.GONE);//隐藏多头汇总
            // With both counts zero the row keeps its space but shows neither block.
            myHolder.llSaleItem.setVisibility(View.GONE);//隐藏空头汇总
        }
        /*卖出闪电平仓*/
        myHolder.llBuyItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Listeners are attached again on every bind and read the list at tap time using
                // the bound position.
                String goodsCode = goodsList.get(position).getCo_I();
                String goodName = goodsCode.substring(2, goodsCode.length());
                // Direction 1 is sent with the available long volume B_V_H parsed as an int,
                // together with Cu_I.
                int buvh = Integer.parseInt(goodsList.get(position).getB_V_H());
                String cu_i = goodsList.get(position).getCu_I();
                fragment.quickOrder(goodName, 1, buvh, cu_i);
            }
        });
        /*买入闪电平仓*/
        myHolder.llSaleItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String goodsCode = goodsList.get(position).getCo_I();
                String goodName = goodsCode.substring(2, goodsCode.length());
                // Direction 2 is sent with the available short volume S_V_H parsed as an int.
                int svh = Integer.parseInt(goodsList.get(position).getS_V_H());
                String cu_i = goodsList.get(position).getCu_I();
                fragment.quickOrder(goodName, 2, svh, cu_i);
            }
        });
    }


    @Override
    public int getItemCount() {
        return goodsList.size();
    }


    /**
     * Looks up the ten views once when the holder is created, and onBindViewHolder reuses them on
     * every bind.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvBuyName;
        TextView tvSaleName;
        TextView tvBuyNum;
        TextView tvSaleNum;
        TextView tvBuyAvgPrice;
        TextView tvSaleAvgPrice;
        TextView tvBuyProfitLoss;
        TextView tvSaleProfitLoss;
        LinearLayout llBuyItem;
        LinearLayout llSaleItem;

        public MyViewHolder(View view) {
            super(view);
            tvBuyName = itemView.findViewById(R.id.tv_buy_goods_name);
            tvSaleName = itemView.findViewById(R.id.tv_sale_goods_name);
            tvBuyNum = itemView.findViewById(R.id.tv_buy_goods_num);
            tvSaleNum = itemView.findViewById(R.id.tv_sale_goods_num);
            tvBuyAvgPrice = itemView.findViewById(R.id.tv_buy_avager_price);
            tvSaleAvgPrice = itemView.findViewById(R.id.tv_sale_avager_price);
            tvBuyProfitLoss = itemView.findViewById(R.id.tv_buy_profit_loss);
            tvSaleProfitLoss = itemView.findViewById(R.id.tv_sale_profit_loss);
            llBuyItem = itemView.findViewById(R.id.ll_buy_item);
            llSaleItem = itemView.findViewById(R.id.ll_sale_item);
        }
    }
}
