/*
 * Builds its own keyboard as a grid of buttons in a popup at the bottom of the activity window,
 * and writes straight into the given EditText's text. Every key tap rebuilds the grid with
 * fillKeys, which picks the key set from whether the field is empty. The set therefore changes
 * after the first character and returns to the provinces once it is deleted. showKeyboard and
 * hideKeyboard act only when the popup's state needs to change.
 */
package com.brilaria.yumi.apps.utils;

import android.app.Activity;
import android.graphics.Color;
import android.text.Editable;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

/**
 * The licence-plate keyboard shown at the bottom of the screen for a plate field: the province
 * abbreviations while the field is empty, then letters and digits. "删除" removes the last
 * character, "完成" closes the keyboard.
 */
public class KeyboardUtil {

    private static final String PROVINCES = "京津沪渝冀豫云辽黑湘皖鲁新苏浙赣鄂桂甘晋蒙陕吉闽贵粤青藏川宁琼";
    private static final String LETTERS_DIGITS = "1234567890QWERTYUPASDFGHJKLZXCVBNM";
    private static final int COLUMNS = 8;

    private final Activity activity;
    private final EditText editText;
    private final GridLayout keys;
    private final PopupWindow popup;

    public KeyboardUtil(Activity activity, EditText editText) {
        this.activity = activity;
        this.editText = editText;
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.parseColor("#D1D5DB"));
        keys = new GridLayout(activity);
        keys.setColumnCount(COLUMNS);
        root.addView(keys);
        // Full width, and only as tall as the key rows.
        popup = new PopupWindow(root, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        popup.setOutsideTouchable(false);
        fillKeys();
    }

    private void fillKeys() {
        keys.removeAllViews();
        String chars = editText.getText().length() == 0 ? PROVINCES : LETTERS_DIGITS;
        // Each key gets an eighth of the screen width; on a 1080-pixel screen that is 135 pixels.
        int width = activity.getResources().getDisplayMetrics().widthPixels / COLUMNS;
        for (int i = 0; i < chars.length(); i++) {
            final String key = String.valueOf(chars.charAt(i));
            addKey(key, width, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Inserts at the cursor, or at the end when the field has no selection and
                    // getSelectionEnd is below zero.
                    editText.getText().insert(editText.getSelectionEnd() < 0 ? editText.length() : editText.getSelectionEnd(), key);
                    // Rebuilt after each key so that the key set follows the new text.
                    fillKeys();
                }
            });
        }
        addKey("删除", width, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Editable text = editText.getText();
                // Removes the character before the cursor. At position 0 nothing is deleted, but
                // the grid is still rebuilt.
                int end = editText.getSelectionEnd() < 0 ? text.length() : editText.getSelectionEnd();
                if (end > 0) {
                    text.delete(end - 1, end);
                }
                fillKeys();
            }
        });
        addKey("完成", width, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard();
            }
        });
    }

    private void addKey(String label, int width, View.OnClickListener listener) {
        Button button = new Button(activity);
        button.setText(label);
        button.setAllCaps(false);
        button.setOnClickListener(listener);
        GridLayout.LayoutParams params = new GridLayout.LayoutParams();
        params.width = width;
        keys.addView(button, params);
    }

    public void showKeyboard() {
        if (!popup.isShowing()) {
            // Refilled before showing, since the text may have changed while the popup was hidden.
            fillKeys();
            popup.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        }
    }

    public void hideKeyboard() {
        if (popup.isShowing()) {
            popup.dismiss();
        }
    }

    public boolean isShow() {
        return popup.isShowing();
    }
}
