/*
 * Draws each key as a white text cell, 48 dp tall and built in code, and binds a click handler per
 * key that routes by the key's text: DELETE goes to onDelete and anything else non-empty to onKey.
 * Subclasses supply onKey and may override onDelete, which does nothing by default. The key list
 * is held by reference, so changes to it appear only after the owner notifies the adapter.
 */
package com.brilaria.yumi.apps.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Keys of the trade keypads, one cell each in the order of the list. A tap on a key goes to
 * onKey with its position, a tap on the DELETE key to onDelete; blank keys do nothing. The
 * keypad adapters pass these on to their own listeners.
 */
public abstract class KeyboardKeysAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Key text that marks the delete key; a list entry must equal exactly this text for its tap to
     * go to onDelete.
     */
    public static final String DELETE = "删除";

    protected final Context context;
    protected final List<String> datas;

    public KeyboardKeysAdapter(Context context, List<String> datas) {
        this.context = context;
        this.datas = datas;
    }

    protected abstract void onKey(View view, RecyclerView.ViewHolder holder, int position);

    protected void onDelete(View view, RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView key = new TextView(context);
        key.setGravity(Gravity.CENTER);
        key.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        key.setTextColor(Color.BLACK);
        key.setBackgroundColor(Color.WHITE);
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, context.getResources().getDisplayMetrics());
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        // A 1-pixel margin on every side leaves gaps between keys; the value is raw pixels, not
        // dp.
        params.setMargins(1, 1, 1, 1);
        key.setLayoutParams(params);
        return new RecyclerView.ViewHolder(key) {
        };
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        final String key = datas.get(position);
        TextView keyView = (TextView) holder.itemView;
        keyView.setText(key);
        // Empty or null key text makes a blank spacer cell. The listener and clickability are
        // cleared because a recycled holder may still carry them from an earlier key.
        if (TextUtils.isEmpty(key)) {
            keyView.setOnClickListener(null);
            keyView.setClickable(false);
            return;
        }
        keyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time rather than captured at bind, so it follows the
                // cell if items move; it can be NO_POSITION while the list changes.
                int pos = holder.getAdapterPosition();
                if (DELETE.equals(key)) {
                    onDelete(v, holder, pos);
                } else {
                    onKey(v, holder, pos);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }
}
