/*
 * Re-measures a TextView's height from the number of lines its text wraps to. After the normal
 * measure, onMeasure uses getMaxLineHeight to multiply the wrapped line count by a per-line
 * height, then adds the compound top and bottom padding.
 */
package com.brilaria.yumi.view;

import android.content.Context;
import android.text.Layout;
import android.text.StaticLayout;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brilaria.yumi.tools.Utils;

public class Textview4Listview extends TextView {
    private Context context;

    public Textview4Listview(Context context) {
        super(context);
        this.context = context;
    }

    // 按文本所需行数计算总高度
    private float getMaxLineHeight(String text) {
        float w1 = getMeasuredWidth();
        // The parent must be a LinearLayout or this cast throws; a wrap width that would be
        // negative is clamped to zero below.
        float leftPadding = ((LinearLayout) this.getParent()).getPaddingLeft();
        float rightPadding = ((LinearLayout) this.getParent()).getPaddingRight();
        float w2 = w1 - leftPadding - rightPadding;
        int line = new StaticLayout(text, getPaint(), Math.max(0, (int) w2), Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, getIncludeFontPadding()).getLineCount();
        // Per-line height is ascent-to-descent plus leading plus Utils.dip2px of 4.0; e.g. 3 lines
        // at 20 px each give 60 px.
        float textHeight = (getPaint().getFontMetrics().descent - getPaint().getFontMetrics().ascent + getPaint().getFontMetrics().leading + Utils.dip2px(context, 4.0F));
        return textHeight * line;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec){
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Without a text layout, the height from the normal measure is kept.
        if (getLayout() != null) {
            int height = (int)Math.ceil(getMaxLineHeight(getText().toString())) + getCompoundPaddingTop() + getCompoundPaddingBottom();
            setMeasuredDimension(getMeasuredWidth(), height);
        }
    }

    public Textview4Listview(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public Textview4Listview(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }
}
