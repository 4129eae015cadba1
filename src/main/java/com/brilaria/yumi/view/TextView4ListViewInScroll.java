/*
 * Defines a TextView subclass that adds no behaviour of its own; each of its three constructors
 * forwards its arguments to the matching TextView constructor.
 */
package com.brilaria.yumi.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class TextView4ListViewInScroll extends TextView {
    public TextView4ListViewInScroll(Context context) {
        super(context);
    }

    public TextView4ListViewInScroll(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextView4ListViewInScroll(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
