package com.brilaria.yumi.apps.utils;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brilaria.yumi.apps.adapter.KeyboardKeysAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The trade keypads' common part: a three-column grid of twelve keys, "1" to "9", then the given
 * tenth key, "0" and delete, shown and hidden by show() and dismiss(). The owner reads the key
 * texts from getDatas() by the position its listener receives and types them into its field.
 */
public abstract class KeyboardPanel extends LinearLayout {

    protected final List<String> datas = new ArrayList<>();
    protected final RecyclerView recyclerView;

    protected KeyboardPanel(Context context, AttributeSet attrs, String tenthKey) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.parseColor("#DDDDDD"));
        for (int i = 1; i <= 9; i++) {
            datas.add(String.valueOf(i));
        }
        datas.add(tenthKey);
        datas.add("0");
        datas.add(KeyboardKeysAdapter.DELETE);
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        addView(recyclerView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /** Adds a button row above the keys. */
    protected void addButton(String text, OnClickListener listener) {
        TextView button = new TextView(getContext());
        button.setText(text);
        button.setGravity(Gravity.CENTER);
        button.setTextColor(Color.WHITE);
        button.setBackgroundColor(Color.parseColor("#1E88E5"));
        button.setOnClickListener(listener);
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics());
        addView(button, 0, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
    }

    public void show() {
        setVisibility(View.VISIBLE);
    }

    public void dismiss() {
        if (isVisible()) {
            setVisibility(View.GONE);
        }
    }

    public boolean isVisible() {
        return getVisibility() == View.VISIBLE;
    }

    public List<String> getDatas() {
        return datas;
    }
}
