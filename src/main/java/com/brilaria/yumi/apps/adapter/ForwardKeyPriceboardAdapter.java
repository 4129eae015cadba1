package com.brilaria.yumi.apps.adapter;

import android.content.Context;

import java.util.List;

/**
 * Keys of the forward price keypad (ForwardKeyboardViewPrice); its delete button is outside the grid.
 * The same keys and key listener as ForwardLossProfitPriceboardAdapter.
 */
public class ForwardKeyPriceboardAdapter extends ForwardLossProfitPriceboardAdapter {

    public interface OnForwardKeyboardClickListener extends OnForwardLossProfitPriceListener {
    }

    public ForwardKeyPriceboardAdapter(Context context, List<String> datas) {
        super(context, datas);
    }
}
