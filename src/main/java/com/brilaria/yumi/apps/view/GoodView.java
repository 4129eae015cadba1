/*
 * A non-focusable, untouchable popup holding one TextView. show opens the popup just above the
 * given view, making it taller than the text by DISTANCE dp so the text has room to rise, then
 * runs a translate and a fade on the text and dismisses the popup once the animation ends. Text,
 * colour and size start from IGoodView's constants and can be changed with setTextInfo.
 */
package com.brilaria.yumi.apps.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * The "+1" that rises and fades above a view when it is liked: a popup holding a text that
 * moves up by DISTANCE and fades from FROM_ALPHA to TO_ALPHA over DURATION (IGoodView's values).
 */
public class GoodView extends PopupWindow implements IGoodView {

    private final Context context;
    private final TextView textView;

    public GoodView(Context context) {
        super(context);
        this.context = context;
        textView = new TextView(context);
        // Bottom gravity puts the text at the foot of the taller popup, where the rise begins.
        textView.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        textView.setIncludeFontPadding(false);
        setTextInfo(TEXT, TEXT_COLOR, TEXT_SIZE);
        setContentView(textView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setFocusable(false);
        setTouchable(false);
        setOutsideTouchable(false);
    }

    /** Text, colour and size (sp) of what rises. */
    public void setTextInfo(String text, int textColor, int textSize) {
        textView.setText(text);
        textView.setTextColor(textColor);
        textView.setTextSize(textSize);
    }

    /** Shows the text centred over v and lets it rise and fade. */
    public void show(View v) {
        if (!isShowing()) {
            // The text is measured without constraints because it has not been laid out yet; its
            // size sets the popup's height and horizontal offset.
            textView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            int distance = (int) (DISTANCE * context.getResources().getDisplayMetrics().density);
            setHeight(textView.getMeasuredHeight() + distance);
            int offsetX = (v.getWidth() - textView.getMeasuredWidth()) / 2;
            // showAsDropDown places the popup below v, so moving it up by v's height plus the
            // popup's height puts its bottom on v's top edge: for a 100 px view and an 80 px
            // popup, the offset is -180.
            int offsetY = -v.getHeight() - getHeight();
            showAsDropDown(v, offsetX, offsetY);
        }
        // This runs even when the popup is already showing, which restarts the rise on the same
        // text.
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(new TranslateAnimation(0, 0, FROM_Y_DELTA, -TO_Y_DELTA));
        set.addAnimation(new AlphaAnimation(FROM_ALPHA, TO_ALPHA));
        set.setDuration(DURATION);
        set.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The dismiss is posted to the text's queue, so it runs on a later message and not
                // inside the animation callback.
                textView.post(new Runnable() {
                    @Override
                    public void run() {
                        dismiss();
                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        textView.startAnimation(set);
    }
}
