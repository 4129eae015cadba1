/*
 * Shows each holding record as a row with a buy half and a sale half, each half displayed only
 * when its quantity is non-zero and each carrying quantity, average price and a profit-or-loss
 * figure. The owning BuyOutFragment supplies the list through the constructor or setDataList,
 * pushes price updates for single rows through nodify after finding their positions with
 * getOptionIndex, and receives taps on either half through quickOrder. Every method works on the
 * one list held in goodsList, so a caller that kept that list reference sees each change made
 * here.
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
import com.brilaria.yumi.apps.fragment.spottrade.BuyOutFragment;
import com.brilaria.yumi.apps.utils.StringUtil;
import com.brilaria.zhiying.yumi.R;

import java.util.ArrayList;
import java.util.List;

public class BuyOutListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context context;
    /**
     * The same list object the caller passed in; setDataList clears and refills it in place
     * instead of replacing it.
     */
    List<TradeHoldingBean.DataBean.ResultListBean.RecBean> goodsList;
    private BuyOutFragment fragment;
    /**
     * Result of the most recent getOptionIndex call; a new list is assigned on each call.
     */
    List<String> pos;

    public BuyOutListAdapter(Context context, List<TradeHoldingBean.DataBean.ResultListBean.RecBean> goodsList,
                             BuyOutFragment fragment) {
        this.context = context;
        this.goodsList = goodsList;
        this.fragment = fragment;

    }


    /**
     * Replaces the rows by emptying and refilling the stored list, then redraws every row; because
     * the stored list is the constructor's argument, the caller's list changes too.
     */
    public void setDataList(List<TradeHoldingBean.DataBean.ResultListBean.RecBean> goodsList) {
        this.goodsList.clear();
        this.goodsList.addAll(goodsList);
        notifyDataSetChanged();
    }

    /**
     * Copies only the average and last price onto the row at postion and redraws just that row;
     * postion must be a valid index or get throws IndexOutOfBoundsException. Example: after
     * getOptionIndex returns "3", nodify(3, bean) updates item 3 alone.
     */
    public void nodify(int postion, TradeHoldingBean.DataBean.ResultListBean.RecBean bean) {
        goodsList.get(postion).setAvg(bean.getAvg());
        goodsList.get(postion).setLastPrice(bean.getLastPrice());
        notifyItemChanged(postion);
    }

    /**
     * Collects, as decimal strings, the indices of rows whose getCo_I equals code, so an update
     * for one code can reach every matching row; returns an empty list when nothing matches, and
     * code must not be null.
     */
    public List<String> getOptionIndex(String code) {
        pos = new ArrayList<>();
        for (TradeHoldingBean.DataBean.ResultListBean.RecBean bean : goodsList) {
            if (code.equals(bean.getCo_I())) {
                pos.add(goodsList.indexOf(bean) + "");
            }
        }
        return pos;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        // Every row uses the same buy_in_list_adapter layout; viewType is ignored.
        View view = LayoutInflater.from(context).inflate(R.layout.buy_in_list_adapter,
                parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final MyViewHolder myViewHolder = (MyViewHolder) holder;

        // Bu_H, Se_H and Se_A are parsed from strings on every bind, so non-numeric text throws
        // NumberFormatException; which branch below runs depends on which of buy and sale are
        // zero.
        TradeHoldingBean.DataBean.ResultListBean.RecBean rec = goodsList.get(position);
        //买预/实际持仓买量
        int buy = Integer.parseInt(goodsList.get(position).getBu_H());
        //卖预/实际持仓卖量
        int sale = Integer.parseInt(goodsList.get(position).getSe_H());
        //全称
        String commodityInvestId = goodsList.get(position).getCo_I();
        //去掉前两位
        final String goodCode = commodityInvestId.substring(2, commodityInvestId.length());
        //卖均价
        double saleAvgPrice = Double.parseDouble(goodsList.get(position).getSe_A());


        // Sale-only row. Both halves get an explicit visibility on every bind because a recycled
        // holder keeps whatever the previous row set.
        if (buy == 0 && sale != 0) {
            myViewHolder.llBuyItem.setVisibility(View.GONE);
            myViewHolder.llSaleItem.setVisibility(View.VISIBLE);

            //盈亏
            String avgPrice = goodsList.get(position).getAvg();
            //最小交易单位
            int shareUnit = (int) goodsList.get(position).getRatio();
            // With no avg the figure reads --; otherwise profit is sale × (Se_A − avg) × ratio.
            // Example: sale 3, Se_A 10.5, avg 10.0, ratio 100 gives 3 × 0.5 × 100 = 150, shown in
            // red_ed; a result of 0 or below is shown in green.
            if (TextUtils.isEmpty(avgPrice)) {
                myViewHolder.tvSaleProfitLoss.setText("--");
            } else if (avgPrice.equals("")) {
                double profitLoss = sale * (saleAvgPrice - Double.parseDouble(goodsList.get(position).getLastPrice())) * shareUnit;
                myViewHolder.tvSaleProfitLoss.setText("" + StringUtil.doubleToString(profitLoss));
                if (profitLoss <= 0) {
                    myViewHolder.tvSaleProfitLoss.setTextColor(context.getResources().getColor(R.color.green));
                } else {
                    myViewHolder.tvSaleProfitLoss.setTextColor(context.getResources().getColor(R.color.red_ed));
                }

            } else {
                double profitLoss = sale * (saleAvgPrice - Double.parseDouble(avgPrice)) * shareUnit;
                myViewHolder.tvSaleProfitLoss.setText("" + StringUtil.doubleToString(profitLoss));
                if (profitLoss <= 0) {
                    myViewHolder.tvSaleProfitLoss.setTextColor(context.getResources().getColor(R.color.green));
                } else {
                    myViewHolder.tvSaleProfitLoss.setTextColor(context.getResources().getColor(R.color.red_ed));
                }
            }

            myViewHolder.tvSaleName.setText(goodCode);
            // Shows Se_H and S_V_H as a slash-separated pair, for example 3/2; S_V_H is also the
            // quantity the sale half's tap sends to quickOrder.
            myViewHolder.tvSaleNum.setText(goodsList.get(position).getSe_H() + "/" + goodsList.get(position).getS_V_H());
            myViewHolder.tvSaleAvgPrice.setText(StringUtil.doubleToString(Double.parseDouble(goodsList.get(position).getSe_A())));

        } else if (sale == 0 && buy != 0) {
            // Buy-only row: sale is 0 and buy is not, so only the buy half is shown.
            myViewHolder.llBuyItem.setVisibility(View.VISIBLE);
            myViewHolder.llSaleItem.setVisibility(View.GONE);
            //买均价
            double buyAvgPrice = Double.parseDouble(goodsList.get(position).getBu_A());
            //最小交易单位
            int shareUnit = (int) goodsList.get(position).getRatio();
            //盈亏
            String avgPrice = goodsList.get(position).getAvg();
            // Buy profit reverses the sign of the sale case: buy × (avg − Bu_A) × ratio. Example:
            // buy 2, avg 12.0, Bu_A 11.5, ratio 10 gives 2 × 0.5 × 10 = 10, shown in red_ed.
            if (TextUtils.isEmpty(avgPrice)) {
                myViewHolder.tvBuyProfitLoss.setText("--");
            } else if (avgPrice.equals("")) {
                double profitLoss = buy * (Double.parseDouble(goodsList.get(position).getLastPrice()) - buyAvgPrice) * shareUnit;
                myViewHolder.tvBuyProfitLoss.setText("" + StringUtil.doubleToString(profitLoss));
                if (profitLoss <= 0) {
                    myViewHolder.tvBuyProfitLoss.setTextColor(context.getResources().getColor(R.color.green));
                } else {
                    myViewHolder.tvBuyProfitLoss.setTextColor(context.getResources().getColor(R.color.red_ed));
                }
            } else {
                double profitLoss = buy * (Double.parseDouble(avgPrice) - buyAvgPrice) * shareUnit;
                myViewHolder.tvBuyProfitLoss.setText("" + StringUtil.doubleToString(profitLoss));
                if (profitLoss <= 0) {
                    myViewHolder.tvBuyProfitLoss.setTextColor(context.getResources().getColor(R.color.green));
                } else {
                    myViewHolder.tvBuyProfitLoss.setTextColor(context.getResources().getColor(R.color.red_ed));
                }
            }

            myViewHolder.tvBuyName.setText(goodCode);
            // Shows Bu_H and B_V_H as a slash-separated pair; B_V_H is also the quantity the buy
            // half's tap sends to quickOrder.
            myViewHolder.tvBuyNum.setText(goodsList.get(position).getBu_H() + "/" + goodsList.get(position).getB_V_H());
            myViewHolder.tvBuyAvgPrice.setText(StringUtil.doubleToString(Double.parseDouble(goodsList.get(position).getBu_A())));

        } else if (buy != 0 && sale != 0) {
            // Both quantities non-zero: both halves are shown and each gets its own profit from
            // the same avg.
            myViewHolder.llBuyItem.setVisibility(View.VISIBLE);
            myViewHolder.llSaleItem.setVisibility(View.VISIBLE);
            //均价
            String avgPrice = goodsList.get(position).getAvg();
            // With no avg both figures read --; otherwise avg is parsed once into avgPriceNum and
            // reused for both halves.
            if (TextUtils.isEmpty(avgPrice)) {
                myViewHolder.tvBuyProfitLoss.setText("--");
                myViewHolder.tvSaleProfitLoss.setText("--");
            } else {
                double avgPriceNum = Double.parseDouble(avgPrice);
                int shareUnit = (int) goodsList.get(position).getRatio();
                if (avgPrice.equals("")) {
                    double lastPrice = Double.parseDouble(goodsList.get(position).getLastPrice());
                    double buyPrice = Double.parseDouble(goodsList.get(position).getBu_A());
                    double salePrice = Double.parseDouble(goodsList.get(position).getSe_A());
                    myViewHolder.tvBuyProfitLoss.setText("" + StringUtil.doubleToString(buy * (lastPrice - buyPrice) * shareUnit));
                    myViewHolder.tvSaleProfitLoss.setText("" + StringUtil.doubleToString(sale * (salePrice - lastPrice) * shareUnit));
                } else {
                    double buyPrice = Double.parseDouble(goodsList.get(position).getBu_A());
                    double salePrice = Double.parseDouble(goodsList.get(position).getSe_A());
                    // Buy and sale profits use opposite signs against the same avg. Example: avg
                    // 20, Bu_A 19, Se_A 21, buy 1, sale 1 and ratio 1 give 1 for each half, and
                    // both show in red_ed.
                    double buyProfitLass = buy * (avgPriceNum - buyPrice) * shareUnit;
                    myViewHolder.tvBuyProfitLoss.setText("" + StringUtil.doubleToString(buy * (avgPriceNum - buyPrice) * shareUnit));

                    double saleProfitLoss = sale * (salePrice - avgPriceNum) * shareUnit;
                    myViewHolder.tvSaleProfitLoss.setText("" + StringUtil.doubleToString(sale * (salePrice - avgPriceNum) * shareUnit));

                    // Each half is coloured by its own sign, so one half can be green while the
                    // other is red_ed.
                    if (buyProfitLass <= 0) {
                        myViewHolder.tvBuyProfitLoss.setTextColor(context.getResources().getColor(R.color.green));
                    } else {
                        myViewHolder.tvBuyProfitLoss.setTextColor(context.getResources().getColor(R.color.red_ed));
                    }

                    if (saleProfitLoss <= 0) {
                        myViewHolder.tvSaleProfitLoss.setTextColor(context.getResources().getColor(R.color.green));
                    } else {
                        myViewHolder.tvSaleProfitLoss.setTextColor(context.getResources().getColor(R.color.red_ed));
                    }
                }
            }


            // Both halves show the same code because they come from one record.
            myViewHolder.tvBuyName.setText(goodCode);
            myViewHolder.tvSaleName.setText(goodCode);

            myViewHolder.tvBuyNum.setText(goodsList.get(position).getBu_H() + "/" + goodsList.get(position).getB_V_H());
            myViewHolder.tvSaleNum.setText(goodsList.get(position).getSe_H() + "/" + goodsList.get(position).getS_V_H());

            myViewHolder.tvBuyAvgPrice.setText(StringUtil.doubleToString(Double.parseDouble(goodsList.get(position).getBu_A())));
            myViewHolder.tvSaleAvgPrice.setText(StringUtil.doubleToString(Double.parseDouble(goodsList.get(position).getSe_A())));

        } else {
            // Both quantities zero: the row keeps its place in the list but shows neither half.
            myViewHolder.llBuyItem.setVisibility(View.GONE);
            myViewHolder.llSaleItem.setVisibility(View.GONE);
        }


        // Listeners are reattached on every bind and read the record at the position captured
        // here; the buy half passes 1 and B_V_H to quickOrder, the sale half passes 2 and S_V_H,
        // each along with the stripped code and getCu_I.
        myViewHolder.llBuyItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String commodityInvestId = goodsList.get(position).getCo_I();
                // Same stripping of the first two characters as in the bind; getCo_I must be at
                // least two characters long or substring throws.
                String goodCode = commodityInvestId.substring(2, commodityInvestId.length());
                // B_V_H must parse as an int, or the tap throws NumberFormatException before
                // quickOrder is reached.
                int buyOutNum = Integer.parseInt(goodsList.get(position).getB_V_H());
                String commodityId = goodsList.get(position).getCu_I();
                fragment.quickOrder(goodCode, 1, buyOutNum, commodityId);
            }
        });
        myViewHolder.llSaleItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String commodityInvestId = goodsList.get(position).getCo_I();
                String goodCode = commodityInvestId.substring(2, commodityInvestId.length());
                int buyOutNum = Integer.parseInt(goodsList.get(position).getS_V_H());
                String commodityId = goodsList.get(position).getCu_I();
                fragment.quickOrder(goodCode, 2, buyOutNum, commodityId);
            }
        });
    }


    @Override
    public int getItemCount() {
        // Counts every record, including those drawn with both halves hidden.
        return goodsList.size();
    }

    /**
     * Holds one row's view references, looked up once when the holder is created so that binds
     * don't search the layout again.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView tvBuyName, tvSaleName;
        TextView tvBuyNum, tvSaleNum;
        TextView tvBuyAvgPrice, tvSaleAvgPrice;
        TextView tvBuyProfitLoss, tvSaleProfitLoss;
        LinearLayout llBuyItem, llSaleItem;

        public MyViewHolder(View itemView) {
            super(itemView);
            tvBuyName = (TextView) itemView.findViewById(R.id.tv_buy_goods_name);
            tvSaleName = (TextView) itemView.findViewById(R.id.tv_sale_goods_name);
            tvBuyNum = (TextView) itemView.findViewById(R.id.tv_buy_goods_num);
            tvSaleNum = (TextView) itemView.findViewById(R.id.tv_sale_goods_num);
            tvBuyAvgPrice = (TextView) itemView.findViewById(R.id.tv_buy_avager_price);
            tvSaleAvgPrice = (TextView) itemView.findViewById(R.id.tv_sale_avager_price);
            tvBuyProfitLoss = (TextView) itemView.findViewById(R.id.tv_buy_profit_loss);
            tvSaleProfitLoss = (TextView) itemView.findViewById(R.id.tv_sale_profit_loss);
            llBuyItem = (LinearLayout) itemView.findViewById(R.id.ll_buy_item);
            llSaleItem = (LinearLayout) itemView.findViewById(R.id.ll_sale_item);
        }
    }
}
