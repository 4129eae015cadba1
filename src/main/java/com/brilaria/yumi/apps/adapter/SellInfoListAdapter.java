/*
 * Shows each sale order as one text row of its buyer name, using TextRowListAdapter's rows.
 */
package com.brilaria.yumi.apps.adapter;

import android.content.Context;

import com.brilaria.yumi.apps.bean.SellInfoBean;

import java.util.List;

/**
 * Sale orders, by buyer, in the buyer selection dialog.
 */
public class SellInfoListAdapter extends TextRowListAdapter<SellInfoBean.DataBean.ContentBean> {

    public SellInfoListAdapter(Context context, List<SellInfoBean.DataBean.ContentBean> list) {
        super(context, list);
    }

    @Override
    protected String getText(SellInfoBean.DataBean.ContentBean item) {
        // Two orders from the same buyer give identical rows; only the position tells them apart.
        return item.getBuyName();
    }
}
