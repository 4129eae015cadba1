/*
 * Relays taps on the close-position set-price keypad: the base adapter calls onDelete for the
 * DELETE key and onKey for any other non-blank key, and each forwards to the matching method of
 * the one listener.
 */
package com.brilaria.yumi.apps.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Keys of the close-position set-price keypad (HoldKeyboardViewPriceTwo).
 */
public class HoldKeyboardPriceTwoAdapter extends KeyboardKeysAdapter {

    /**
     * Both methods get the holder's adapter position at tap time, which may be NO_POSITION (-1)
     * while the list changes; blank keys never call them.
     */
    public interface OnKeyboardClickListener {
        void onHoldPriceTwoKeyClick(View view, RecyclerView.ViewHolder holder, int position);

        void onHoldPriceTwoDeleteClick(View view, RecyclerView.ViewHolder holder, int position);
    }

    private OnKeyboardClickListener listener;

    public HoldKeyboardPriceTwoAdapter(Context context, List<String> datas) {
        super(context, datas);
    }

    public void setOnKeyboardClickListener(OnKeyboardClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onKey(View view, RecyclerView.ViewHolder holder, int position) {
        if (listener != null) {
            listener.onHoldPriceTwoKeyClick(view, holder, position);
        }
    }

    @Override
    protected void onDelete(View view, RecyclerView.ViewHolder holder, int position) {
        if (listener != null) {
            listener.onHoldPriceTwoDeleteClick(view, holder, position);
        }
    }
}
