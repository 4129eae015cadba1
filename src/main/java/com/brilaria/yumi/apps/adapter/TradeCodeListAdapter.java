/*
 * Shows each CdrsBean of a trade user detail as one text row of its getCd value, using
 * TextRowListAdapter's rows.
 */
package com.brilaria.yumi.apps.adapter;

import android.content.Context;

import com.brilaria.yumi.apps.bean.TradeUserDetailBean;

import java.util.List;

/**
 * The trader's codes in the trade code selection dialog.
 */
public class TradeCodeListAdapter extends TextRowListAdapter<TradeUserDetailBean.DataBean.ResultListBean.RecBean.CdrsBeanX.CdrsBean> {

    public TradeCodeListAdapter(Context context, List<TradeUserDetailBean.DataBean.ResultListBean.RecBean.CdrsBeanX.CdrsBean> list) {
        super(context, list);
    }

    @Override
    protected String getText(TradeUserDetailBean.DataBean.ResultListBean.RecBean.CdrsBeanX.CdrsBean item) {
        // The row holds this code alone; other fields of the record are not shown.
        return item.getCd();
    }
}
