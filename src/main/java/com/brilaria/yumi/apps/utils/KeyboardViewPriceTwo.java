/*
 * Works like the first price keypad, but uses a KeyboardPricTwoAdapter and adds no extra button:
 * the panel's key data is shown through that adapter, and key taps go to the listener given to
 * setOnKeyBoardClickListener.
 */
package com.brilaria.yumi.apps.utils;

import android.content.Context;
import android.util.AttributeSet;

import com.brilaria.yumi.apps.adapter.KeyboardPricTwoAdapter;

/**
 * Second price keypad (the price typed by hand): digits, a leading minus and delete.
 */
public class KeyboardViewPriceTwo extends KeyboardPanel {

    private final KeyboardPricTwoAdapter adapter;

    public KeyboardViewPriceTwo(Context context) {
        this(context, null);
    }

    public KeyboardViewPriceTwo(Context context, AttributeSet attrs) {
        super(context, attrs, "-");
        adapter = new KeyboardPricTwoAdapter(context, datas);
        recyclerView.setAdapter(adapter);
    }

    public void setOnKeyBoardClickListener(KeyboardPricTwoAdapter.OnKeyboardClickListener listener) {
        adapter.setOnKeyboardClickListener(listener);
    }
}
