/*
 * Shows a price-movement detail screen: it takes an id and a name from the launching intent,
 * requests the movement JSON with a stored token, parses it with Gson and draws the result on one
 * LineChart. The chart gets a legend of up to nine coloured name rows and five date labels beneath
 * it. priceData chooses between two paths. When the response has no lines, it builds a max/min
 * band chart directly on the chart. Otherwise it passes aligned x, y, name and colour lists to
 * LineChartManager2. Tapping the chart area toggles landscape and portrait and resizes the chart,
 * and the back key leaves landscape before it closes the screen.
 */
package com.brilaria.yumi.apps.activity.homeactivity;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IFillFormatter;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.google.gson.Gson;
import com.brilaria.yumi.apps.base.BaseActivity;
import com.brilaria.yumi.apps.bean.PriceDirBean;
import com.brilaria.yumi.apps.utils.LineChartManager2;
import com.brilaria.yumi.apps.utils.LineChartManager3;
import com.brilaria.yumi.apps.utils.SharedPreferencesUtil;
import com.brilaria.zhiying.yumi.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

//价差详情
public class PriceDifDetials extends BaseActivity implements View.OnClickListener {

    /**
     * Back arrow in the title bar; onClick finishes the activity when it is tapped.
     */
    private ImageView imgBack;

    /**
     * llChart is the tap target that toggles orientation; llTips is made visible only on the
     * no-lines path of priceData and hidden on the other.
     */
    private LinearLayout llChart, llTips;

    /**
     * Hidden when switching to landscape and shown again when switching to portrait, so the chart
     * gets more height.
     */
    private RelativeLayout rlTitleBar;
    private LineChart lineChart;
    /**
     * Both managers are built in initView around the same lineChart instance.
     */
    private LineChartManager2 lineChartManager2;
    private LineChartManager3 lineChartManager3;
    /**
     * Turns the millisecond timestamps of the first data line into year-month-day text for the
     * five labels under the chart.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    private LineChart productChart;
    /**
     * tv01 to tv05 are the five x-axis labels that stand in for the chart's own labels, which are
     * switched off; tvName shows the name passed in the intent.
     */
    private TextView tv01, tv02, tv03, tv04, tv05, tvName;
    /**
     * Legend name rows filled in line order, index 0 into tvName01 through index 8 into tvName09.
     */
    private TextView tvName01, tvName02, tvName03, tvName04, tvName05, tvName06, tvName07, tvName08, tvName09;
    /**
     * Colour swatches paired by position with the tvName rows above.
     */
    private TextView tvColor01, tvColor02, tvColor03, tvColor04, tvColor05, tvColor06, tvColor07, tvColor08, tvColor09;

    /**
     * setContentView has to come before initView, because initView looks up every view by id.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_price_dif_detials);
        initView();

    }

    /**
     * Binds the views and listeners and creates the chart managers first, then calls initData
     * last, so all of them exist before a response can reach priceData.
     */
    private void initView() {
        llTips = findViewById(R.id.ll_tips);
        tvName = findViewById(R.id.tv_name);
        imgBack = findViewById(R.id.iv_back);
        imgBack.setOnClickListener(this);
        rlTitleBar = findViewById(R.id.titlebar);
        tv01 = findViewById(R.id.tv_01);
        tv02 = findViewById(R.id.tv_02);
        tv03 = findViewById(R.id.tv_03);
        tv04 = findViewById(R.id.tv_04);
        tv05 = findViewById(R.id.tv_05);
        tvName01 = findViewById(R.id.tv_name_01);
        tvName02 = findViewById(R.id.tv_name_02);
        tvName03 = findViewById(R.id.tv_name_03);
        tvName04 = findViewById(R.id.tv_name_04);
        tvName05 = findViewById(R.id.tv_name_05);
        tvName06 = findViewById(R.id.tv_name_06);
        tvName07 = findViewById(R.id.tv_name_07);
        tvName08 = findViewById(R.id.tv_name_08);
        tvName09 = findViewById(R.id.tv_name_09);
        tvColor01 = findViewById(R.id.tv_color_01);
        tvColor02 = findViewById(R.id.tv_color_02);
        tvColor03 = findViewById(R.id.tv_color_03);
        tvColor04 = findViewById(R.id.tv_color_04);
        tvColor05 = findViewById(R.id.tv_color_05);
        tvColor06 = findViewById(R.id.tv_color_06);
        tvColor07 = findViewById(R.id.tv_color_07);
        tvColor08 = findViewById(R.id.tv_color_08);
        tvColor09 = findViewById(R.id.tv_color_09);
        lineChart = (LineChart) findViewById(R.id.product_lineChart);
        // This text stays visible until data is set on the chart, so it also remains after a
        // failed request.
        lineChart.setNoDataText("暂无数据");
        llChart = findViewById(R.id.ll_chart);
        llChart.setOnClickListener(this);
        lineChartManager2 = new LineChartManager2(lineChart, this);
        lineChartManager3 = new LineChartManager3(lineChart, this);
        initData();


    }

    /**
     * Reads the saved token and the intent id, then issues a GET whose callback feeds priceData.
     */
    private void initData() {

        SharedPreferencesUtil instance = SharedPreferencesUtil.getinstance(this);
        String token = instance.getString(SharedPreferencesUtil.TOKEN);
        String id = getIntent().getStringExtra("id");
        // The title comes straight from the intent, so it shows before the request completes.
        tvName.setText(getIntent().getStringExtra("name"));
        //价格走向
        OkHttpUtils
                .get()//
                .url("http://api.price-data.example:8082/api/data/product/pricemovements/" + id)//
                .addParams("token", token)//
                .build()//
                .execute(new StringCallback() {
                    // On failure only a toast is shown; the chart keeps its no-data text.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showCusToast("加载失败，请稍后重试");
                    }

                    // Hands the raw body string to priceData, which parses it and draws.
                    @Override
                    public void onResponse(String response, int id) {
                        priceData(response);
                    }
                });

    }

    /**
     * Branches on whether the parsed line list is empty: an empty list gives the max/min band
     * chart, a non-empty one gives a chart of the lines.
     */
    private void priceData(String response) {

        // Both branches read through getData() and getMaxAndMinPrice() without checks, so the
        // response must contain those objects.
        PriceDirBean bean = priceDirBean(response);
        List<PriceDirBean.DataBeanX.LineBean> line = bean.getData().getLine();
        List<PriceDirBean.DataBeanX.MaxAndMinPriceBean.DealpriceBean> dealprice = bean.getData().getMaxAndMinPrice().getDealprice();
        List<PriceDirBean.DataBeanX.MaxAndMinPriceBean.PricemovementsBean> pricemovements = bean.getData().getMaxAndMinPrice().getPricemovements();
        if (line.size() == 0) {
            llTips.setVisibility(View.VISIBLE);
            for (int i = 0; i < 1; i++) {
                // The first swatch takes the colour of the current-price line on this path.
                tvColor01.setBackgroundColor(Color.parseColor(bean.getData().getMaxAndMinPrice().getColor().getNowLineColor()));
            }


            ArrayList<Entry> valuesMax = new ArrayList<Entry>();
            ArrayList<Entry> valuesMin = new ArrayList<Entry>();
            ArrayList<Entry> valuesNow = new ArrayList<Entry>();
            // With no deal prices the method returns before any chart setup, leaving the tips row
            // visible and the chart showing its no-data text.
            if (dealprice.size() == 0) {
                return;
            }
            // X values start at 1, so deal prices at indices 0..n-1 plot at x = 1..n.
            for (int i = 0; i < dealprice.size(); i++) {
                valuesMax.add(new Entry(i + 1, dealprice.get(i).getMax_price_movements()));
            }
            // Only the first pricemovements entry names the single legend row on this path.
            if (pricemovements.size() != 0) {
                tvName01.setText(pricemovements.get(0).getLineName());

            }

            for (int i = 0; i < dealprice.size(); i++) {

                valuesMin.add(new Entry(i + 1, dealprice.get(i).getMin_price_movements()));
            }

            List<String> xList = new ArrayList<>();
            for (int i = 0; i < dealprice.size(); i++) {
                // Labels are plain month and day joined by a dash, e.g. month 3 and day 15 give
                // "3-15".
                xList.add(dealprice.get(i).getMonth() + "-" + dealprice.get(i).getDay());
            }

            // Picks label positions from the list size n. For n = 10: tv02 takes index 10/3 = 3,
            // tv03 index 5, tv04 index 5 + 2 = 7, tv05 index 9. tv01 is set to index 0 only when n
            // > 5, so with fewer points it keeps its earlier text. With n = 1, every position
            // works out to 0.
            for (int i = 0; i < xList.size(); i++) {

                if (xList.size() > 5) {
                    tv01.setText(xList.get(0));
                }


                if (i == xList.size() / 3) {
                    tv02.setText(xList.get(i));
                }

                if (i == xList.size() / 2) {
                    tv03.setText(xList.get(i));
                }

                if (i == xList.size() / 2 + xList.size() / 4) {
                    tv04.setText(xList.get(i));
                }

                if (i == xList.size() - 1) {
                    tv05.setText(xList.get(i));
                }
            }

            // The upper line of the band.
            LineDataSet setMax = new LineDataSet(valuesMax, "");
            setMax.setAxisDependency(YAxis.AxisDependency.LEFT);
            setMax.setColor(Color.parseColor(bean.getData().getMaxAndMinPrice().getColor().getMaxLineColor()));
            setMax.setDrawCircles(false);
            setMax.setLineWidth(1f);
            setMax.setCircleRadius(3f);
            setMax.setFillAlpha(Color.WHITE);
            setMax.setDrawFilled(true);
            setMax.setFillColor(Color.WHITE);
            setMax.setDrawCircleHole(false);
            setMax.setHighLightColor(Color.rgb(244, 117, 117));
            // The fill runs from the max line up to the top of the left axis in white. Together
            // with the white fill from the min line down to the bottom, only the strip between the
            // two lines keeps the blue grid background.
            setMax.setFillFormatter(new IFillFormatter() {
                @Override
                public float getFillLinePosition(ILineDataSet dataSet, LineDataProvider dataProvider) {
                    // Read when the chart draws, after the axis range has been computed from the
                    // data.
                    return lineChart.getAxisLeft().getAxisMaximum();
                }
            });


            // The lower line of the band; its white fill reaches down to the axis minimum.
            LineDataSet setMin = new LineDataSet(valuesMin, "");
            setMin.setAxisDependency(YAxis.AxisDependency.LEFT);

            setMin.setColor(Color.parseColor(bean.getData().getMaxAndMinPrice().getColor().getMinLineColor()));
            setMin.setDrawCircles(false);
            setMin.setLineWidth(1f);
            setMin.setFillAlpha(Color.WHITE);
            setMin.setDrawFilled(true);
            setMin.setFillColor(Color.WHITE);
            setMin.setDrawCircleHole(false);
            setMin.setFillFormatter(new IFillFormatter() {
                @Override
                public float getFillLinePosition(ILineDataSet dataSet, LineDataProvider dataProvider) {
                    return lineChart.getAxisLeft().getAxisMinimum();
                }
            });


            //线设置
            LineDataSet setNow = new LineDataSet(valuesNow, "");

            // Styled as a thin, unfilled line with no circles or value text; it is the third set
            // added to the chart data.
            setNow.setColor(Color.parseColor(bean.getData().getMaxAndMinPrice().getColor().getNowLineColor()));
            setNow.setLineWidth(1.0f);
            setNow.setCircleRadius(3.0f);
            setNow.setDrawCircleHole(false);
            setNow.setValueTextSize(9.0f);
            setNow.setDrawFilled(false);//不填充
            setNow.setFormLineWidth(1.0f);
            setNow.setFormSize(15.0f);
            setNow.setDrawValues(false);//禁用顶点数据展示
            setNow.setDrawCircles(false);




// 是否显示背景色
            lineChart.setGridBackgroundColor(Color.BLUE);
            // Needed for the band effect, since the white fills mask this background everywhere
            // except between the max and min lines.
            lineChart.setDrawGridBackground(true);
// 可否点击
            lineChart.setTouchEnabled(false);
// 可否拖拽
            lineChart.setDragEnabled(false);
// 可否缩放
            lineChart.setScaleEnabled(false);
// 可否双指缩放
            lineChart.setPinchZoom(false);

            /*****************************设置坐标轴*****************************************************************************************************/



            Legend legend = lineChart.getLegend();
            legend.setForm(Legend.LegendForm.SQUARE);
            legend.setFormSize(8.0f);
            legend.setTextColor(R.color.black_40);
            legend.setTextSize(12);
            // The chart's own legend is turned off; the tvName and tvColor rows act as the legend
            // instead.
            legend.setEnabled(false);


            //隐藏右侧y轴
            YAxis axisRight = lineChart.getAxisRight();
            // Only the left axis is used; both band sets depend on it.
            axisRight.setEnabled(false);
            //获取左侧y轴
            YAxis axisLeft = lineChart.getAxisLeft();
            axisLeft.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART);
            // Not forcing zero lets the axis fit the actual price range, so a narrow band is not
            // flattened near the top.
            axisLeft.setStartAtZero(false);
            lineChart.getAxisRight().setStartAtZero(false);

            //获取X轴
            XAxis xAxis = lineChart.getXAxis();//获取到x轴


            axisLeft.enableGridDashedLine(10f, 10f, 0f);
            // Forces exactly five evenly spaced labels on the left axis.
            axisLeft.setLabelCount(5, true);
            axisLeft.setGridColor(Color.RED);

            // 是否绘制X轴标签
            final boolean drawLabels = false;
            // X labels are hidden because tv01 to tv05 show the dates under the chart.
            xAxis.setDrawLabels(drawLabels);
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM_INSIDE);
            // 是否避免第一个和最后一个轴显示不全
            xAxis.setAvoidFirstLastClipping(true);
            // 是否绘制自定义X轴上的网格线
            xAxis.setDrawGridLines(false);


            lineChart.setDrawBorders(true);
            lineChart.setBorderColor(Color.RED);
            lineChart.setBorderWidth(0.7f);


// 讲数据集整合到一个List中
            List<ILineDataSet> dataSets = new ArrayList<ILineDataSet>();

            dataSets.add(setMax);
            dataSets.add(setMin);
            dataSets.add(setNow);


            // Data set order is max, min, now, giving indices 0, 1 and 2.
            LineData lineData = new LineData(dataSets);

            lineChart.setData(lineData);



            // Reveals the lines left to right over 150 ms.
            lineChart.animateX(150);


            Description description = new Description();
            description.setText("");
            // An empty description removes the chart's default corner text.
            lineChart.setDescription(description);


        } else {
            // The multi-line path has no tips row.
            llTips.setVisibility(View.GONE);

            if (line.size() == 1) {
                tvName01.setText(line.get(0).getLineNme());
                tvColor01.setBackgroundColor(Color.parseColor(line.get(0).getLineColor()));

            }
            // Fills one legend row per line; lines from index 9 on get no row.
            for (int i = 0; i < line.size(); i++) {
                if (i == 0) {
                    tvName01.setText(line.get(0).getLineNme());
                    tvColor01.setBackgroundColor(Color.parseColor(line.get(0).getLineColor()));

                } else if (i == 1) {
                    tvName02.setText(line.get(1).getLineNme());
                    tvColor02.setBackgroundColor(Color.parseColor(line.get(1).getLineColor()));

                } else if (i == 2) {
                    tvName03.setText(line.get(2).getLineNme());
                    tvColor03.setBackgroundColor(Color.parseColor(line.get(2).getLineColor()));

                } else if (i == 3) {
                    tvName04.setText(line.get(3).getLineNme());
                    tvColor04.setBackgroundColor(Color.parseColor(line.get(3).getLineColor()));

                } else if (i == 4) {
                    tvName05.setText(line.get(4).getLineNme());
                    tvColor05.setBackgroundColor(Color.parseColor(line.get(4).getLineColor()));

                } else if (i == 5) {
                    tvName06.setText(line.get(5).getLineNme());
                    tvColor06.setBackgroundColor(Color.parseColor(line.get(5).getLineColor()));

                } else if (i == 6) {
                    tvName07.setText(line.get(6).getLineNme());
                    tvColor07.setBackgroundColor(Color.parseColor(line.get(6).getLineColor()));

                } else if (i == 7) {
                    tvName08.setText(line.get(7).getLineNme());
                    tvColor08.setBackgroundColor(Color.parseColor(line.get(7).getLineColor()));

                } else if (i == 8) {
                    tvName09.setText(line.get(8).getLineNme());
                    tvColor09.setBackgroundColor(Color.parseColor(line.get(8).getLineColor()));

                }
            }


            List<Float> xList = new ArrayList<>();

            // X positions are 1..n, counted from the first line's data only; the other lines are
            // assumed to share that length.
            if (line.size() == 1) {
                for (int i = 0; i < line.get(0).getData().size(); i++) {
                    xList.add(i + 1.0f);
                }
            }
            if (line.size() > 1) {
                for (int i = 0; i < line.get(0).getData().size(); i++) {
                    xList.add((float) i + 1);
                }
            }
            // Builds one y list per line. Blank settlement values are skipped, so 10 points with 2
            // blanks give 8 values. Float.parseFloat throws on text that is not a number.
            List<List<Float>> mvaluelist = new ArrayList<>();

            for (int i = 0; i < line.size(); i++) {
                List<Float> yList = new ArrayList<>();
                for (int j = 0; j < line.get(i).getData().size(); j++) {

                    if (!TextUtils.isEmpty(line.get(i).getData().get(j).getSettlementPriceMovements())) {
                        yList.add(Float.parseFloat(line.get(i).getData().get(j).getSettlementPriceMovements()));
                    }
                }
                mvaluelist.add(yList);
            }

            // Dates are taken from the first line only and used by new Date as epoch milliseconds.
            List<Long> times = new ArrayList<>();
            for (int i = 0; i < line.get(0).getData().size(); i++) {
                times.add(Long.valueOf(line.get(0).getData().get(i).getDate()));
            }

            // Uses the same five-position label placement as the band path, with n taken from the
            // timestamp count.
            for (int i = 0; i < times.size(); i++) {

                if (times.size() > 5) {
                    tv01.setText(sdf.format(new Date(times.get(0))));
                }


                if (i == times.size() / 3) {
                    tv02.setText(sdf.format(new Date(times.get(i))));
                }

                if (i == times.size() / 2) {
                    tv03.setText(sdf.format(new Date(times.get(i))));
                }

                if (i == times.size() / 2 + times.size() / 4) {
                    tv04.setText(sdf.format(new Date(times.get(i))));
                }

                if (i == times.size() - 1) {
                    tv05.setText(sdf.format(new Date(times.get(i))));
                }
            }

            // Names and colours are built in the same line order as mvaluelist, so each index in
            // the four lists refers to one line.
            List<String> linename = new ArrayList<>();
            for (int i = 0; i < line.size(); i++) {
                linename.add(line.get(i).getLineNme());
            }

            List<Integer> color = new ArrayList<>();
            for (int i = 0; i < line.size(); i++) {
                color.add(Color.parseColor(line.get(i).getLineColor()));
            }

            // The manager gets x positions, per-line y values, names and colours as parallel
            // lists.
            lineChartManager2.showLineChart(xList, mvaluelist, linename, color);
            lineChartManager2.setDescription("");


        }
    }


    /**
     * A new Gson maps the whole body onto PriceDirBean; malformed JSON makes fromJson throw.
     */
    private PriceDirBean priceDirBean(String response) {
        Gson gson = new Gson();

        return gson.fromJson(response, PriceDirBean.class);
    }

    @Override
    public void onClick(View v) {
        // Only the back arrow and the chart area have this listener set.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_chart:

                // Going to landscape shrinks the chart to 190 dp and hides the title bar; going
                // back to portrait restores 300 dp and shows it.
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    //当前为竖屏 强制转化为横屏
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    // The cast requires the chart's parent to be a LinearLayout; any other parent
                    // makes it throw ClassCastException.
                    LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) lineChart.getLayoutParams();
                    lp.height = dip2px(PriceDifDetials.this, 190);
                    lineChart.setLayoutParams(lp);

                    rlTitleBar.setVisibility(View.GONE);
                } else {
                    //切换为竖屏
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) lineChart.getLayoutParams();
                    lp.height = dip2px(PriceDifDetials.this, 300);
                    lineChart.setLayoutParams(lp);
                    rlTitleBar.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    /**
     * Converts dp to pixels using the screen density. At density 2.0, 190 dp gives 380 px; the
     * cast truncates any fraction.
     */
    private int dip2px(Context context, float dpValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, context.getResources().getDisplayMetrics());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {// 监控/拦截/屏蔽返回键
            // In landscape the back key only returns the screen to portrait; a second press in
            // portrait finishes the activity.
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                //切换为竖屏
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } else {
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    finish();
                }
            }
            // The back key is always consumed here, so super never handles it, even when the
            // orientation is neither portrait nor landscape.
            return true;
        }
        // All other keys keep their default handling.
        return super.onKeyDown(keyCode, event);
    }

}
