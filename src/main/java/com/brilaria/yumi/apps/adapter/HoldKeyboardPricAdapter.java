/*
 * Relays taps on the close-position price keypad to one listener, using KeyboardKeysAdapter's
 * split of the DELETE key (onDelete, then onHoldPriceDeleteClick) from other non-blank keys
 * (onKey, then onHoldPriceKeyClick).
 */
package com.brilaria.yumi.apps.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Keys of the close-position price keypad (HoldKeyboardViewPrice).
 */
public class HoldKeyboardPricAdapter extends KeyboardKeysAdapter {

    public interface OnKeyboardClickListener {
        void onHoldPriceKeyClick(View view, RecyclerView.ViewHolder holder, int position);

        void onHoldPriceDeleteClick(View view, RecyclerView.ViewHolder holder, int position);
    }

    private OnKeyboardClickListener listener;

    public HoldKeyboardPricAdapter(Context context, List<String> datas) {
        super(context, datas);
    }

    public void setOnKeyboardClickListener(OnKeyboardClickListener listener) {
        this.listener = listener;
    }

    /**
     * While no listener is set, key taps are dropped rather than queued, so a listener attached
     * later sees no earlier presses.
     */
    @Override
    protected void onKey(View view, RecyclerView.ViewHolder holder, int position) {
        if (listener != null) {
            listener.onHoldPriceKeyClick(view, holder, position);
        }
    }

    @Override
    protected void onDelete(View view, RecyclerView.ViewHolder holder, int position) {
        if (listener != null) {
            listener.onHoldPriceDeleteClick(view, holder, position);
        }
    }
}
