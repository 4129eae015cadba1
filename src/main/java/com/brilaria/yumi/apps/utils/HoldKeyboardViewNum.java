/*
 * Keypad panel whose tenth key is empty, with its keys shown by HoldKeyboardNumAdapter from the
 * shared key list.
 */
package com.brilaria.yumi.apps.utils;

import android.content.Context;
import android.util.AttributeSet;

import com.brilaria.yumi.apps.adapter.HoldKeyboardNumAdapter;

/**
 * Close-position amount keypad: digits and delete.
 */
public class HoldKeyboardViewNum extends KeyboardPanel {

    private final HoldKeyboardNumAdapter adapter;

    public HoldKeyboardViewNum(Context context) {
        this(context, null);
    }

    public HoldKeyboardViewNum(Context context, AttributeSet attrs) {
        super(context, attrs, "");
        // datas is already filled by the KeyboardPanel constructor, so the adapter sees all twelve
        // keys.
        adapter = new HoldKeyboardNumAdapter(context, datas);
        recyclerView.setAdapter(adapter);
    }

    public void setOnKeyBoardClickListener(HoldKeyboardNumAdapter.OnKeyboardClickListener listener) {
        adapter.setOnKeyboardClickListener(listener);
    }
}
