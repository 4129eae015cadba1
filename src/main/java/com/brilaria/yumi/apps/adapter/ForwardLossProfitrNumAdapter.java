package com.brilaria.yumi.apps.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Keys of the forward stop-loss/take-profit amount keypad (ForwardLossProfitNum).
 */
public class ForwardLossProfitrNumAdapter extends KeyboardKeysAdapter {

    public interface OnFrowardLossProfitClickListener {
        void onKeyClick(View view, RecyclerView.ViewHolder holder, int position);
    }

    private OnFrowardLossProfitClickListener listener;

    public ForwardLossProfitrNumAdapter(Context context, List<String> datas) {
        super(context, datas);
    }

    public void setOnFrowardLossProfitClickListener(OnFrowardLossProfitClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onKey(View view, RecyclerView.ViewHolder holder, int position) {
        if (listener != null) {
            listener.onKeyClick(view, holder, position);
        }
    }
}
