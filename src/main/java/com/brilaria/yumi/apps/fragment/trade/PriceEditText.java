/*
 * Number field with a single input filter that refuses any edit leaving two decimal points or more
 * than DECIMAL_DIGITS digits after the point.
 */
package com.brilaria.yumi.apps.fragment.trade;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * Edit field for a price or an amount: a decimal number keypad, and no more than two digits
 * after the decimal point (typed or set).
 */
public class PriceEditText extends EditText {

    private static final int DECIMAL_DIGITS = 2;

    public PriceEditText(Context context) {
        this(context, null);
    }

    public PriceEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public PriceEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Builds the text as it would be after the edit, so typed, pasted and replaced
                // text are all checked the same way.
                String result = dest.subSequence(0, dstart) + source.subSequence(start, end).toString()
                        + dest.subSequence(dend, dest.length());
                int dot = result.indexOf('.');
                if (dot >= 0 && (result.length() - dot - 1 > DECIMAL_DIGITS || result.indexOf('.', dot + 1) >= 0)) {
                    // Returning the replaced part leaves the field unchanged. For example, "1.23"
                    // plus "4" gives "1.234", which has three decimals and is refused.
                    return dest.subSequence(dstart, dend);
                }
                // null accepts the edit as given.
                return null;
            }
        }});
    }
}
