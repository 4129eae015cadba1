/*
 * Routes taps on the order amount keypad to one listener: the base adapter's DELETE branch reaches
 * onDeleteClickNum, and every other non-blank key reaches onKeyClickNum, each with the tapped
 * view, holder and position.
 */
package com.brilaria.yumi.apps.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Keys of the order amount keypad (KeyboardViewNum).
 */
public class KeyboardAdapterNum extends KeyboardKeysAdapter {

    /**
     * Listeners index their own key list by position, which can be NO_POSITION (-1) if a key is
     * tapped during a list change.
     */
    public interface OnKeyboardClickListener {
        void onKeyClickNum(View view, RecyclerView.ViewHolder holder, int position);

        void onDeleteClickNum(View view, RecyclerView.ViewHolder holder, int position);
    }

    private OnKeyboardClickListener listener;

    public KeyboardAdapterNum(Context context, List<String> datas) {
        super(context, datas);
    }

    public void setOnKeyboardClickListener(OnKeyboardClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onKey(View view, RecyclerView.ViewHolder holder, int position) {
        if (listener != null) {
            listener.onKeyClickNum(view, holder, position);
        }
    }

    @Override
    protected void onDelete(View view, RecyclerView.ViewHolder holder, int position) {
        if (listener != null) {
            listener.onDeleteClickNum(view, holder, position);
        }
    }
}
