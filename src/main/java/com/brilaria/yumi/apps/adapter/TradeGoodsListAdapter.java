/*
 * Shows each goods record as one text row of its getCo_N value, using TextRowListAdapter's rows.
 */
package com.brilaria.yumi.apps.adapter;

import android.content.Context;

import com.brilaria.yumi.apps.bean.TradeGoodsListBean;

import java.util.List;

/**
 * Goods to trade, by name, in the goods selection dialog.
 */
public class TradeGoodsListAdapter extends TextRowListAdapter<TradeGoodsListBean.DataBean.ResultListBean.RecBean> {

    public TradeGoodsListAdapter(Context context, List<TradeGoodsListBean.DataBean.ResultListBean.RecBean> list) {
        super(context, list);
    }

    @Override
    protected String getText(TradeGoodsListBean.DataBean.ResultListBean.RecBean item) {
        // Records with the same value give identical rows; a click maps back to the record by
        // position.
        return item.getCo_N();
    }
}
