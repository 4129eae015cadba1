// Stand-in for MPAndroidChart's LineDataProvider (com.github.mikephil.charting), written from the app's calls.
package com.github.mikephil.charting.interfaces.dataprovider;

import com.github.mikephil.charting.data.LineData;

/** The chart as a fill formatter sees it. */
public interface LineDataProvider {
    LineData getLineData();
}
