package com.brilaria.yumi.apps.adapter;

import android.content.Context;

import com.brilaria.yumi.apps.bean.SpotDeliveryPayTypeResultBean;

import java.util.List;

/**
 * Pay types or credit levels, by name, in the customer detail's selection dialogs.
 */
public class SpotDeliveryPayTypeListAdapter extends TextRowListAdapter<SpotDeliveryPayTypeResultBean.SpotDeliveryPayTypeBean> {

    public SpotDeliveryPayTypeListAdapter(Context context, List<SpotDeliveryPayTypeResultBean.SpotDeliveryPayTypeBean> list) {
        super(context, list);
    }

    @Override
    protected String getText(SpotDeliveryPayTypeResultBean.SpotDeliveryPayTypeBean item) {
        return item.getName();
    }
}
