/*
 * Keypad panel with "-" as its tenth key and an extra button row above the keys. Key taps go
 * through the adapter's listener, and button taps go through OnItemClickListener.
 */
package com.brilaria.yumi.apps.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.brilaria.yumi.apps.adapter.HoldKeyboardPricAdapter;

/**
 * Close-position price keypad: digits, a leading minus and delete, and an opponent-price button.
 */
public class HoldKeyboardViewPrice extends KeyboardPanel {

    private final HoldKeyboardPricAdapter adapter;
    private OnItemClickListener onItemClickListener;

    /** Tap on the opponent-price button. */
    public interface OnItemClickListener {
        void onItemClick();
    }

    public HoldKeyboardViewPrice(Context context) {
        this(context, null);
    }

    public HoldKeyboardViewPrice(Context context, AttributeSet attrs) {
        // Passing "-" makes the first key of the last row a minus sign.
        super(context, attrs, "-");
        adapter = new HoldKeyboardPricAdapter(context, datas);
        recyclerView.setAdapter(adapter);
        // The button is added at index 0, above the grid, and stays there whichever listener is
        // set later.
        addButton("对手价", new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps that come before setOnItemClickListener is called are ignored.
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick();
                }
            }
        });
    }

    public void setOnKeyBoardClickListener(HoldKeyboardPricAdapter.OnKeyboardClickListener listener) {
        adapter.setOnKeyboardClickListener(listener);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
