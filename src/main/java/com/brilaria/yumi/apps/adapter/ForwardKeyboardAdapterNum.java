package com.brilaria.yumi.apps.adapter;

import android.content.Context;

import java.util.List;

/**
 * Keys of the forward amount keypad (ForwardKeyboardViewNum); its delete button is outside the grid.
 * The same keys and key listener as ForwardLossProfitPriceboardAdapter.
 */
public class ForwardKeyboardAdapterNum extends ForwardLossProfitPriceboardAdapter {

    public interface OnKeyboardClickListener extends OnForwardLossProfitPriceListener {
    }

    public ForwardKeyboardAdapterNum(Context context, List<String> datas) {
        super(context, datas);
    }

    public void setOnKeyboardClickListener(OnKeyboardClickListener listener) {
        setOnForwardKeyboardClickListener(listener);
    }
}
