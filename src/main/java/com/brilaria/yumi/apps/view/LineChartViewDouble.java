/*
 * Draws two series of integer temperatures on one shared vertical scale, running from the lowest
 * to the highest value in either series, between margins of two text heights at top and bottom.
 * Each series is a line of dots in columns of equal width; day labels sit above their points and
 * night labels below. The setters store the arrays and do not call invalidate.
 */
package com.brilaria.yumi.apps.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Two temperature lines over the forecast days: the day highs (setTempDay) above in orange and
 * the night lows (setTempNight) below in blue, one point per day in equal columns, each point
 * labelled with its degrees.
 */
public class LineChartViewDouble extends View {

    private int[] tempDay = new int[0];
    private int[] tempNight = new int[0];
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LineChartViewDouble(Context context) {
        this(context, null);
    }

    public LineChartViewDouble(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        linePaint.setStrokeWidth(2 * density);
        textPaint.setTextSize(12 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(Color.DKGRAY);
    }

    public void setTempDay(int[] tempDay) {
        this.tempDay = tempDay;
    }

    public void setTempNight(int[] tempNight) {
        this.tempNight = tempNight;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The longer series sets the column count, so a shorter series simply stops early.
        int count = Math.max(tempDay.length, tempNight.length);
        if (count == 0) {
            return;
        }
        int min = Integer.MAX_VALUE;
        int max = Integer.MIN_VALUE;
        for (int t : tempDay) {
            min = Math.min(min, t);
            max = Math.max(max, t);
        }
        for (int t : tempNight) {
            min = Math.min(min, t);
            max = Math.max(max, t);
        }
        float margin = textPaint.getTextSize() * 2;
        float height = getHeight() - 2 * margin;
        // max(1, ...) keeps a flat range from dividing by zero; a range of 10 to 30 degrees over
        // 200 px gives 10 px per degree.
        float step = height / Math.max(1, max - min);
        float column = getWidth() / (float) count;
        drawLine(canvas, tempDay, Color.parseColor("#FF8C00"), column, margin, step, max, -textPaint.getTextSize() / 2);
        // Night labels go one and a half text heights below the point, day labels half a text
        // height above it.
        drawLine(canvas, tempNight, Color.parseColor("#1E88E5"), column, margin, step, max, textPaint.getTextSize() * 1.5f);
    }

    private void drawLine(Canvas canvas, int[] temps, int color, float column, float margin, float step, int max, float labelOffset) {
        linePaint.setColor(color);
        float lastX = 0;
        float lastY = 0;
        for (int i = 0; i < temps.length; i++) {
            // Each point sits in the middle of its column: a width of 700 px and seven days give x
            // = 50, 150, 250, and so on.
            float x = column * i + column / 2;
            // Higher temperatures sit higher: max lands at y = margin. With a margin of 48, a max
            // of 30 and a step of 10, a 25-degree point is at y = 98.
            float y = margin + (max - temps[i]) * step;
            if (i > 0) {
                canvas.drawLine(lastX, lastY, x, y, linePaint);
            }
            canvas.drawCircle(x, y, linePaint.getStrokeWidth() * 2, linePaint);
            canvas.drawText(temps[i] + "°", x, y + labelOffset, textPaint);
            lastX = x;
            lastY = y;
        }
    }
}
