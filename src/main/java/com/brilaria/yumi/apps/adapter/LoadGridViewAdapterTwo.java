package com.brilaria.yumi.apps.adapter;

import android.content.Context;

import com.brilaria.yumi.apps.activity.commnuity.MainConstant;

import java.util.List;

/**
 * GridViewAdapter for the data and vehicle picture uploads: up to nine pictures.
 */
public class LoadGridViewAdapterTwo extends GridViewAdapter {

    public LoadGridViewAdapterTwo(Context mContext, List<String> mList) {
        super(mContext, mList, MainConstant.MAX_SELECT_PIC_NUM);
    }
}
