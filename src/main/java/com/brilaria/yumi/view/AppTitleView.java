/*
 * Builds a title bar in code: a back text at the start edge and a centered title, both padded by
 * 12 dp converted to pixels. A tap on the back text finishes the activity that setBaseActivity
 * last stored. Until that call, the tap does nothing. The title comes from a string resource id.
 */
package com.brilaria.yumi.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Common title bar: a back arrow that closes the activity handed in by setBaseActivity, and the
 * title set by setAppCommTitle.
 */
public class AppTitleView extends FrameLayout {

    private final TextView backView;
    private final TextView titleView;
    private Activity baseActivity;

    public AppTitleView(Context context) {
        this(context, null);
    }

    public AppTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // applyDimension turns 12 dp into pixels for the screen density. For example, 12 dp at
        // density 2 gives 24, and the cast truncates any fraction.
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        backView = new TextView(context);
        backView.setText("<");
        backView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        backView.setTextColor(Color.BLACK);
        backView.setPadding(pad, pad, pad, pad);
        backView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The null check makes a tap before setBaseActivity a no-op rather than a crash.
                if (baseActivity != null) {
                    baseActivity.finish();
                }
            }
        });
        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        titleView.setTextColor(Color.BLACK);
        titleView.setPadding(pad, pad, pad, pad);
        // Both children sit in the same FrameLayout, so their gravities place them over one bar:
        // the back text at the start edge, the title in the middle of the whole width.
        addView(backView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.START | Gravity.CENTER_VERTICAL));
        addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void setBaseActivity(Activity activity) {
        this.baseActivity = activity;
    }

    public void setAppCommTitle(int titleRes) {
        titleView.setText(titleRes);
    }
}
