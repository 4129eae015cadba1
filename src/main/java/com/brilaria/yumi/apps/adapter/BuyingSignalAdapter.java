/*
 * Lists trade records in a ListView adapter whose visible rows depend on the states and goodName
 * passed in with each data load. With states 0 every row is shown and labelled from Ty and Se_F.
 * With states 1 only rows for goodName whose Se_F is 1 are shown, and with any other value only
 * rows for goodName whose Se_F is not 1. Filtered-out rows stay in the count and are collapsed
 * with GONE instead of being removed from the list.
 */
package com.brilaria.yumi.apps.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brilaria.yumi.apps.bean.TradeDealOrderBean;
import com.brilaria.yumi.apps.utils.StringUtil;
import com.brilaria.yumi.tools.MyViewHolder;
import com.brilaria.zhiying.yumi.R;

import java.text.SimpleDateFormat;
import java.util.List;

public class BuyingSignalAdapter extends BaseAdapter {
    /**
     * states picks the filter in getView and defaults to 0, the only mode that never reads
     * goodName.
     */
    private int type, states;
    /**
     * Compared with each row's code after its first two characters; it must be non-null before
     * states is set to anything other than 0.
     */
    private String goodName;
    protected SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日");

    List<TradeDealOrderBean.DataBean.ResultListBean.RecBean> list;
    private Context context;

    public BuyingSignalAdapter(Context context, List<TradeDealOrderBean.DataBean.ResultListBean.RecBean> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Replaces the records in place in the list given to the constructor, sets the filter, and
     * redraws.
     */
    public void setDataList(List<TradeDealOrderBean.DataBean.ResultListBean.RecBean> list, int states, String goodName) {
        this.states = states;
        this.goodName = goodName;
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Appends a page of records; the new states and goodName apply on the next draw to all rows,
     * earlier ones included.
     */
    public void addDataList(List<TradeDealOrderBean.DataBean.ResultListBean.RecBean> list, int states, String goodName) {
        this.states = states;
        this.goodName = goodName;
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    public List<TradeDealOrderBean.DataBean.ResultListBean.RecBean> getList() {
        return list;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view;
        // A recycled convertView is reused, so every branch below sets llItem's visibility itself.
        if (convertView == null) {
            view = View.inflate(context, R.layout.activity_buying_list_adapter, null);
        } else {
            view = convertView;
        }

        LinearLayout llItem = (LinearLayout) MyViewHolder.get(view, R.id.ll_show_view);
        TextView tvGoodsName = (TextView) MyViewHolder.get(view, R.id.goods_code);
        TextView tvGoodsPrice = (TextView) MyViewHolder.get(view, R.id.tv_goods_price);
        TextView tvGoodNum = (TextView) MyViewHolder.get(view, R.id.tv_goods_num);
        TextView tvGoodState = (TextView) MyViewHolder.get(view, R.id.tv_goods_state);
        TextView tvGoodTime = (TextView) MyViewHolder.get(view, R.id.tv_goods_time);

        if (states == 0) {
            llItem.setVisibility(View.VISIBLE);
            String commodityInvestId = list.get(position).getCo_I();
            // Drops the first two characters of getCo_I; a shorter value throws
            // StringIndexOutOfBoundsException.
            tvGoodsName.setText(commodityInvestId.substring(2, commodityInvestId.length()));
            tvGoodsPrice.setText(StringUtil.doubleToString(Double.parseDouble(list.get(position).getPr())));
            tvGoodNum.setText(list.get(position).getQty());
            // Takes characters 10 up to 19 of getTi, nine characters in all, so getTi must be at
            // least 19 characters long.
            tvGoodTime.setText(list.get(position).getTi().substring(10, 19));
            int buyType = Integer.parseInt(list.get(position).getTy());
            int settleBasis = Integer.parseInt(list.get(position).getSe_F());
            // Ty 1 selects the 买 labels and any other value the 卖 ones; Se_F 1 selects 订立 and any
            // other value 转让.
            if (buyType == 1) {
                if (settleBasis == 1) {
                    tvGoodState.setText("买订立");
                } else {
                    tvGoodState.setText("买转让");
                }
            } else {
                if (settleBasis == 1) {
                    tvGoodState.setText("卖订立");
                } else {
                    tvGoodState.setText("卖转让");
                }
            }
        } else if (states == 1) {

            String commodityInvestId = list.get(position).getCo_I();
            String goodsName = commodityInvestId.substring(2, commodityInvestId.length());
            tvGoodsName.setText(commodityInvestId.substring(2, commodityInvestId.length()));
            tvGoodsPrice.setText(StringUtil.doubleToString(Double.parseDouble(list.get(position).getPr())));
            tvGoodNum.setText(list.get(position).getQty());
            tvGoodTime.setText(list.get(position).getTi().substring(10, 19));

            // Rows for other codes, and rows whose Se_F is not 1, are collapsed, leaving only 订立
            // records for goodName.
            if (goodName.equals(goodsName)) {
                int buyType = Integer.parseInt(list.get(position).getTy());
                int settleBasis = Integer.parseInt(list.get(position).getSe_F());
                if (buyType == 1) {
                    if (settleBasis == 1) {
                        llItem.setVisibility(View.VISIBLE);
                        tvGoodState.setText("买订立");
                    } else {
                        llItem.setVisibility(View.GONE);
                    }
                } else {
                    if (settleBasis == 1) {
                        llItem.setVisibility(View.VISIBLE);
                        tvGoodState.setText("卖订立");
                    } else {
                        llItem.setVisibility(View.GONE);
                    }
                }
            } else {
                llItem.setVisibility(View.GONE);
            }
        } else {
            String commodityInvestId = list.get(position).getCo_I();
            String goodsName = commodityInvestId.substring(2, commodityInvestId.length());
            tvGoodsName.setText(commodityInvestId.substring(2, commodityInvestId.length()));
            tvGoodsPrice.setText(StringUtil.doubleToString(Double.parseDouble(list.get(position).getPr())));
            tvGoodNum.setText(list.get(position).getQty());
            tvGoodTime.setText(list.get(position).getTi().substring(10, 19));
            // The reverse of the states 1 filter: rows for goodName whose Se_F is 1 are collapsed,
            // leaving only 转让 records.
            if (goodName.equals(goodsName)) {
                int buyType = Integer.parseInt(list.get(position).getTy());
                int settleBasis = Integer.parseInt(list.get(position).getSe_F());
                if (buyType == 1) {
                    if (settleBasis == 1) {
                        llItem.setVisibility(View.GONE);
                    } else {
                        llItem.setVisibility(View.VISIBLE);
                        tvGoodState.setText("买转让");
                    }
                } else {
                    if (settleBasis == 1) {
                        llItem.setVisibility(View.GONE);
                    } else {
                        llItem.setVisibility(View.VISIBLE);
                        tvGoodState.setText("卖转让");
                    }
                }

            } else {
                llItem.setVisibility(View.GONE);
            }
        }
        return view;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public TradeDealOrderBean.DataBean.ResultListBean.RecBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Uses the position as the id, so an id moves with the row whenever the list changes.
        return position;
    }
}
