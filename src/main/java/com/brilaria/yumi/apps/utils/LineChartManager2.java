package com.brilaria.yumi.apps.utils;

import android.content.Context;

import com.github.mikephil.charting.charts.LineChart;

/**
 * The price-difference screen's name for the multi-line chart helper: the same as
 * LineChartManager3.
 */
public class LineChartManager2 extends LineChartManager3 {

    public LineChartManager2(LineChart mLineChart, Context context) {
        super(mLineChart, context);
    }
}
