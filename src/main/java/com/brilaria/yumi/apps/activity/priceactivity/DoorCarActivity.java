/*
 * Shows a screen that, after a stored-token check, fetches two JSON feeds for the selected area
 * code ("1" or "0"): a list of car entries with a summary text, and a seven-point series that is
 * drawn as a line chart with car counts on the left axis and a price index on the right. onCreate
 * only builds and styles the views. onResume calls initData, which either shows a login prompt or
 * issues both requests for currentArea. The two area buttons change currentArea and refetch.
 * Responses are parsed with Gson and handed to the adapter or to chartData and setData, which
 * share the chart and the xAxis field.
 */
package com.brilaria.yumi.apps.activity.priceactivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.google.gson.Gson;
import com.brilaria.yumi.apps.activity.loginactivity.LoginActivity;
import com.brilaria.yumi.apps.adapter.CarDataAdapter;
import com.brilaria.yumi.apps.base.BaseActivity;
import com.brilaria.yumi.apps.bean.CarChartLineBean;
import com.brilaria.yumi.apps.bean.DoorCarListBean;
import com.brilaria.yumi.apps.bean.HomeDataChatxyBean;
import com.brilaria.yumi.apps.utils.SharedPreferencesUtil;
import com.brilaria.yumi.view.refreshView.BaseRefreshListener;
import com.brilaria.yumi.view.refreshView.PullToRefreshLayout;
import com.brilaria.zhiying.yumi.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.Call;

public class DoorCarActivity extends BaseActivity implements View.OnClickListener {
    private LinearLayout llBack;
    private LinearLayout dbCar;
    private LinearLayout hbCar;
    private LinearLayout llChart;
    private XAxis xAxis;
    private LineChart mDoubleLineChar;
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private CarDataAdapter carDataAdapter;
    private PullToRefreshLayout pullToRefreshLayout;
    private LinearLayout llShowLogin;
    private TextView tvPriceContent, tvUpdate;
    private TextView today;
    /**
     * Area code sent as the "area" query parameter. It is set to "1" by ll_db_car and to "0" by
     * ll_hb_car. initData reuses it on every resume, so the last chosen area is refetched, and
     * setData compares it with "1" to pick the price series label.
     */
    private String currentArea = "1";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_door_car);
        initView();

    }

    /**
     * Sets the initial tab backgrounds (h4 selected, h1 unselected), which match the default
     * currentArea "1". It also styles the chart once and decides from the token whether the list
     * and chart or the login prompt are visible.
     */
    private void initView() {
        llBack = findViewById(R.id.ll_back);
        dbCar = findViewById(R.id.ll_db_car);
        hbCar = findViewById(R.id.ll_hb_car);
        dbCar.setOnClickListener(this);
        hbCar.setOnClickListener(this);
        llBack.setOnClickListener(this);
        dbCar.setBackground(getResources().getDrawable(R.drawable.h4));
        hbCar.setBackground(getResources().getDrawable(R.drawable.h1));
        pullToRefreshLayout = findViewById(R.id.pulltorefreshlayout);
        llShowLogin = findViewById(R.id.ll_show_login);
        llShowLogin.setOnClickListener(this);
        llChart = findViewById(R.id.ll_car_chart);
        mDoubleLineChar = findViewById(R.id.car_lineChart);

        mDoubleLineChar.setNoDataText("暂无数据");//没有数据时显示的文本
        mDoubleLineChar.setNoDataTextColor(getResources().getColor(R.color.black_40));
        mDoubleLineChar.getDescription().setEnabled(false);
        mDoubleLineChar.setTouchEnabled(false);
        mDoubleLineChar.setDragDecelerationFrictionCoef(0.9f);
        mDoubleLineChar.setDragEnabled(false);
        mDoubleLineChar.setScaleEnabled(true);
        mDoubleLineChar.setDrawGridBackground(false);
        mDoubleLineChar.setHighlightPerDragEnabled(true);
        mDoubleLineChar.setPinchZoom(true);
        mDoubleLineChar.setBackgroundColor(getResources().getColor(R.color.white));
        // The X animation is started only here. setData replaces the data without animating again.
        mDoubleLineChar.animateX(1500);
        Legend l = mDoubleLineChar.getLegend();
        l.setForm(Legend.LegendForm.LINE);
        l.setTextSize(11f);
        l.setTextColor(getResources().getColor(R.color.black_40));
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setDrawInside(false);

        YAxis leftAxis = mDoubleLineChar.getAxisLeft();
        leftAxis.setTextColor(getResources().getColor(R.color.blue_3167E0));
        leftAxis.setDrawGridLines(true);
        leftAxis.setGranularityEnabled(true);
        leftAxis.setLabelCount(5, true);
        leftAxis.setDrawAxisLine(false);


        // Kept in a field because setData later replaces this axis's formatter with one that maps
        // entry indexes to date labels.
        xAxis=mDoubleLineChar.getXAxis();
        xAxis.setDrawGridLines(false);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);


        YAxis rightAxis = mDoubleLineChar.getAxisRight();
        rightAxis.setTextColor(getResources().getColor(R.color.blue_3167E0));
        rightAxis.setDrawGridLines(true);
        rightAxis.setGranularityEnabled(false);
        rightAxis.setLabelCount(5, true);
        rightAxis.setDrawAxisLine(false);


        // Temporary formatter that prints the raw index as an integer. setData replaces it once
        // labels are known.
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                return String.valueOf((int) value);
            }
        });


        // getAxisRight returns the same axis object as rightAxis above, so these calls override
        // its blue text and grid lines. The right axis ends up red with no grid, matching the
        // price series that setData binds to it.
        YAxis rightAxis1 = mDoubleLineChar.getAxisRight();
        rightAxis1.setTextColor(getResources().getColor(R.color.red_e));
        rightAxis1.setDrawGridLines(false);
        rightAxis1.setDrawZeroLine(false);
        rightAxis1.setGranularityEnabled(false);
        rightAxis1.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                return String.valueOf((int) value);
            }
        });

        recyclerView = findViewById(R.id.car_recyclerview);
        // A grid with a span count of 1 lays the items out as a single-column list.
        layoutManager = new GridLayoutManager(this, 1);
        recyclerView.setLayoutManager(layoutManager);
        tvPriceContent = findViewById(R.id.tv_price_content);
        today = findViewById(R.id.today);

        layoutManager.setAutoMeasureEnabled(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        //禁止滑动
        recyclerView.setNestedScrollingEnabled(false);
        // The adapter starts with an empty list. messageList clears it and fills it with each
        // successful response.
        carDataAdapter = new CarDataAdapter(this, new ArrayList<DoorCarListBean.DataBean.ContentBean>(), this);
        recyclerView.setAdapter(carDataAdapter);

        // A null token, an empty one, or the literal "token" all count as logged out. In that case
        // the list and chart are hidden and the login prompt (handled in onClick) is shown.
        // initData repeats the same check on every resume.
        String token = SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.TOKEN);
        if (token == null || token.equals("token") || token.equals("")) {
            recyclerView.setVisibility(View.GONE);
            llChart.setVisibility(View.GONE);
            llShowLogin.setVisibility(View.VISIBLE);
            llShowLogin.setOnClickListener(this);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            llChart.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.VISIBLE);
            llShowLogin.setVisibility(View.GONE);
        }
        pullToRefreshLayout.setCanRefresh(true);
        pullToRefreshLayout.setCanLoadMore(false);
        // Both callbacks only close the refresh and load-more indicators straight away. No request
        // is made from this gesture; data is reloaded by onResume and the area buttons.
        pullToRefreshLayout.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                pullToRefreshLayout.finishRefresh();
                pullToRefreshLayout.finishLoadMore();
            }

            @Override
            public void loadMore() {
                pullToRefreshLayout.finishRefresh();
                pullToRefreshLayout.finishLoadMore();

            }
        });


    }

    //请求数据
    private void initData() {
        // Runs on every onResume, so coming back from LoginActivity with a stored token switches
        // the view back to the list and chart and loads data. The null checks on recyclerView
        // guard against a call made before initView has run.
        String token = SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.TOKEN);
        if (token == null || token.equals("token") || token.equals("")) {
            if (recyclerView != null) {
                recyclerView.setVisibility(View.GONE);
                llChart.setVisibility(View.GONE);
                llShowLogin.setVisibility(View.VISIBLE);
                llShowLogin.setOnClickListener(this);
            }
        } else {
            if (recyclerView != null) {
                recyclerView.setVisibility(View.VISIBLE);
                llChart.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.VISIBLE);
                llShowLogin.setVisibility(View.GONE);
            }
            // The list and chart requests are independent and may finish in either order. Each one
            // updates only its own views.
            getMessageList(currentArea);
            getChartLine(currentArea);
        }
    }

    //折线图
    private void getChartLine(final String area) {
        // The loading dialog is shown only for the chart request, and both callbacks hide it. On
        // error nothing else happens, so the chart keeps whatever it showed before, or stays empty
        // after an area switch. The "num" parameter asks for 7 points.
        showNetLoadingProgressDialog(null);
        OkHttpUtils
                .get()
                .url("http://api.trade-data.example:8082/api/car/kline?")
                .addParams("area", area)
                .addParams("num", "7")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        hideNetLoadingProgressDialog();

                    }

                    @Override
                    public void onResponse(String response, int i) {
                        hideNetLoadingProgressDialog();
                        // The area is passed along unchanged so that setData can label the price
                        // series for the region that was actually requested.
                        chartData(response, area);
                    }
                });
    }

    //折线图数据处理
    private void chartData(String response, String area) {
        // Gson throws on malformed JSON. isSuccess is read before any list is touched.
        CarChartLineBean carChartLineBean = carChartLineBean(response);
        if (carChartLineBean.isSuccess()) {
            List<CarChartLineBean.DataBean.CarBean> carList = carChartLineBean.getData().getCar();
            List<CarChartLineBean.DataBean.PriceIndexBean> priceList = carChartLineBean.getData().getPriceIndex();
            List<Integer> xCarVal = new ArrayList<>();
            List<String> xDataTime = new ArrayList<>();
            List<Integer> xPriceVal = new ArrayList<>();

            // Whenever the car list has entries, the left-axis values and the x labels come from
            // it. Only when it is empty do the labels come from the price days.
            if (carList.size() > 0 && priceList.size() > 0) {
                for (int i = 0; i < carList.size(); i++) {
                    xCarVal.add(Integer.valueOf(carList.get(i).getNum()));
                    // substring(5) drops the first five characters, so a value shaped like
                    // yyyy-MM-dd becomes MM-dd. A string shorter than five characters would throw
                    // StringIndexOutOfBoundsException.
                    xDataTime.add(carList.get(i).getTime().substring(5));
                }
            } else if (carList.size() > 0) {
                for (int i = 0; i < carList.size(); i++) {
                    xCarVal.add(Integer.valueOf(carList.get(i).getNum()));
                    xDataTime.add(carList.get(i).getTime().substring(5));
                }
            } else {
                for (int i = 0; i < priceList.size(); i++) {
                    xDataTime.add(priceList.get(i).getDay().substring(5));
                }
            }
            // Price values are always collected, whichever list supplied the labels. A non-integer
            // "price" or "num" string throws NumberFormatException in Integer.valueOf.
            for (int j = 0; j < priceList.size(); j++) {
                xPriceVal.add(Integer.valueOf(priceList.get(j).getPrice()));
            }
            setData(xCarVal, xPriceVal, xDataTime, area);
        } else {
            showCusToast(carChartLineBean.getMessage());
        }


    }

    //折线图填充
    private void setData(List<Integer> xCarValue, List<Integer> xPriceValue, List<String> xData, String area) {
        // Clears the previous series so that switching areas starts from an empty chart before new
        // datasets are built.
        mDoubleLineChar.clear();
        ArrayList<Entry> values1 = new ArrayList<>();
        for (int i = 0; i < xCarValue.size(); i++) {
            // The x value is the list index, not a time, so the formatter below turns the index
            // back into a label. For example, with 7 points, x runs from 0 to 6 and maps to labels
            // 0 to 6.
            values1.add(new Entry(i, xCarValue.get(i)));
        }
        ArrayList<Entry> values2 = new ArrayList<>();
        for (int i = 0; i < xPriceValue.size(); i++) {
            values2.add(new Entry(i, xPriceValue.get(i)));
        }

        //设置时间
        final List<String> labels = new ArrayList<>();
        for (int j = 0; j < xData.size(); j++) {
            labels.add(xData.get(j));
        }
        int gap = 1;/** X轴之间的显示的数量*/
        xAxis.setGranularity(1f);
        // Since gap is 1, this asks for one label per point, for example 7 labels for 7 points.
        // The false flag lets the library adjust the label positions.
        xAxis.setLabelCount(labels.size() / gap, false);
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // Indexes past the end of the label list (possible when the price list is longer
                // than the car list that supplied the labels) get null instead of throwing.
                if (value < labels.size()) {
                    return labels.get((int) value);
                } else {
                    return null;
                }
            }
        });
        // create a dataset and give it a type
        if (mDoubleLineChar.getData() != null &&
                mDoubleLineChar.getData().getDataSetCount() > 0) {
            LineDataSet set1 = (LineDataSet) mDoubleLineChar.getData().getDataSetByIndex(0);
            LineDataSet set2 = (LineDataSet) mDoubleLineChar.getData().getDataSetByIndex(1);
            set1.setValues(values1);
            set2.setValues(values2);
            mDoubleLineChar.getData().notifyDataChanged();
            mDoubleLineChar.notifyDataSetChanged();

        } else {
            YAxis leftAxis = null;
            YAxis rightAxis = null;

            // Three cases: both series present gives two datasets (car on the left axis, price on
            // the right); only car values gives a single left dataset; otherwise the price-only
            // branch runs, where the price list may also be empty.
            if (xCarValue.size() > 0 && xPriceValue.size() > 0) {
                leftAxis = mDoubleLineChar.getAxisLeft();
                leftAxis.setTextColor(getResources().getColor(R.color.blue_3167E0));
                leftAxis.setDrawGridLines(true);
                leftAxis.setGranularityEnabled(true);
                leftAxis.setLabelCount(5, true);
                leftAxis.setDrawAxisLine(false);

                xAxis=mDoubleLineChar.getXAxis();
                xAxis.setDrawGridLines(false);
                LineDataSet set1 = new LineDataSet(values1, "门口车辆");
                set1.setAxisDependency(YAxis.AxisDependency.LEFT);
                set1.setColor(getResources().getColor(R.color.blue_3167E0));
                set1.setCircleColor(getResources().getColor(R.color.white));
                set1.setLineWidth(2f);
                set1.setCircleRadius(4f);
                set1.setFillAlpha(65);
                set1.setFillColor(getResources().getColor(R.color.blue_3167E0));
                set1.setDrawCircleHole(true);
                set1.setCircleColorHole(getResources().getColor(R.color.blue_3167E0));
                set1.setCircleHoleRadius(3f);
                set1.setDrawCircles(true);

                rightAxis = mDoubleLineChar.getAxisRight();
                // The right axis range is padded by 50 on each side of the price values. For
                // example, prices from 2300 to 2400 give an axis from 2250 to 2450. The size check
                // above guarantees the list is not empty, so Collections.max and min cannot throw
                // here.
                int max = Collections.max(xPriceValue);
                int min = Collections.min(xPriceValue);

                rightAxis.setAxisMaximum(max + 50);
                rightAxis.setAxisMinimum(min - 50);

                LineDataSet set2;
                // Any area other than "1" gets the second region's label. This matches onClick,
                // which only ever sends "1" or "0".
                if (area.equals("1")) {
                    set2 = new LineDataSet(values2, "东北深加工价格指数");
                } else {
                    set2 = new LineDataSet(values2, "华北深加工价格指数");

                }
                set2.setAxisDependency(YAxis.AxisDependency.RIGHT);
                set2.setColor(getResources().getColor(R.color.red_e));
                set2.setCircleColor(getResources().getColor(R.color.white));
                set2.setLineWidth(2f);
                set2.setCircleRadius(4f);
                set2.setFillAlpha(65);
                set2.setFillColor(getResources().getColor(R.color.red_e));
                set2.setDrawCircleHole(true);
                set2.setCircleColorHole(getResources().getColor(R.color.red_e));
                set2.setCircleHoleRadius(3f);
                set2.setDrawCircles(true);
                // create a data object with the data sets
                set1.setMode(LineDataSet.Mode.LINEAR);
                set2.setMode(LineDataSet.Mode.LINEAR);

                // Both datasets go into one LineData. Dataset index 0 is car and index 1 is price.
                LineData data = new LineData(set1,set2);
                set1.setValueTextColor(getResources().getColor(R.color.blue_3167E0));
                set2.setValueTextColor(getResources().getColor(R.color.red_e));

                data.setValueTextSize(9f);
                set1.enableDashedHighlightLine(10f, 5f, 0f);
                set1.setDrawFilled(true);
                set2.setDrawFilled(true);
                set1.setFillDrawable(getResources().getDrawable(R.drawable.line_blue_bg_shape));
                set2.setFillDrawable(getResources().getDrawable(R.drawable.line_red_bg_shape));

                mDoubleLineChar.setData(data);
            } else if (xCarValue.size() > 0) {
                LineDataSet set1 = new LineDataSet(values1, "门口车辆");
                set1.setAxisDependency(YAxis.AxisDependency.LEFT);
                set1.setColor(getResources().getColor(R.color.blue_3167E0));
                set1.setCircleColor(getResources().getColor(R.color.white));
                set1.setLineWidth(2f);
                set1.setCircleRadius(4f);
                set1.setFillAlpha(65);
                set1.setFillColor(getResources().getColor(R.color.blue_3167E0));
                set1.setDrawCircleHole(true);
                set1.setCircleColorHole(getResources().getColor(R.color.blue_3167E0));
                set1.setCircleHoleRadius(3f);
                set1.setDrawCircles(true);

                // create a data object with the data sets
                set1.setMode(LineDataSet.Mode.LINEAR);

                LineData data = new LineData(set1);
                set1.setValueTextColor(getResources().getColor(R.color.blue_3167E0));

                data.setValueTextSize(9f);
                set1.enableDashedHighlightLine(10f, 5f, 0f);
                set1.setDrawFilled(true);
                set1.setFillDrawable(getResources().getDrawable(R.drawable.line_blue_bg_shape));

                mDoubleLineChar.setData(data);
            } else {
                // Reached whenever there are no car values. The price list can be empty here as
                // well, in which case the dataset has no entries.
                leftAxis = mDoubleLineChar.getAxisLeft();

                LineDataSet set2;
                if (area.equals("1")) {
                    set2 = new LineDataSet(values2, "东北深加工价格指数");
                } else {
                    set2 = new LineDataSet(values2, "华北深加工价格指数");

                }
                set2.setAxisDependency(YAxis.AxisDependency.RIGHT);
                set2.setColor(getResources().getColor(R.color.red_e));
                set2.setCircleColor(getResources().getColor(R.color.white));
                set2.setLineWidth(2f);
                set2.setCircleRadius(4f);
                set2.setFillAlpha(65);
                set2.setFillColor(getResources().getColor(R.color.red_e));
                set2.setDrawCircleHole(true);
                set2.setCircleColorHole(getResources().getColor(R.color.red_e));
                set2.setCircleHoleRadius(3f);
                set2.setDrawCircles(true);
                // create a data object with the data sets
                set2.setMode(LineDataSet.Mode.LINEAR);

                LineData data = new LineData(set2);
                set2.setValueTextColor(getResources().getColor(R.color.red_e));

                data.setValueTextSize(9f);
                set2.setDrawFilled(true);
                set2.setFillDrawable(getResources().getDrawable(R.drawable.line_red_bg_shape));

                mDoubleLineChar.setData(data);

                rightAxis = mDoubleLineChar.getAxisRight();
                // Guarded because Collections.max and min throw NoSuchElementException on an empty
                // list. Without prices the right axis keeps its earlier range settings.
                if (xPriceValue.size() > 0) {
                    int rMax = Collections.max(xPriceValue);
                    int rMin = Collections.min(xPriceValue);


                    rightAxis.setAxisMaximum(rMax + 50);
                    rightAxis.setAxisMinimum(rMin - 50);
                }

                // Only this branch gives the left axis an integer formatter. The other branches
                // keep whatever formatter the axis already had.
                leftAxis.setValueFormatter(new IAxisValueFormatter() {
                    @Override
                    public String getFormattedValue(float value, AxisBase axis) {
                        return String.valueOf((int) value);
                    }
                });
            }


        }
    }

    @Override
    public void onClick(View v) {
        // The area buttons clear the chart, swap both tab backgrounds and set currentArea before
        // requesting, so a later onResume refetches the same area. The login prompt opens
        // LoginActivity, and returning from it triggers onResume and initData again.
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.ll_db_car:
                mDoubleLineChar.clear();
                dbCar.setBackground(getResources().getDrawable(R.drawable.h4));
                hbCar.setBackground(getResources().getDrawable(R.drawable.h1));
                currentArea = "1";
                getMessageList("1");
                getChartLine("1");
                break;
            case R.id.ll_hb_car:
                mDoubleLineChar.clear();
                dbCar.setBackground(getResources().getDrawable(R.drawable.h3));
                hbCar.setBackground(getResources().getDrawable(R.drawable.h2));
                currentArea = "0";
                getMessageList("0");
                getChartLine("0");
                break;
            case R.id.ll_show_login:
                startActivity(new Intent(DoorCarActivity.this, LoginActivity.class));
                break;
        }
    }

    //车辆数据
    private void getMessageList(String area) {
        // The stored token is sent as a query parameter on the list request only; the chart
        // request carries only the area and the count.
        String sendToken = SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.TOKEN);
        OkHttpUtils
                .get()
                .url("http://api.trade-data.example:8082/api/car?")
                .addParams("area", area)
                .addParams("token", sendToken)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        // Only this request shows a toast on network failure. The chart request
                        // fails silently.
                        showCusToast("网络连接失败");
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        messageList(response);
                    }
                });
    }

    /**
     * On success, the summary text is set and the adapter is cleared before the new list is given
     * to it, so items from a previous area do not remain. On failure, only the tvUpdate text is
     * touched, and only if that view is set.
     */
    private void messageList(String response) {
        DoorCarListBean doorCarListBean = doorCarListBean(response);
        if (doorCarListBean.isSuccess()) {
            List<DoorCarListBean.DataBean.ContentBean> carList = doorCarListBean.getData().getContent();
            String priceContent = doorCarListBean.getData().getMessage();
            tvPriceContent.setText(priceContent);
            carDataAdapter.clear();
            carDataAdapter.setDataList(carList);

        } else {
            if (tvUpdate != null) {
                tvUpdate.setText("");
            }
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        initData();
    }

    private HomeDataChatxyBean chart(String result) {
        return new Gson().fromJson(result, HomeDataChatxyBean.class);
    }

    /**
     * Each helper makes a new Gson and maps the whole response body onto the given bean. Malformed
     * JSON throws JsonSyntaxException into the calling callback.
     */
    private DoorCarListBean doorCarListBean(String result) {
        return new Gson().fromJson(result, DoorCarListBean.class);
    }

    private CarChartLineBean carChartLineBean(String result) {
        return new Gson().fromJson(result, CarChartLineBean.class);
    }
}
