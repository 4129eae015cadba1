package com.brilaria.yumi.apps.adapter;

import android.content.Context;

import java.util.List;

/**
 * Keys of the forward stop-loss/take-profit order price keypad (ForwardLossProfitEntrustPrice):
 * the same keys and listener as ForwardLossProfitPriceboardAdapter.
 */
public class ForwardLossProfitPriceEntrustAdapter extends ForwardLossProfitPriceboardAdapter {

    public ForwardLossProfitPriceEntrustAdapter(Context context, List<String> datas) {
        super(context, datas);
    }
}
