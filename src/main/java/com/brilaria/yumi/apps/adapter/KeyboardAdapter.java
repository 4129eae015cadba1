/*
 * Routes taps from the order price keypad grid: in KeyboardKeysAdapter, DELETE reaches onDelete
 * and other non-blank keys reach onKey, and these go on to the single listener's onDeleteClick or
 * onKeyClick.
 */
package com.brilaria.yumi.apps.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Keys of the order price keypad (KeyboardViewPrice).
 */
public class KeyboardAdapter extends KeyboardKeysAdapter {

    public interface OnKeyboardClickListener {
        void onKeyClick(View view, RecyclerView.ViewHolder holder, int position);

        void onDeleteClick(View view, RecyclerView.ViewHolder holder, int position);
    }

    private OnKeyboardClickListener listener;

    public KeyboardAdapter(Context context, List<String> datas) {
        super(context, datas);
    }

    public void setOnKeyboardClickListener(OnKeyboardClickListener listener) {
        this.listener = listener;
    }

    /**
     * Nothing is sent while the listener is unset, and the position passed on can be NO_POSITION
     * during a list change.
     */
    @Override
    protected void onKey(View view, RecyclerView.ViewHolder holder, int position) {
        if (listener != null) {
            listener.onKeyClick(view, holder, position);
        }
    }

    @Override
    protected void onDelete(View view, RecyclerView.ViewHolder holder, int position) {
        if (listener != null) {
            listener.onDeleteClick(view, holder, position);
        }
    }
}
