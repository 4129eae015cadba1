/*
 * Passes every non-blank, non-delete key tap from the shared keypad grid to one listener; the
 * other forward keypad adapters extend this class and only rename the listener types.
 */
package com.brilaria.yumi.apps.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Keys of the forward stop-loss/take-profit price keypad (ForwardLossProfitboardPrice).
 */
public class ForwardLossProfitPriceboardAdapter extends KeyboardKeysAdapter {

    public interface OnForwardLossProfitPriceListener {
        void onKeyClick(View view, RecyclerView.ViewHolder holder, int position);
    }

    private OnForwardLossProfitPriceListener listener;

    public ForwardLossProfitPriceboardAdapter(Context context, List<String> datas) {
        super(context, datas);
    }

    public void setOnForwardKeyboardClickListener(OnForwardLossProfitPriceListener listener) {
        this.listener = listener;
    }

    /**
     * onDelete is not overridden, so a DELETE key in this grid does nothing, and while no listener
     * is set key taps are dropped.
     */
    @Override
    protected void onKey(View view, RecyclerView.ViewHolder holder, int position) {
        if (listener != null) {
            listener.onKeyClick(view, holder, position);
        }
    }
}
