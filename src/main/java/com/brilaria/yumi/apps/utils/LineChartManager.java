/*
 * Wraps one MPAndroidChart LineChart and gives it a fixed look. The constructor caches the chart's
 * axes and applies basic styling. The setters change axis ranges, limit lines and the description.
 * showLineChart builds one or several data sets from parallel value lists and hands them to the
 * chart. Each showLineChart call first reruns initLineChart, so chart-wide styling is applied
 * again before new data is set. Ranges and limit lines live on the cached axis objects, but
 * showLineChart replaces the X label count with the number of X values.
 */
package com.brilaria.yumi.apps.utils;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.brilaria.zhiying.yumi.R;

import java.util.ArrayList;
import java.util.List;

public class LineChartManager {

    private LineChart lineChart;
    /**
     * These axis objects are fetched once in the constructor, and every setter below works on the
     * cached objects instead of asking the chart again.
     */
    private YAxis leftAxis;
    private YAxis rightAxis;
    private XAxis xAxis;
    private Context context;

    /**
     * Applies styling that should hold before any data is shown: a dashed horizontal grid, no
     * zoom, a hidden right axis and no vertical grid lines. The context is kept so setDescription
     * and initLineDataSet can resolve color resources.
     */
    public LineChartManager(LineChart mLineChart, Context context) {
        this.lineChart = mLineChart;
        leftAxis = lineChart.getAxisLeft();
        rightAxis = lineChart.getAxisRight();
        xAxis = lineChart.getXAxis();
        this.context = context;

        leftAxis.enableGridDashedLine(10, 10, 0);
        lineChart.setScaleEnabled(false);//设置是否可以上下（左右） 缩放
        lineChart.getAxisRight().setEnabled(false);
        xAxis.setDrawGridLines(false);  //竖向线  隐藏
    }

    /**
     * 初始化LineChar
     */
    private void initLineChart() {
        // Runs again on every showLineChart call. It turns off touch, drag and zoom, hides the
        // legend and right axis, puts Y labels inside the plot, hides X labels and starts the X
        // animation.
        lineChart.setDrawBorders(true);  //设置是否绘制图表的边框线条
        lineChart.setDrawGridBackground(false);  //设置是否绘制网格背景，如果打开，将在整个图标绘制一个矩形的网格。默认false
        lineChart.setDrawBorders(false);  //设置是否绘制图表的边框线条
        lineChart.setTouchEnabled(false); // 设置是否可以触摸
        lineChart.setDragEnabled(false);// 是否可以拖拽
        lineChart.setScaleEnabled(false);// 是否可以缩放 x和y轴, 默认是true
        lineChart.setPinchZoom(false);  //設置X,Y軸能否同時縮放 默認是false

        Legend mLegend = lineChart.getLegend();
        mLegend.setForm(Legend.LegendForm.SQUARE);//样式
        mLegend.setFormSize(8f);
        mLegend.setTextColor(R.color.black_40);//颜色
        mLegend.setTextSize(12f);//大小

        mLegend.setEnabled(false);//隐藏
        lineChart.getAxisRight().setEnabled(false);//隐藏右边Y
        /*
        设置所在Y轴
         */
        YAxis axisLeft = lineChart.getAxisLeft();
        axisLeft.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART);
        lineChart.getAxisRight();
        // With false, the library clears any axis minimum set earlier. For a minimum from setYAxis
        // to hold, call setYAxis after showLineChart.
        axisLeft.setStartAtZero(false);
        lineChart.getAxisRight().setStartAtZero(false);

        /*
        设置X轴
         */
        XAxis xAxis = lineChart.getXAxis();
        axisLeft.enableGridDashedLine(10, 10, 0);
        // Forces exactly five labels, spaced evenly from axis min to max. A later setYAxis call
        // replaces this with a non-forced count.
        axisLeft.setLabelCount(5, true);
        xAxis.setDrawGridLines(true);
        xAxis.setDrawLabels(false);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM); //x轴显示位置
        xAxis.setAvoidFirstLastClipping(true);
        xAxis.setAvoidFirstLastClipping(true);
        xAxis.setDrawGridLines(false);
        // Animates the X direction over 1500 milliseconds.
        lineChart.animateX(1500);
        lineChart.notifyDataSetChanged();
    }

    /**
     * 初始化折线(一条线)
     *
     * @param lineDataSet        线条
     * @param isShowHighlight    突出显示
     * @param highLimitLineValue 高-低 限制值
     */
    public void initLineDataSet(Context context, LineDataSet lineDataSet, int color, boolean isShowHighlight, String highLimitLineValue) {
        // Values and circles are turned off here. The circle radius, hole color and value text
        // size set below only matter if that drawing is turned on again.
        lineDataSet.setDrawValues(false);//顯示坐標點數值
        lineDataSet.setDrawCircles(false);//顯示填充
        lineDataSet.setDrawHighlightIndicators(true);//特殊值突出顯示
        lineDataSet.setLineWidth(1f);//線條粗細度
        lineDataSet.setCircleRadius(4f);//拐点大小
        // Here color is a color resource id, resolved through the application resources. The fill
        // and hole colors are fixed resources whatever argument is passed.
        lineDataSet.setColor(context.getApplicationContext().getResources().getColor(color));//测试数据折线颜色
        lineDataSet.setCircleColorHole(context.getApplicationContext().getResources().getColor(R.color.k_post));// 小拐点里面的颜色

        lineDataSet.setFillColor(context.getApplicationContext().getResources().getColor(R.color.red_e));
        lineDataSet.setDrawCircleHole(false);//拐点穿透
        lineDataSet.setFillAlpha(65);//设置拐点 背景色透明度
        lineDataSet.setHighlightEnabled(true);//设置线条立体效果
        // Binds the line to the right axis even though that axis is hidden. For this reason
        // setYAxis gives both axes the same range, so the line matches the visible left-axis
        // labels.
        lineDataSet.setAxisDependency(YAxis.AxisDependency.RIGHT);//设置数据依赖的左右Y轴
        lineDataSet.setValueTextSize(14f);//设置折线数据文本字体大小
        lineDataSet.setCubicIntensity(0.2f);//平滑曲线，用一种弯曲程度规定，最低0.05f，最高1.5f
    }


    /**
     * 设置图表描述
     *
     * @param description 描述
     */
    public void setDescription(String description) {
        Description desc = new Description();
        desc.setText(description);
        // The text color comes from a resource, so this needs the context stored by the
        // constructor.
        desc.setTextColor(context.getApplicationContext().getResources().getColor(R.color.black_40));
        lineChart.setDescription(desc);

//      显示 "暂无数据"
        lineChart.invalidate();
        // This text is shown only while the chart holds no data. Because it is set after
        // invalidate, it shows up at the next redraw.
        lineChart.setNoDataText("暂无数据!");

    }

    //设置高限制线
    public void setHightLimitLine(float high, String name, int color) {
        // A null name falls back to a default label. Each call adds another limit line to the left
        // axis, so repeated calls stack lines instead of replacing the old one.
        if (name == null) {
            name = "高限制线";
        }
        LimitLine hightLimit = new LimitLine(high, name);
        hightLimit.setLineWidth(2f);
        hightLimit.setTextSize(10f);
        // Here the color is used as a raw ARGB value, unlike the resource id that initLineDataSet
        // expects.
        hightLimit.setLineColor(color);
        hightLimit.setTextColor(color);
        leftAxis.addLimitLine(hightLimit);
        lineChart.invalidate();
    }

    //设置低限制线
    public void setLowLimitLine(int low, String name) {
        // No color is set, so this line keeps the default LimitLine color. Each call adds one more
        // line to the left axis.
        if (name == null) {
            name = "低限制线";
        }
        LimitLine lowLimit = new LimitLine(low, name);
        lowLimit.setLineWidth(4f);
        lowLimit.setTextSize(10f);
        leftAxis.addLimitLine(lowLimit);
        lineChart.invalidate();
    }

    /**
     * 设置X轴的显示
     *
     * @param xMax
     * @param xMin
     * @param labelCount X轴的显示个数
     */
    public void setXAxis(float xMax, float xMin, int labelCount) {
        // Fixed min and max replace auto-ranging on X. With the forced count, labels are spread
        // evenly: min 0, max 10 and count 6 give 0, 2, 4, 6, 8, 10. showLineChart later overwrites
        // the count.
        xAxis.setAxisMaximum(xMax);
        xAxis.setAxisMinimum(xMin);
        xAxis.setLabelCount(labelCount, true);
        lineChart.invalidate();
    }

    /**
     * 设置Y轴值
     *
     * @param max
     * @param min
     * @param labelCount
     */
    public void setYAxis(float max, float min, int labelCount) {
        // An inverted range is rejected without notice and both axes stay unchanged. max equal to
        // min is allowed through.
        if (max < min) {
            return;
        }
        leftAxis.setAxisMaximum(max);
        leftAxis.setAxisMinimum(min);
        // A non-forced count lets the library pick rounded steps close to labelCount, unlike the
        // five forced labels from initLineChart.
        leftAxis.setLabelCount(labelCount, false);

        // The right axis gets the same range because initLineDataSet binds every data set to it.
        rightAxis.setAxisMaximum(max);
        rightAxis.setAxisMinimum(min);
        rightAxis.setLabelCount(labelCount, false);
        lineChart.invalidate();
    }

    /**
     * 显示曲线初始化设置 一个lineDataSet 相当于一條線
     *
     * @param xAxisValues
     * @param yAxisValues
     * @param lineName
     * @param color
     */
    public void showLineChart(List<Float> xAxisValues, List<Float> yAxisValues, String lineName, int color, String unitName) {
        // The loop runs over the size of xAxisValues, so extra Y values are ignored. If
        // yAxisValues has fewer items, get fails with an index error.
        initLineChart();
        ArrayList<Entry> yAxisValues1 = new ArrayList<>();
        for (int i = 0; i < xAxisValues.size(); i++) {
            yAxisValues1.add(new Entry(xAxisValues.get(i), yAxisValues.get(i)));
        }

        LineDataSet lineDataSet = new LineDataSet(yAxisValues1, lineName);
        initLineDataSet(context, lineDataSet, color, true, unitName);

        ArrayList<ILineDataSet> lineDataSets = new ArrayList<>();
        lineDataSets.add(lineDataSet);
        LineData data = new LineData(lineDataSets);
        // Forces one label per X value, which overrides any count set through setXAxis.
        xAxis.setLabelCount(xAxisValues.size(), true);
        lineChart.getAxisRight().setEnabled(false);
        lineChart.setData(data);
    }

    /**
     * 显示多条线曲线初始化设置
     *
     * @param xAxisValues   x轴数据
     * @param yAxisValues   多条y轴数据
     * @param lineNameList  多条线名称
     * @param colorArrayRes 多条线颜色
     */
    public void showLineChart(List<Float> xAxisValues, List<List<Float>> yAxisValues, List<String> lineNameList, List<Integer> colorArrayRes, String unitName) {
        // Series i takes lineNameList.get(i) and colorArrayRes.get(i), so both lists need at least
        // as many items as yAxisValues.
        initLineChart();
        ArrayList<ILineDataSet> lineDataSets = new ArrayList<>();
        for (int i = 0; i < yAxisValues.size(); i++) {
            ArrayList<Entry> yAxisValues1 = new ArrayList<>();
            for (int j = 0; j < yAxisValues.get(i).size(); j++) {
                // Each series is cut to the X length. With 5 X values, a 7-value series gives 5
                // points, while a 3-value series gives only 3.
                if (j >= xAxisValues.size()) {
                    // y值多于x值时停止
                    break;
                }
                yAxisValues1.add(new Entry(xAxisValues.get(j), yAxisValues.get(i).get(j)));
            }
            LineDataSet lineDataSet = new LineDataSet(yAxisValues1, lineNameList.get(i));
            initLineDataSet(context, lineDataSet, colorArrayRes.get(i), false, unitName);
            lineDataSets.add(lineDataSet);
        }

        LineData data = new LineData(lineDataSets);
        xAxis.setLabelCount(xAxisValues.size(), true);
        lineChart.setData(data);

    }

    //自定义点击显示的图标Tips
    class CustomMarkerView extends MarkerView {

        /**
         * This TextView is looked up in the layout passed to the constructor. If that layout has
         * no view with id txt_tips, it stays null and refreshContent fails.
         */
        private TextView tvContent;
        private String unitName;

        public CustomMarkerView(Context context, int layoutResource, String unitName) {
            super(context, layoutResource);
            // find your layout components
            tvContent = (TextView) findViewById(R.id.txt_tips);
            this.unitName = unitName;
        }

        // callbacks every time the MarkerView is redrawn, can be used to update the
        // content (user-interface)
        @Override
        public void refreshContent(Entry e, Highlight highlight) {

            // Shows the Y value followed directly by the unit text, so 12.5 with unit "%" gives
            // "12.5%". A null unit appends the word null.
            tvContent.setText(e.getY() + unitName);
        }

        @Override
        public float getX() { // this will center the marker-view horizontally
            // Integer division happens before negation, so a width of 101 gives -50.
            return -(getWidth() / 2);
        }

        @Override
        public float getY() { // this will position the marker-view above the selected value
            return -getHeight();
        }
    }
}
