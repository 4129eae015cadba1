/*
 * Supplies each contract item's code as its row text for the shared text-row list adapter; the
 * list itself goes straight to the superclass.
 */
package com.brilaria.yumi.apps.adapter;

import android.content.Context;

import com.brilaria.yumi.apps.bean.CodeListBean;

import java.util.List;

/**
 * Contract codes in the goods code selection dialog.
 */
public class GoodsCodeListAdapter extends TextRowListAdapter<CodeListBean.DataBean.ContentBean> {

    public GoodsCodeListAdapter(Context context, List<CodeListBean.DataBean.ContentBean> list) {
        super(context, list);
    }

    @Override
    protected String getText(CodeListBean.DataBean.ContentBean item) {
        return item.getCode();
    }
}
