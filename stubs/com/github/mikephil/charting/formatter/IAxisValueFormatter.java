// Stand-in for MPAndroidChart's IAxisValueFormatter (com.github.mikephil.charting), written from the app's calls.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;

/** Writes an axis label for a value of that axis. */
public interface IAxisValueFormatter {
    String getFormattedValue(float value, AxisBase axis);
}
