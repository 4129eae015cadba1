/*
 * Relays taps on the close-position amount keypad: KeyboardKeysAdapter sends the DELETE key to
 * onDelete and every other non-blank key to onKey, and both hand the view, holder and adapter
 * position to the single listener.
 */
package com.brilaria.yumi.apps.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Keys of the close-position amount keypad (HoldKeyboardViewNum).
 */
public class HoldKeyboardNumAdapter extends KeyboardKeysAdapter {

    /**
     * The position is read when the key is tapped and can be NO_POSITION (-1) during a list
     * change, so check it before looking up the key.
     */
    public interface OnKeyboardClickListener {
        void onHoldNumKeyClick(View view, RecyclerView.ViewHolder holder, int position);

        void onHoldNumDeleteClick(View view, RecyclerView.ViewHolder holder, int position);
    }

    private OnKeyboardClickListener listener;

    public HoldKeyboardNumAdapter(Context context, List<String> datas) {
        super(context, datas);
    }

    public void setOnKeyboardClickListener(OnKeyboardClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onKey(View view, RecyclerView.ViewHolder holder, int position) {
        if (listener != null) {
            listener.onHoldNumKeyClick(view, holder, position);
        }
    }

    @Override
    protected void onDelete(View view, RecyclerView.ViewHolder holder, int position) {
        if (listener != null) {
            listener.onHoldNumDeleteClick(view, holder, position);
        }
    }
}
