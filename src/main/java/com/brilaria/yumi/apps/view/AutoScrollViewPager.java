/*
 * A ViewPager that advances itself on a repeating timer posted to its own message queue. The timer
 * starts when the view is attached and stops when it is detached; each touch event cancels it and
 * the end of a gesture restarts it, so pages don't move under a finger. The constructor replaces
 * ViewPager's private scroller through reflection to slow the slides.
 */
package com.brilaria.yumi.apps.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.DecelerateInterpolator;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

/**
 * ViewPager that moves on to the next page every few seconds while it is shown and not touched,
 * back to the first after the last. Its page slides are slowed by a CustomDurationScroller.
 */
public class AutoScrollViewPager extends ViewPager {

    private static final long INTERVAL = 4000;

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = getAdapter();
            if (adapter != null && adapter.getCount() > 1) {
                // The modulo wraps around: with four pages, page 3 goes to 0. With one page or
                // none, nothing moves, but the timer keeps rescheduling itself.
                setCurrentItem((getCurrentItem() + 1) % adapter.getCount(), true);
            }
            postDelayed(this, INTERVAL);
        }
    };

    public AutoScrollViewPager(Context context) {
        this(context, null);
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        try {
            // Depends on ViewPager's private field name; if the lookup fails, the catch keeps the
            // normal slide speed.
            Field scroller = ViewPager.class.getDeclaredField("mScroller");
            scroller.setAccessible(true);
            CustomDurationScroller durationScroller = new CustomDurationScroller(context, new DecelerateInterpolator());
            durationScroller.setScrollDurationFactor(2);
            scroller.set(this, durationScroller);
        } catch (Exception e) {
            // the default scroller stays
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Removing the callback first keeps repeated attaches from running two timers.
        removeCallbacks(next);
        postDelayed(next, INTERVAL);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(next);
        super.onDetachedFromWindow();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        removeCallbacks(next);
        if (ev.getActionMasked() == MotionEvent.ACTION_UP || ev.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            postDelayed(next, INTERVAL);
        }
        return super.dispatchTouchEvent(ev);
    }
}
