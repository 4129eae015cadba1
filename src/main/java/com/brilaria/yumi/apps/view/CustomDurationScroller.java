/*
 * A Scroller that scales the duration of every startScroll by a settable factor that defaults to
 * 1, so a factor of 2 turns a 250 ms scroll into 500 ms.
 */
package com.brilaria.yumi.apps.view;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

public class CustomDurationScroller extends Scroller{

    public CustomDurationScroller(Context context) {
        super(context);
    }
    public CustomDurationScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }
 
    public void setScrollDurationFactor(double scrollFactor) {
        mScrollFactor = scrollFactor;
    }
 
    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // The cast truncates: a duration of 250 with a factor of 0.3 gives 75.
        super.startScroll(startX, startY, dx, dy, (int) (duration * mScrollFactor));
    }
    //滚动时长的倍数
    private double mScrollFactor = 1;
}
