package com.brilaria.yumi.apps.adapter;

import android.content.Context;

import com.brilaria.yumi.apps.bean.MethodBean;

import java.util.List;

/**
 * Delivery methods, by name, in the delivery method dialog.
 */
public class MethodListAdapter extends TextRowListAdapter<MethodBean> {

    public MethodListAdapter(Context context, List<MethodBean> list) {
        super(context, list);
    }

    @Override
    protected String getText(MethodBean item) {
        return item.getName();
    }
}
