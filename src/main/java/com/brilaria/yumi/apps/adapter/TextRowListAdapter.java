/*
 * Turns a list into centred text rows; a subclass supplies only getText. getView styles each
 * TextView once when it is created and, on reuse, only replaces its text.
 */
package com.brilaria.yumi.apps.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * List of choices in the selection dialogs: one text row per item, the text given by getText.
 * The owner's OnItemClickListener reads the chosen item from its own list by position.
 */
public abstract class TextRowListAdapter<T> extends BaseAdapter {

    protected final Context context;
    /**
     * The caller's list itself, not a copy, so later changes to it show after
     * notifyDataSetChanged.
     */
    protected final List<T> list;

    public TextRowListAdapter(Context context, List<T> list) {
        this.context = context;
        this.list = list;
    }

    protected abstract String getText(T item);

    @Override
    public int getCount() {
        // A null list counts as empty, so the dialog shows no rows.
        return list == null ? 0 : list.size();
    }

    @Override
    public T getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView row = (TextView) convertView;
        if (row == null) {
            row = new TextView(context);
            // 12 dp in pixels: 24 at density 2.0, and 15.96 cut to 15 at density 1.33.
            int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, context.getResources().getDisplayMetrics());
            row.setPadding(pad, pad, pad, pad);
            row.setGravity(Gravity.CENTER);
            row.setTextColor(Color.BLACK);
            row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        }
        // Set on every call, because a reused row still holds its previous item's text.
        row.setText(getText(getItem(position)));
        return row;
    }
}
