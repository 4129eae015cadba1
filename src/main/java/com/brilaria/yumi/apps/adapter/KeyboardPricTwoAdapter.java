/*
 * Relays the second price keypad's taps: the base adapter splits them by key text, DELETE to
 * onDelete and any other non-blank key to onKey, and these call onPriceTwoDeleteClick or
 * onPriceTwoKeyClick on the one listener.
 */
package com.brilaria.yumi.apps.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Keys of the second price keypad (KeyboardViewPriceTwo).
 */
public class KeyboardPricTwoAdapter extends KeyboardKeysAdapter {

    public interface OnKeyboardClickListener {
        void onPriceTwoKeyClick(View view, RecyclerView.ViewHolder holder, int position);

        void onPriceTwoDeleteClick(View view, RecyclerView.ViewHolder holder, int position);
    }

    private OnKeyboardClickListener listener;

    public KeyboardPricTwoAdapter(Context context, List<String> datas) {
        super(context, datas);
    }

    /**
     * Replaces any earlier listener; passing null stops all key and delete callbacks, because both
     * overrides check it first.
     */
    public void setOnKeyboardClickListener(OnKeyboardClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onKey(View view, RecyclerView.ViewHolder holder, int position) {
        if (listener != null) {
            listener.onPriceTwoKeyClick(view, holder, position);
        }
    }

    @Override
    protected void onDelete(View view, RecyclerView.ViewHolder holder, int position) {
        if (listener != null) {
            listener.onPriceTwoDeleteClick(view, holder, position);
        }
    }
}
