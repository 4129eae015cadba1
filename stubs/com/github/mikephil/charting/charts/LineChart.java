// Stand-in for MPAndroidChart's LineChart (com.github.mikephil.charting), written from the app's calls.
// The chart keeps its data and settings and draws them on a Canvas: grid, axis labels through the
// axis formatters, limit lines, each data set as a polyline scaled to the axis ranges (with fill,
// circles and value texts when enabled), the legend and the description. It takes no touches and
// does not animate: animateX draws the final chart at once.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Several MPAndroidChart settings are ignored or fixed here. Data sets are always drawn as
 * straight segments whatever their mode. Axis lines and the zero line are always gray and 1 dp
 * wide, where the library uses each axis's own line color and width.
 */
public class LineChart extends View implements LineDataProvider {
    private static final float SPACE_PERCENT = 0.1f;

    private LineData mData;
    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    private final YAxis mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    private final Legend mLegend = new Legend();
    private Description mDescription = new Description();
    private final ViewPortHandler mViewPortHandler = new ViewPortHandler();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final DecimalFormat mDefaultFormat = new DecimalFormat("#.##");
    private String mNoDataText = "No chart data available.";
    private int mNoDataTextColor = Color.rgb(247, 189, 51);
    private boolean mDrawBorders;
    private int mBorderColor = Color.BLACK;
    private float mBorderWidth = 1f;
    private boolean mDrawGridBackground;
    private int mGridBackgroundColor = Color.rgb(240, 240, 240);
    private boolean mTouchEnabled = true;
    private boolean mDragEnabled = true;
    private boolean mScaleEnabled = true;
    private boolean mPinchZoom;
    private boolean mHighlightPerDragEnabled = true;
    private float mDragDecelerationFrictionCoef = 0.9f;

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(LineData data) {
        mData = data;
        if (data != null) {
            data.notifyDataChanged();
        }
        invalidate();
    }

    public LineData getData() {
        return mData;
    }

    @Override
    public LineData getLineData() {
        return mData;
    }

    /** Takes the data's new bounds into account and redraws. */
    public void notifyDataSetChanged() {
        if (mData != null) {
            mData.notifyDataChanged();
        }
        invalidate();
    }

    /** Removes the data; the chart shows its no-data text. */
    public void clear() {
        mData = null;
        invalidate();
    }

    public void animateX(int durationMillis) {
        invalidate();
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public Description getDescription() {
        return mDescription;
    }

    public void setDescription(Description description) {
        mDescription = description;
        invalidate();
    }

    public void setNoDataText(String text) {
        mNoDataText = text;
    }

    public void setNoDataTextColor(int color) {
        mNoDataTextColor = color;
    }

    public void setDrawBorders(boolean enabled) {
        mDrawBorders = enabled;
    }

    public void setBorderColor(int color) {
        mBorderColor = color;
    }

    /** Border width in dp. */
    public void setBorderWidth(float width) {
        mBorderWidth = width;
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    public void setGridBackgroundColor(int color) {
        mGridBackgroundColor = color;
    }

    public void setTouchEnabled(boolean enabled) {
        mTouchEnabled = enabled;
    }

    public void setDragEnabled(boolean enabled) {
        mDragEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        mScaleEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        mPinchZoom = enabled;
    }

    public void setHighlightPerDragEnabled(boolean enabled) {
        mHighlightPerDragEnabled = enabled;
    }

    public void setDragDecelerationFrictionCoef(float coef) {
        mDragDecelerationFrictionCoef = Math.max(0f, Math.min(0.999f, coef));
    }

    private float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null || mData.getEntryCount() == 0) {
            if (mNoDataText != null && mNoDataText.length() > 0) {
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setColor(mNoDataTextColor);
                mPaint.setTextSize(dp(12));
                mPaint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(mNoDataText, getWidth() / 2f, getHeight() / 2f, mPaint);
            }
            return;
        }
        mXAxis.calculate(mData.getXMin(), mData.getXMax(), 0f);
        mAxisLeft.calculate(mData.getYMin(YAxis.AxisDependency.LEFT), mData.getYMax(YAxis.AxisDependency.LEFT), SPACE_PERCENT);
        mAxisRight.calculate(mData.getYMin(YAxis.AxisDependency.RIGHT), mData.getYMax(YAxis.AxisDependency.RIGHT), SPACE_PERCENT);
        layoutContent();
        RectF content = mViewPortHandler.getContentRect();

        if (mDrawGridBackground) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(mGridBackgroundColor);
            canvas.drawRect(content, mPaint);
        }
        drawXAxis(canvas, content);
        drawYAxis(canvas, content, mAxisLeft);
        drawYAxis(canvas, content, mAxisRight);
        canvas.save();
        canvas.clipRect(content);
        // Every data set is drawn; the library skips sets marked invisible.
        for (ILineDataSet set : mData.getDataSets()) {
            drawDataSet(canvas, set);
        }
        canvas.restore();
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            drawValues(canvas, mData.getDataSetByIndex(i), i);
        }
        if (mDrawBorders) {
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(dp(mBorderWidth));
            mPaint.setColor(mBorderColor);
            canvas.drawRect(content, mPaint);
        }
        drawLegend(canvas, content);
        drawDescription(canvas, content);
    }

    /** Leaves room around the plot for the labels outside it and for the legend. */
    private void layoutContent() {
        float left = dp(5);
        float right = dp(5);
        float top = dp(5);
        float bottom = dp(5);
        mPaint.setTextSize(dp(mAxisLeft.getTextSize()));
        if (labelsOutside(mAxisLeft)) {
            left += widestLabel(mAxisLeft) + dp(5);
        }
        mPaint.setTextSize(dp(mAxisRight.getTextSize()));
        if (labelsOutside(mAxisRight)) {
            right += widestLabel(mAxisRight) + dp(5);
        }
        if (mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled()) {
            float height = dp(mXAxis.getTextSize()) + dp(4);
            XAxis.XAxisPosition position = mXAxis.getPosition();
            if (position == XAxis.XAxisPosition.BOTTOM || position == XAxis.XAxisPosition.BOTH_SIDED) {
                bottom += height;
            }
            if (position == XAxis.XAxisPosition.TOP || position == XAxis.XAxisPosition.BOTH_SIDED) {
                top += height;
            }
        }
        // A legend aligned to the vertical centre gets room at the bottom here, and a vertical
        // legend always takes rows above or below the plot. MPAndroidChart reserves no room for a
        // centred horizontal legend, and it puts a vertical legend aligned left or right beside
        // the plot.
        if (mLegend.isEnabled() && !mLegend.isDrawInsideEnabled()) {
            float height = legendHeight();
            if (mLegend.getVerticalAlignment() == Legend.LegendVerticalAlignment.TOP) {
                top += height;
            } else {
                bottom += height;
            }
        }
        mViewPortHandler.setChartDimens(getWidth(), getHeight());
        mViewPortHandler.restrainViewPort(left, top, right, bottom);
    }

    private boolean labelsOutside(YAxis axis) {
        return axis.isEnabled() && axis.isDrawLabelsEnabled()
                && axis.getLabelPosition() == YAxis.YAxisLabelPosition.OUTSIDE_CHART;
    }

    private float widestLabel(AxisBase axis) {
        float widest = 0;
        for (float value : labelValues(axis)) {
            widest = Math.max(widest, mPaint.measureText(axisLabel(axis, value)));
        }
        return widest;
    }

    /** The values that get a label: evenly spread when forced, else round steps inside the range. */
    private List<Float> labelValues(AxisBase axis) {
        List<Float> values = new ArrayList<>();
        float min = axis.getAxisMinimum();
        float max = axis.getAxisMaximum();
        int count = axis.getLabelCount();
        float range = max - min;
        if (axis.isForceLabelsEnabled()) {
            for (int i = 0; i < count; i++) {
                values.add(min + range * i / (count - 1));
            }
            return values;
        }
        // MPAndroidChart rounds the raw step only to its first significant digit, and moves it up
        // to the next power of ten only when that digit is above 5. So a step of 3 stays 3 there
        // but becomes 5 here. For an axis from 0 to 90 with 3 labels, the library labels 0, 30, 60
        // and 90, while this code labels 0 and 50.
        double step = roundStep(range / count);
        if (axis.isGranularityEnabled() && step < axis.getGranularity()) {
            step = axis.getGranularity();
        }
        if (step <= 0) {
            return values;
        }
        for (double v = Math.ceil(min / step) * step; v <= max + step * 1e-6; v += step) {
            values.add((float) v);
        }
        return values;
    }

    /** The step rounded to 1, 2, 5 or 10 times a power of ten. */
    private static double roundStep(double rough) {
        if (rough <= 0 || Double.isNaN(rough) || Double.isInfinite(rough)) {
            return 0;
        }
        double magnitude = Math.pow(10, Math.floor(Math.log10(rough)));
        double fraction = rough / magnitude;
        double nice = fraction <= 1 ? 1 : fraction <= 2 ? 2 : fraction <= 5 ? 5 : 10;
        return nice * magnitude;
    }

    private String axisLabel(AxisBase axis, float value) {
        if (axis.getValueFormatter() != null) {
            return axis.getValueFormatter().getFormattedValue(value, axis);
        }
        return mDefaultFormat.format(value);
    }

    private float xPx(float x) {
        RectF c = mViewPortHandler.getContentRect();
        float range = mXAxis.getAxisMaximum() - mXAxis.getAxisMinimum();
        return c.left + (x - mXAxis.getAxisMinimum()) / range * c.width();
    }

    private float yPx(float y, YAxis axis) {
        RectF c = mViewPortHandler.getContentRect();
        float range = axis.getAxisMaximum() - axis.getAxisMinimum();
        return c.bottom - (y - axis.getAxisMinimum()) / range * c.height();
    }

    private YAxis axisOf(ILineDataSet set) {
        return set.getAxisDependency() == YAxis.AxisDependency.RIGHT ? mAxisRight : mAxisLeft;
    }

    private void gridPaint(AxisBase axis) {
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(axis.getGridColor());
        // Grid lines are always 1 dp here; the library uses the axis's grid line width.
        mPaint.setStrokeWidth(dp(1));
        mPaint.setPathEffect(axis.getGridDashPathEffect());
    }

    private void drawXAxis(Canvas canvas, RectF content) {
        if (!mXAxis.isEnabled()) {
            return;
        }
        List<Float> values = labelValues(mXAxis);
        if (mXAxis.isDrawGridLinesEnabled()) {
            gridPaint(mXAxis);
            for (float v : values) {
                canvas.drawLine(xPx(v), content.top, xPx(v), content.bottom, mPaint);
            }
            mPaint.setPathEffect(null);
        }
        // For BOTH_SIDED only the bottom axis line and bottom labels are drawn, though
        // layoutContent reserves room at the top as well; MPAndroidChart draws both.
        XAxis.XAxisPosition position = mXAxis.getPosition();
        boolean bottom = position == XAxis.XAxisPosition.BOTTOM || position == XAxis.XAxisPosition.BOTTOM_INSIDE
                || position == XAxis.XAxisPosition.BOTH_SIDED;
        if (mXAxis.isDrawAxisLineEnabled()) {
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(dp(1));
            mPaint.setColor(Color.GRAY);
            float y = bottom ? content.bottom : content.top;
            canvas.drawLine(content.left, y, content.right, y, mPaint);
        }
        if (!mXAxis.isDrawLabelsEnabled()) {
            return;
        }
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(mXAxis.getTextColor());
        mPaint.setTextSize(dp(mXAxis.getTextSize()));
        float textSize = dp(mXAxis.getTextSize());
        float y;
        if (position == XAxis.XAxisPosition.BOTTOM || position == XAxis.XAxisPosition.BOTH_SIDED) {
            y = content.bottom + textSize + dp(2);
        } else if (position == XAxis.XAxisPosition.BOTTOM_INSIDE) {
            y = content.bottom - dp(2);
        } else if (position == XAxis.XAxisPosition.TOP_INSIDE) {
            y = content.top + textSize + dp(2);
        } else {
            y = content.top - dp(2);
        }
        for (int i = 0; i < values.size(); i++) {
            String label = axisLabel(mXAxis, values.get(i));
            float width = mPaint.measureText(label);
            float x = xPx(values.get(i)) - width / 2;
            if (mXAxis.isAvoidFirstLastClippingEnabled()) {
                x = Math.max(content.left, Math.min(content.right - width, x));
            }
            mPaint.setTextAlign(Paint.Align.LEFT);
            canvas.drawText(label, x, y, mPaint);
        }
    }

    private void drawYAxis(Canvas canvas, RectF content, YAxis axis) {
        if (!axis.isEnabled()) {
            return;
        }
        boolean left = axis.getAxisDependency() == YAxis.AxisDependency.LEFT;
        List<Float> values = labelValues(axis);
        if (axis.isDrawGridLinesEnabled()) {
            gridPaint(axis);
            for (float v : values) {
                canvas.drawLine(content.left, yPx(v, axis), content.right, yPx(v, axis), mPaint);
            }
            mPaint.setPathEffect(null);
        }
        if (axis.isDrawZeroLineEnabled() && axis.getAxisMinimum() <= 0 && axis.getAxisMaximum() >= 0) {
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(dp(1));
            mPaint.setColor(Color.GRAY);
            canvas.drawLine(content.left, yPx(0, axis), content.right, yPx(0, axis), mPaint);
        }
        // Limit lines are drawn here before the data, so data lines cover them, and X-axis limit
        // lines are never drawn. By default MPAndroidChart draws the limit lines of either axis
        // over the data.
        for (LimitLine limit : axis.getLimitLines()) {
            if (!limit.isEnabled()) {
                continue;
            }
            float y = yPx(limit.getLimit(), axis);
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(dp(limit.getLineWidth()));
            mPaint.setColor(limit.getLineColor());
            canvas.drawLine(content.left, y, content.right, y, mPaint);
            if (limit.getLabel() != null) {
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setColor(limit.getTextColor());
                mPaint.setTextSize(dp(limit.getTextSize()));
                mPaint.setTextAlign(Paint.Align.RIGHT);
                canvas.drawText(limit.getLabel(), content.right - dp(4), y - dp(4), mPaint);
            }
        }
        if (axis.isDrawAxisLineEnabled()) {
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(dp(1));
            mPaint.setColor(Color.GRAY);
            float x = left ? content.left : content.right;
            canvas.drawLine(x, content.top, x, content.bottom, mPaint);
        }
        if (!axis.isDrawLabelsEnabled()) {
            return;
        }
        boolean outside = axis.getLabelPosition() == YAxis.YAxisLabelPosition.OUTSIDE_CHART;
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(axis.getTextColor());
        mPaint.setTextSize(dp(axis.getTextSize()));
        float x;
        if (left) {
            mPaint.setTextAlign(outside ? Paint.Align.RIGHT : Paint.Align.LEFT);
            x = outside ? content.left - dp(5) : content.left + dp(5);
        } else {
            mPaint.setTextAlign(outside ? Paint.Align.LEFT : Paint.Align.RIGHT);
            x = outside ? content.right + dp(5) : content.right - dp(5);
        }
        float half = dp(axis.getTextSize()) / 2.5f;
        for (float v : values) {
            canvas.drawText(axisLabel(axis, v), x, yPx(v, axis) + half, mPaint);
        }
    }

    private void drawDataSet(Canvas canvas, ILineDataSet set) {
        int count = set.getEntryCount();
        if (count == 0) {
            return;
        }
        YAxis axis = axisOf(set);
        Path line = new Path();
        for (int i = 0; i < count; i++) {
            Entry e = set.getEntryForIndex(i);
            if (i == 0) {
                line.moveTo(xPx(e.getX()), yPx(e.getY(), axis));
            } else {
                line.lineTo(xPx(e.getX()), yPx(e.getY(), axis));
            }
        }
        if (set.isDrawFilledEnabled()) {
            float fillY = set.getFillFormatter() != null
                    ? set.getFillFormatter().getFillLinePosition(set, this)
                    : Math.max(axis.getAxisMinimum(), Math.min(axis.getAxisMaximum(), 0f));
            Path fill = new Path(line);
            fill.lineTo(xPx(set.getEntryForIndex(count - 1).getX()), yPx(fillY, axis));
            fill.lineTo(xPx(set.getEntryForIndex(0).getX()), yPx(fillY, axis));
            fill.close();
            Drawable drawable = set.getFillDrawable();
            if (drawable != null) {
                canvas.save();
                canvas.clipPath(fill);
                RectF c = mViewPortHandler.getContentRect();
                drawable.setBounds((int) c.left, (int) c.top, (int) c.right, (int) c.bottom);
                drawable.draw(canvas);
                canvas.restore();
            } else {
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setColor((set.getFillAlpha() << 24) | (set.getFillColor() & 0xffffff));
                canvas.drawPath(fill, mPaint);
            }
        }
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(dp(set.getLineWidth()));
        mPaint.setColor(set.getColor());
        canvas.drawPath(line, mPaint);
        if (!set.isDrawCirclesEnabled()) {
            return;
        }
        mPaint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < count; i++) {
            Entry e = set.getEntryForIndex(i);
            float x = xPx(e.getX());
            float y = yPx(e.getY(), axis);
            mPaint.setColor(set.getCircleColor());
            canvas.drawCircle(x, y, dp(set.getCircleRadius()), mPaint);
            if (set.isDrawCircleHoleEnabled() && set.getCircleHoleRadius() < set.getCircleRadius()) {
                mPaint.setColor(set.getCircleHoleColor());
                canvas.drawCircle(x, y, dp(set.getCircleHoleRadius()), mPaint);
            }
        }
    }

    private void drawValues(Canvas canvas, ILineDataSet set, int dataSetIndex) {
        // Value texts are drawn here for any number of entries. MPAndroidChart skips them once the
        // chart's entry count reaches its max visible count, 100 by default, times the zoom scale.
        if (!set.isDrawValuesEnabled()) {
            return;
        }
        YAxis axis = axisOf(set);
        IValueFormatter formatter = set.getValueFormatter();
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(set.getValueTextColor());
        mPaint.setTextSize(dp(set.getValueTextSize()));
        mPaint.setTextAlign(Paint.Align.CENTER);
        float lift = set.isDrawCirclesEnabled() ? dp(set.getCircleRadius()) + dp(2) : dp(4);
        for (int i = 0; i < set.getEntryCount(); i++) {
            Entry e = set.getEntryForIndex(i);
            String text = formatter != null
                    ? formatter.getFormattedValue(e.getY(), e, dataSetIndex, mViewPortHandler)
                    : mDefaultFormat.format(e.getY());
            canvas.drawText(text, xPx(e.getX()), yPx(e.getY(), axis) - lift, mPaint);
        }
    }

    private float legendHeight() {
        float line = Math.max(dp(mLegend.getTextSize()), dp(mLegend.getFormSize())) + dp(6);
        if (mLegend.getOrientation() == Legend.LegendOrientation.VERTICAL) {
            return line * legendSets().size();
        }
        return line;
    }

    private List<ILineDataSet> legendSets() {
        List<ILineDataSet> sets = new ArrayList<>();
        for (ILineDataSet set : mData.getDataSets()) {
            if (set.getLabel() != null && set.getLabel().length() > 0) {
                sets.add(set);
            }
        }
        return sets;
    }

    private void drawLegend(Canvas canvas, RectF content) {
        if (!mLegend.isEnabled() || mLegend.getForm() == Legend.LegendForm.NONE) {
            return;
        }
        List<ILineDataSet> sets = legendSets();
        if (sets.isEmpty()) {
            return;
        }
        float textSize = dp(mLegend.getTextSize());
        mPaint.setTextSize(textSize);
        mPaint.setTextAlign(Paint.Align.LEFT);
        float gap = dp(6);
        float total = 0;
        for (ILineDataSet set : sets) {
            total += formSize(set) + gap + mPaint.measureText(set.getLabel()) + gap * 2;
        }
        boolean vertical = mLegend.getOrientation() == Legend.LegendOrientation.VERTICAL;
        float x;
        if (mLegend.getHorizontalAlignment() == Legend.LegendHorizontalAlignment.CENTER && !vertical) {
            x = (getWidth() - total) / 2;
        } else if (mLegend.getHorizontalAlignment() == Legend.LegendHorizontalAlignment.RIGHT && !vertical) {
            x = getWidth() - total;
        } else {
            x = content.left;
        }
        float line = Math.max(textSize, dp(mLegend.getFormSize())) + dp(6);
        float y;
        if (mLegend.getVerticalAlignment() == Legend.LegendVerticalAlignment.TOP) {
            y = mLegend.isDrawInsideEnabled() ? content.top + line : line;
        } else {
            float lines = vertical ? sets.size() : 1;
            y = (mLegend.isDrawInsideEnabled() ? content.bottom : getHeight()) - line * lines + textSize;
        }
        for (ILineDataSet set : sets) {
            float size = formSize(set);
            float centreY = y - textSize / 3;
            mPaint.setColor(set.getColor());
            if (mLegend.getForm() == Legend.LegendForm.LINE) {
                mPaint.setStyle(Paint.Style.STROKE);
                mPaint.setStrokeWidth(dp(Float.isNaN(set.getFormLineWidth()) ? 3 : set.getFormLineWidth()));
                canvas.drawLine(x, centreY, x + size, centreY, mPaint);
            } else if (mLegend.getForm() == Legend.LegendForm.CIRCLE) {
                mPaint.setStyle(Paint.Style.FILL);
                canvas.drawCircle(x + size / 2, centreY, size / 2, mPaint);
            } else if (mLegend.getForm() != Legend.LegendForm.EMPTY) {
                mPaint.setStyle(Paint.Style.FILL);
                canvas.drawRect(x, centreY - size / 2, x + size, centreY + size / 2, mPaint);
            }
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(mLegend.getTextColor());
            canvas.drawText(set.getLabel(), x + size + gap, y, mPaint);
            if (vertical) {
                y += line;
            } else {
                x += size + gap + mPaint.measureText(set.getLabel()) + gap * 2;
            }
        }
    }

    private float formSize(ILineDataSet set) {
        return dp(Float.isNaN(set.getFormSize()) ? mLegend.getFormSize() : set.getFormSize());
    }

    private void drawDescription(Canvas canvas, RectF content) {
        if (mDescription == null || !mDescription.isEnabled()
                || mDescription.getText() == null || mDescription.getText().length() == 0) {
            return;
        }
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(mDescription.getTextColor());
        mPaint.setTextSize(dp(mDescription.getTextSize()));
        mPaint.setTextAlign(Paint.Align.RIGHT);
        canvas.drawText(mDescription.getText(), content.right - dp(5), content.bottom - dp(5), mPaint);
    }
}
