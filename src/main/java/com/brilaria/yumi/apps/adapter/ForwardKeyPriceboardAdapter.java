package com.brilaria.yumi.apps.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Keys of the forward price keypad (ForwardKeyboardViewPrice); its delete button is outside the grid.
 */
public class ForwardKeyPriceboardAdapter extends KeyboardKeysAdapter {

    public interface OnForwardKeyboardClickListener {
        void onKeyClick(View view, RecyclerView.ViewHolder holder, int position);
    }

    private OnForwardKeyboardClickListener listener;

    public ForwardKeyPriceboardAdapter(Context context, List<String> datas) {
        super(context, datas);
    }

    public void setOnForwardKeyboardClickListener(OnForwardKeyboardClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onKey(View view, RecyclerView.ViewHolder holder, int position) {
        if (listener != null) {
            listener.onKeyClick(view, holder, position);
        }
    }
}
