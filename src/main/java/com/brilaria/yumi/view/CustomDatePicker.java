/*
 * The dialog is built on the first show and then reused. Its five NumberPickers live in pickers,
 * index 0 for the year through index 4 for the minute. show clamps the requested time into
 * start..end, applies shownWheels and loop to visibility and wrapping, then fills the wheels.
 * Changes to the year or month recompute the day wheel's maximum through updateDays. The right bar
 * text passes getPickedTime to the handler and dismisses; the left one only dismisses. Settings
 * made through showSpecificTime* or setIsLoop take effect at the next show.
 */
package com.brilaria.yumi.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Bottom dialog with wheels for year, month, day, hour and minute between a start and an end
 * time ("yyyy-MM-dd HH:mm"). The showSpecificTime* calls choose which wheels show; the picked
 * time always comes back through ResultHandler.handle as "yyyy-MM-dd HH:mm" (hidden wheels give
 * their first value), which the callers cut to the part they need.
 */
public class CustomDatePicker {

    public interface ResultHandler {
        void handle(String time);
    }

    /**
     * Used both for parsing input and formatting the result; Locale.CHINA keeps digits and symbols
     * independent of the device locale.
     */
    private static final String FORMAT = "yyyy-MM-dd HH:mm";

    private final Context context;
    private final ResultHandler handler;
    private final Calendar startCalendar = Calendar.getInstance();
    private final Calendar endCalendar = Calendar.getInstance();
    private final String title;
    /**
     * Filled only in createDialog, so the entries are null until the first show.
     */
    private final NumberPicker[] pickers = new NumberPicker[5];
    private Dialog dialog;
    /** Number of wheels shown: 1 year, 2 year and month, 3 the date, 5 date and time. */
    private int shownWheels = 5;
    private boolean loop = true;

    public CustomDatePicker(Context context, ResultHandler handler, String startDate, String endDate, String title) {
        this.context = context;
        this.handler = handler;
        this.title = title;
        // Either pattern is accepted here, and text that fits neither becomes the current time
        // (see parse).
        startCalendar.setTime(parse(startDate));
        endCalendar.setTime(parse(endDate));
    }

    /**
     * Tries the full pattern, then the date-only pattern (which gives midnight), and returns the
     * current time if neither matches. For example, "2020-05-01" fails the first pattern and
     * becomes 2020-05-01 00:00.
     */
    private static Date parse(String time) {
        try {
            return new SimpleDateFormat(FORMAT, Locale.CHINA).parse(time);
        } catch (ParseException e) {
            try {
                return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(time);
            } catch (ParseException e2) {
                return new Date();
            }
        }
    }

    /** true: date and time wheels; false: date wheels only. */
    public void showSpecificTime(boolean show) {
        shownWheels = show ? 5 : 3;
    }

    /** Same as showSpecificTime. */
    public void showSpecificTime2(boolean show) {
        showSpecificTime(show);
    }

    /** Date wheels only; the callers keep the date part. */
    public void showSpecificTime3(boolean show) {
        shownWheels = 3;
    }

    /** Year wheel only. */
    public void showSpecificTimeFour(boolean show) {
        shownWheels = 1;
    }

    /** Year and month wheels only. */
    public void showSpecificTimeFive(boolean show) {
        shownWheels = 2;
    }

    /** Whether the wheels wrap around at their ends. */
    public void setIsLoop(boolean isLoop) {
        loop = isLoop;
    }

    /** Opens the dialog with the wheels set to the given time (kept within start and end). */
    public void show(String time) {
        Calendar selected = Calendar.getInstance();
        selected.setTime(parse(time));
        // The clamp keeps the wheels' starting values in range, so a time before start opens the
        // dialog at start.
        if (selected.before(startCalendar)) {
            selected.setTime(startCalendar.getTime());
        } else if (selected.after(endCalendar)) {
            selected.setTime(endCalendar.getTime());
        }
        // Built once, so later shows keep the same pickers and listeners.
        if (dialog == null) {
            dialog = createDialog();
        }
        // Calendar months are 0-based, so +1 gives the 1..12 shown on the month wheel.
        int[] values = {selected.get(Calendar.YEAR), selected.get(Calendar.MONTH) + 1,
                selected.get(Calendar.DAY_OF_MONTH), selected.get(Calendar.HOUR_OF_DAY), selected.get(Calendar.MINUTE)};
        for (int i = 0; i < pickers.length; i++) {
            pickers[i].setVisibility(i < shownWheels ? View.VISIBLE : View.GONE);
            pickers[i].setWrapSelectorWheel(loop);
        }
        // Only the year range is narrowed to the start and end years on each show. Month, day,
        // hour and minute keep their full ranges, so the exact bounds are enforced only in
        // getPickedTime.
        pickers[0].setMinValue(startCalendar.get(Calendar.YEAR));
        pickers[0].setMaxValue(endCalendar.get(Calendar.YEAR));
        pickers[0].setValue(values[0]);
        pickers[1].setValue(values[1]);
        // Year and month must hold their new values before updateDays reads them. The day is set
        // afterwards and capped at the resulting month length.
        updateDays();
        pickers[2].setValue(Math.min(values[2], pickers[2].getMaxValue()));
        pickers[3].setValue(values[3]);
        pickers[4].setValue(values[4]);
        dialog.show();
    }

    /**
     * Sets the day wheel's maximum to the length of the month selected on the year and month
     * wheels. clear() drops leftover time fields before day 1 is set. For example, 2024 and month
     * 2 give 29, while 2023 gives 28.
     */
    private void updateDays() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(pickers[0].getValue(), pickers[1].getValue() - 1, 1);
        pickers[2].setMaxValue(c.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    private Dialog createDialog() {
        Dialog d = new Dialog(context);
        // The system title area is removed; the bar built below shows the title instead.
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        TextView cancel = barText("取消", Color.GRAY);
        TextView titleView = barText(title, Color.BLACK);
        titleView.setGravity(Gravity.CENTER);
        TextView ok = barText("确定", Color.parseColor("#1E88E5"));
        bar.addView(cancel);
        // Width 0 with weight 1 lets the title take all the space between the two bar texts.
        bar.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        bar.addView(ok);
        root.addView(bar);

        LinearLayout wheels = new LinearLayout(context);
        wheels.setGravity(Gravity.CENTER);
        // Per-wheel ranges: year 1900–2100 (narrowed in show), month 1–12, day 1–31 (narrowed by
        // updateDays), hour 0–23, minute 0–59.
        int[][] ranges = {{1900, 2100}, {1, 12}, {1, 31}, {0, 23}, {0, 59}};
        for (int i = 0; i < pickers.length; i++) {
            NumberPicker picker = new NumberPicker(context);
            picker.setMinValue(ranges[i][0]);
            picker.setMaxValue(ranges[i][1]);
            // Blocking descendant focus keeps each picker's inner text field from taking focus, so
            // values are chosen by scrolling only.
            picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            pickers[i] = picker;
            wheels.addView(picker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
        // One listener serves both year and month, since either can change the month's length, as
        // with February in a leap year.
        NumberPicker.OnValueChangeListener monthChange = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                updateDays();
            }
        };
        pickers[0].setOnValueChangedListener(monthChange);
        pickers[1].setOnValueChangedListener(monthChange);
        root.addView(wheels);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The handler receives the text before the dialog closes.
                handler.handle(getPickedTime());
                dialog.dismiss();
            }
        });
        d.setContentView(root);
        // getWindow may return null. Bottom gravity with full width places the panel along the
        // screen's lower edge.
        Window window = d.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return d;
    }

    private TextView barText(String text, int color) {
        TextView view = new TextView(context);
        // Converts 12 dp to pixels using the display density; the cast truncates.
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        view.setText(text);
        view.setTextColor(color);
        return view;
    }

    /** The wheels' time as "yyyy-MM-dd HH:mm", held within start and end; hidden wheels count as their first value. */
    String getPickedTime() {
        // For example, with shownWheels 2 and wheels at 2024 and 3, v becomes 2024, 3, 1, 0, 0,
        // which gives "2024-03-01 00:00" before clamping.
        int[] first = {0, 1, 1, 0, 0};
        int[] v = new int[5];
        for (int i = 0; i < 5; i++) {
            v[i] = i < shownWheels ? pickers[i].getValue() : first[i];
        }
        Calendar c = Calendar.getInstance();
        // clear() zeroes seconds and milliseconds, so the comparisons with start and end depend
        // only on the wheel fields.
        c.clear();
        // The month goes back to Calendar's 0-based form.
        c.set(v[0], v[1] - 1, v[2], v[3], v[4]);
        // For example, with start 2024-03-15 00:00 and picked year and month 2024-03, the value
        // 2024-03-01 is before start, so the result becomes "2024-03-15 00:00".
        if (c.before(startCalendar)) {
            c.setTime(startCalendar.getTime());
        } else if (c.after(endCalendar)) {
            c.setTime(endCalendar.getTime());
        }
        return new SimpleDateFormat(FORMAT, Locale.CHINA).format(c.getTime());
    }
}
