/*
 * Hands the panel's key data to a KeyboardAdapterNum shown in the inherited list, and passes key
 * taps on to the listener given to setOnKeyBoardClickListener.
 */
package com.brilaria.yumi.apps.utils;

import android.content.Context;
import android.util.AttributeSet;

import com.brilaria.yumi.apps.adapter.KeyboardAdapterNum;

/**
 * Order amount keypad: digits and delete.
 */
public class KeyboardViewNum extends KeyboardPanel {

    private final KeyboardAdapterNum adapter;

    public KeyboardViewNum(Context context) {
        this(context, null);
    }

    public KeyboardViewNum(Context context, AttributeSet attrs) {
        // Unlike the two price keypads, which pass "-", this keypad passes an empty string as the
        // panel's third argument.
        super(context, attrs, "");
        adapter = new KeyboardAdapterNum(context, datas);
        recyclerView.setAdapter(adapter);
    }

    public void setOnKeyBoardClickListener(KeyboardAdapterNum.OnKeyboardClickListener listener) {
        adapter.setOnKeyboardClickListener(listener);
    }
}
