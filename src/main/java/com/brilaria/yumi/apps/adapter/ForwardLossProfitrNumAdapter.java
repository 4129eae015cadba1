package com.brilaria.yumi.apps.adapter;

import android.content.Context;

import java.util.List;

/**
 * Keys of the forward stop-loss/take-profit amount keypad (ForwardLossProfitNum).
 * The same keys and key listener as ForwardLossProfitPriceboardAdapter.
 */
public class ForwardLossProfitrNumAdapter extends ForwardLossProfitPriceboardAdapter {

    public interface OnFrowardLossProfitClickListener extends OnForwardLossProfitPriceListener {
    }

    public ForwardLossProfitrNumAdapter(Context context, List<String> datas) {
        super(context, datas);
    }

    public void setOnFrowardLossProfitClickListener(OnFrowardLossProfitClickListener listener) {
        setOnForwardKeyboardClickListener(listener);
    }
}
