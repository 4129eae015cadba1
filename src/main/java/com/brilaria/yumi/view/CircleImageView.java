package com.brilaria.yumi.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The round avatar view under this package's name; it is apps.view.CircleImageView.
 */
public class CircleImageView extends com.brilaria.yumi.apps.view.CircleImageView {

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
