/*
 * Shows each supervisor as one text row of its name, using TextRowListAdapter's row building and
 * recycling.
 */
package com.brilaria.yumi.apps.adapter;

import android.content.Context;

import com.brilaria.yumi.apps.bean.SupervisorListBean;

import java.util.List;

/**
 * Supervisors, by name, in the change-supervisor dialog.
 */
public class SupervisorChgAdapter extends TextRowListAdapter<SupervisorListBean.DataDTO.ContentDTO> {

    public SupervisorChgAdapter(Context context, List<SupervisorListBean.DataDTO.ContentDTO> list) {
        super(context, list);
    }

    @Override
    protected String getText(SupervisorListBean.DataDTO.ContentDTO item) {
        // Supervisors sharing a name give identical rows; the click handler tells them apart by
        // position.
        return item.getName();
    }
}
