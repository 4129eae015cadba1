package com.brilaria.yumi.apps.adapter;

import android.content.Context;

import java.util.List;

/**
 * GridViewAdapter for the financing record upload: one picture at most.
 */
public class LoadGridViewAdapter extends GridViewAdapter {

    public LoadGridViewAdapter(Context mContext, List<String> mList) {
        super(mContext, mList, 1);
    }
}
