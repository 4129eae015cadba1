/*
 * Keypad panel with "-" as its tenth key and no extra button, with its keys shown by
 * HoldKeyboardPriceTwoAdapter.
 */
package com.brilaria.yumi.apps.utils;

import android.content.Context;
import android.util.AttributeSet;

import com.brilaria.yumi.apps.adapter.HoldKeyboardPriceTwoAdapter;

/**
 * Close-position set-price keypad: digits, a leading minus and delete.
 */
public class HoldKeyboardViewPriceTwo extends KeyboardPanel {

    private final HoldKeyboardPriceTwoAdapter adapter;

    public HoldKeyboardViewPriceTwo(Context context) {
        this(context, null);
    }

    public HoldKeyboardViewPriceTwo(Context context, AttributeSet attrs) {
        // The last row reads "-", "0" and delete.
        super(context, attrs, "-");
        // datas already holds the twelve keys from the KeyboardPanel constructor when the adapter
        // is built.
        adapter = new HoldKeyboardPriceTwoAdapter(context, datas);
        recyclerView.setAdapter(adapter);
    }

    public void setOnKeyBoardClickListener(HoldKeyboardPriceTwoAdapter.OnKeyboardClickListener listener) {
        adapter.setOnKeyboardClickListener(listener);
    }
}
