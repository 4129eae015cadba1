/*
 * Shows port price data for one information id taken from the launching intent: it first requests
 * a list of locations, shows them as a horizontal row of selectable tabs, and requests price data
 * for the selected location. Binding the selected tab, or tapping any tab, stores that tab's id in
 * cityId and calls initData. The price response draws a two-line chart, with vehicle counts on the
 * left axis and price on the right. It also splits a pipe- and semicolon-delimited note into the
 * price, vehicle, boat and train summary rows. The selectSource, selectView and cityId fields are
 * shared between the adapter callbacks and the request methods.
 */
package com.brilaria.yumi.apps.activity.homeactivity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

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
import com.github.mikephil.charting.utils.ColorTemplate;
import com.google.gson.Gson;
import com.brilaria.yumi.apps.base.BaseActivity;
import com.brilaria.yumi.apps.bean.DataPriceItemBean;
import com.brilaria.yumi.apps.bean.PricePortBean;
import com.brilaria.yumi.apps.utils.SharedPreferencesUtil;
import com.brilaria.yumi.apps.utils.TradeUtils;
import com.brilaria.zhiying.yumi.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.Call;

public class HomeDataPortPriceActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Identifier read from the "infoId" intent extra and sent as info_id with both the location
     * request and every price request.
     */
    private String infoId;
    private TextView tvUpdateDate;

    private LinearLayout llBoat;
    private LinearLayout llTrain;

    private TextView tvNewPrice;
    private TextView tvRz;
    private TextView tvSf;
    private TextView tvPJZR;
    private TextView tvCarNum;
    private TextView tvCarJZR;
    private TextView tvBoatNum;
    private TextView tvBoatJZR;
    private TextView tvTrainNum;
    private TextView tvTrainJZR;
    private LinearLayout imgBack;

    private ScrollView scrollView;

    private RecyclerView recyclerViewItems;
    private LinearLayoutManager linearLayoutManager = null;

    /**
     * Tab view currently shown as selected, so a tap can clear its selected state before the new
     * tab is marked.
     */
    private View selectView;
    /**
     * Adapter position of the selected tab; starts at 0 so the first location is selected and
     * loaded as soon as it is bound.
     */
    private int selectSource = 0;//默认选中第一项

    String token = SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.TOKEN);

    private LineChart mDoubleLineChar;

    /**
     * Id of the selected location, set just before each initData call.
     */
    private String cityId;
    /**
     * Kept as a field so setData can set per-day labels and granularity on the same X axis
     * configured in initView.
     */
    private XAxis xAxis;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_data_port_price);
        infoId = getIntent().getStringExtra("infoId");
        // initView has to run before initItem, because the network callbacks write into these
        // views and setData relies on the xAxis field being set.
        initView();
        initItem();
    }

    private void initView() {

        llBoat = findViewById(R.id.ll_boat);
        llTrain = findViewById(R.id.ll_train);

        scrollView = findViewById(R.id.price_sv);
        tvNewPrice = findViewById(R.id.tv_new_price);
        tvRz = findViewById(R.id.tv_rz);
        tvSf = findViewById(R.id.tv_sf);
        tvPJZR = findViewById(R.id.tv_price_jzr);
        tvCarNum = findViewById(R.id.tv_car_num);
        tvCarJZR = findViewById(R.id.tv_car_jzr);
        tvBoatNum = findViewById(R.id.tv_boat_num);
        tvBoatJZR = findViewById(R.id.tv_boat_jzr);
        tvTrainNum = findViewById(R.id.tv_train_num);
        tvTrainJZR = findViewById(R.id.tv_train_jzr);
        tvUpdateDate = findViewById(R.id.tv_update_date);
        imgBack = findViewById(R.id.ll_back);
        imgBack.setOnClickListener(this);
        recyclerViewItems = findViewById(R.id.port_price_recyclerview);
        linearLayoutManager = new LinearLayoutManager(this);
        // Horizontal orientation makes the location list scroll sideways like a tab strip.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerViewItems.setLayoutManager(linearLayoutManager);

        mDoubleLineChar = findViewById(R.id.port_price_chart);
        // Text shown until setData gives the chart its first data set.
        mDoubleLineChar.setNoDataText("暂无数据");//没有数据时显示的文字
        mDoubleLineChar.setNoDataTextColor(getResources().getColor(R.color.black_40));//没有数据时显示文字的颜色
        // no description text
        mDoubleLineChar.getDescription().setEnabled(false);
        // disable touch gestures
        mDoubleLineChar.setTouchEnabled(false);
        // 设置拖动延迟
        mDoubleLineChar.setDragDecelerationFrictionCoef(0.9f);

        mDoubleLineChar.setDragEnabled(false);//能否拖动
        mDoubleLineChar.setScaleEnabled(false);//能否缩放
        mDoubleLineChar.setDrawGridBackground(false);
        mDoubleLineChar.setHighlightPerDragEnabled(true);
        mDoubleLineChar.setPinchZoom(true);
        mDoubleLineChar.setBackgroundColor(getResources().getColor(R.color.grey_f7));

        // 设置 动画  从左到右逐渐显示
        mDoubleLineChar.animateX(1500);

        //设置标示
        Legend l = mDoubleLineChar.getLegend();
        // Legend entries are drawn as short lines at the bottom left, outside the plot area.
        l.setForm(Legend.LegendForm.LINE);
        l.setTextSize(11f);
        l.setTextColor(Color.BLACK);
        //显示位置左下方
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setDrawInside(false);

        YAxis leftAxis = mDoubleLineChar.getAxisLeft();// 获取左边轴 其实就是Y坐标 点

        leftAxis.setTextColor(ColorTemplate.getHoloBlue());//Y左轴字体颜色
        // Pins the left axis, which carries the vehicle-count line, to start at zero.
        leftAxis.setAxisMinimum(0f); //最小值
        leftAxis.setDrawGridLines(true);//是否绘制Y左轴网格线
        // 初始虚线  设置虚线的样式
        leftAxis.enableGridDashedLine(10f, 10f, 0f);

        leftAxis.setGranularityEnabled(true);
        // Forces exactly five evenly spaced labels instead of letting the chart pick rounded
        // steps.
        leftAxis.setLabelCount(5, true);//标签数量，强制均分
        // getXAxis returns the chart's one X axis, so this field and the local xAxis declared
        // further down refer to the same object.
        xAxis = mDoubleLineChar.getXAxis();//获取X轴
        xAxis.setDrawGridLines(false);//是否绘制X轴网格线
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);//X轴 位置
        YAxis rightAxis = mDoubleLineChar.getAxisRight();// 获取右边轴 其实就是Y坐标 点
        rightAxis.setTextColor(ColorTemplate.getHoloBlue());//Y右轴字体颜色
        rightAxis.setDrawGridLines(true);//是否绘制Y右轴网格线
        // 初始虚线  设置虚线的样式
        rightAxis.enableGridDashedLine(10f, 10f, 0f);
        rightAxis.setGranularityEnabled(true);
        rightAxis.setLabelCount(5, true);//标签数量，强制均分

        // Same axis as the field, so these settings add to the ones above; the integer formatter
        // set here is replaced by the date-label formatter in setData.
        final XAxis xAxis = mDoubleLineChar.getXAxis();
        xAxis.setTextSize(11f);
        xAxis.setTextColor(Color.BLACK);
        xAxis.setDrawGridLines(false);//是否绘制X轴网格线
        xAxis.setDrawAxisLine(false);
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // Casts the axis value to int, so 3.7 shows as "3".
                return String.valueOf((int)value);
            }
        });
        // getAxisRight returns the axis configured above, so these calls override its earlier text
        // colour and grid-line settings; the right axis ends up red, with no grid lines and
        // integer labels.
        YAxis rightAxis2 = mDoubleLineChar.getAxisRight();//获取右边的轴线
        rightAxis2.setTextColor(Color.RED);
        rightAxis2.setDrawGridLines(false);//是否绘制Y右轴网格线
        rightAxis2.setDrawZeroLine(false);//不绘制零线
        rightAxis2.setGranularityEnabled(false);
        rightAxis2.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                return String.valueOf((int)value);
            }
        });

    }


    private void initItem() {
        // Requests the locations for infoId using the token from TradeUtils; the result only fills
        // the tab list, and the price data is requested when a tab is bound.
        OkHttpUtils.get().url("http://api.portdata.example:8082/api/information/getCity?")
                .addParams("token", TradeUtils.Token())
                .addParams("info_id", infoId)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                hideNetLoadingProgressDialog();
                showCusToast("网络异常，请稍后重试");
                // The scroll view is made visible even on failure, so the page still shows its
                // empty layout.
                scrollView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onResponse(String response, int id) {
                // Runs in the callback provided by the HTTP helper library, which touches views
                // directly here.
                getItemsResult(response);
            }
        });
    }

    private void getItemsResult(String response) {
        // Parses the raw JSON with Gson; text that is not valid JSON makes Gson throw before the
        // success check is reached.
        final DataPriceItemBean bean = resultBean(response);
        if (bean.isSuccess()) {
            final List<DataPriceItemBean.DataBean.ContentBean> content = bean.getData().getContent();
            // The new adapter binds position 0 as selected, and that binding starts the first
            // price request.
            MyAdapter goodsAdapter = new MyAdapter(content);
            recyclerViewItems.setAdapter(goodsAdapter);
        } else {
            showCusToast(bean.getMessage());
        }
        // Runs on both the success and the failure branch.
        scrollView.setVisibility(View.VISIBLE);
    }


    private void initData(String infoId, String cityId) {
        // The loading dialog is hidden in both callbacks below; on success it is hidden only after
        // resultData has updated the views.
        showNetLoadingProgressDialog(null);
        // Sends page 0 and an empty size parameter together with info_id and city_id.
        OkHttpUtils.get().url("http://api.portdata.example:8082/api/information/harborNewFoodPrice?")
                .addParams("page", "0")
                .addParams("info_id", infoId)
                .addParams("city_id", cityId)
                .addParams("size", "")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                hideNetLoadingProgressDialog();
            }

            @Override
            public void onResponse(String response, int id) {
                // If parsing or indexing in resultData throws, the hide call after it is skipped.
                resultData(response);
                hideNetLoadingProgressDialog();
            }
        });
    }

    private void resultData(String response) {
        // Parsed with Gson in the same way as the location list.
        final PricePortBean bean = pricePortBean(response);
        if (bean.isSuccess()) {
            final List<PricePortBean.DataBean.ContentBean> content = bean.getData().getContent();
            // With a null or empty list, nothing on the page changes, so the previous location's
            // values stay visible.
            if (null!=content&&content.size()>0){
                List<Integer> intCarList = new ArrayList<>();
                List<Integer> intPriceList = new ArrayList<>();
                List<String> intDayList = new ArrayList<>();//X轴显示的时间数据
                List<String> daySumList = new ArrayList<>();//字符串显示的时间数据
                for (int i = 0; i < content.size(); i++) {
                    // The car and price fields are converted with Integer.valueOf, so a value that
                    // is not a plain integer throws NumberFormatException.
                    intCarList.add(Integer.valueOf(content.get(i).getCar()));
                    intPriceList.add(Integer.valueOf(content.get(i).getHarborNewFoodPrice()));
                    String day = content.get(i).getDay();
                    // Drops the first five characters of the day; with a four-digit year and one
                    // separator, that leaves just month and day for the axis label.
                    day = day.substring(5);
                    intDayList.add(day);
                    daySumList.add(content.get(i).getDay());
                }
                // All three lists come from the same loop, so index i in each refers to the same
                // record and becomes chart x value i.
                setData(intCarList, intPriceList, intDayList);
                // After reversing, element 0 is the last record's full day; for days [a, b, c] the
                // label becomes "c 更新".
                Collections.reverse(daySumList);
                tvUpdateDate.setText(daySumList.get(0) + " 更新");
                String harborNote = bean.getData().getHarbor_note();

                // The note is split on "|" into at least three segments: price, vehicles, boats,
                // and optionally trains. Each segment is then split on ";". With fewer than three
                // segments, the indexing below throws.
                String[] splits = harborNote.split("\\|");
                String[] harbores = null;//新粮现货 数据
                String[] harbores2 = null;//车拉 数据
                String[] harbores3 = null;//船运 数据
                String[] harbores4 = null;//铁路 数据
                String harbores4Price = null;
                // Three segments mean there are no train figures, so harbores4 and harbores4Price
                // stay null.
                if (splits.length<=3){//内容长度小于等于3的时候、表明没有铁路数据
                    String priceLevel = splits[0];
                    String harbores2Price = splits[1];
                    String harbores3Price = splits[2];

                    harbores = priceLevel.split(";");
                    harbores2 = harbores2Price.split(";");
                    harbores3 = harbores3Price.split(";");
                }else {
                    String priceLevel = splits[0];
                    String harbores2Price = splits[1];
                    String harbores3Price = splits[2];
                    harbores4Price = splits[3];

                    harbores = priceLevel.split(";");
                    harbores2 = harbores2Price.split(";");
                    harbores3 = harbores3Price.split(";");
                    harbores4 = harbores4Price.split(";");

                }

                // The price segment needs at least four fields: price, unit weight, moisture and
                // change. For "p0;p1;p2;p3", p0 becomes the price text and p3 the change.
                tvNewPrice.setText(harbores[0]+"元/吨");//获取新粮价格
                tvRz.setText("容重"+harbores[1]);
                tvSf.setText("水分"+harbores[2]);
                tvPJZR.setText(harbores[3]);
                // "-" is checked before "+", so a change containing both is shown green; anything
                // other than "0" or "平" that has no sign falls through to red.
                if (harbores[3].contains("-")) {
                    tvPJZR.setTextColor(getResources().getColor(R.color.green_21));
                    tvNewPrice.setTextColor(getResources().getColor(R.color.green_21));
                } else if (harbores[3].contains("+")) {
                    tvPJZR.setTextColor(getResources().getColor(R.color.red_e));
                    tvNewPrice.setTextColor(getResources().getColor(R.color.red_e));
                } else if (harbores[3].equals("0") || harbores[3].equals("平")) {
                    tvPJZR.setTextColor(getResources().getColor(R.color.black_2d));
                    tvNewPrice.setTextColor(getResources().getColor(R.color.black_2d));
                } else {
                    tvPJZR.setTextColor(getResources().getColor(R.color.red_e));
                    tvNewPrice.setTextColor(getResources().getColor(R.color.red_e));
                }

                // The vehicle segment supplies only the count and the bracketed text. The change
                // shown beside it comes from a separate contrastBeforeDayPrice field.
                tvCarNum.setText(harbores2[0]+"车 ("+harbores2[1]+") ");
                tvCarJZR.setText(bean.getData().getContrastBeforeDayPrice() +"辆");
                // The order here differs from the other rows: "0" is tested before "+", and "平" is
                // not treated as neutral, so it falls through to red.
                if (bean.getData().getContrastBeforeDayPrice().contains("-")) {
                    tvCarJZR.setTextColor(getResources().getColor(R.color.green_21));
                    tvCarNum.setTextColor(getResources().getColor(R.color.green_21));
                } else if (bean.getData().getContrastBeforeDayPrice().equals("0")) {
                    tvCarJZR.setTextColor(getResources().getColor(R.color.black_2d));
                    tvCarNum.setTextColor(getResources().getColor(R.color.black_2d));
                } else if (bean.getData().getContrastBeforeDayPrice().contains("+")) {
                    tvCarJZR.setTextColor(getResources().getColor(R.color.red_e));
                    tvCarNum.setTextColor(getResources().getColor(R.color.red_e));
                } else {
                    tvCarJZR.setTextColor(getResources().getColor(R.color.red_e));
                    tvCarNum.setTextColor(getResources().getColor(R.color.red_e));
                }

                // A boat count of exactly "0" hides the boat row, and the remaining boat fields
                // are not read.
                if (harbores3[0].equals("0")){
                    llBoat.setVisibility(View.GONE);
                }else {
                    llBoat.setVisibility(View.VISIBLE);
                    tvBoatNum.setText(harbores3[0]+"艘 ("+harbores3[1]+")");
                    // When the row is shown, the boat segment needs three fields: count, bracketed
                    // text and change.
                    tvBoatJZR.setText(harbores3[2]+"艘");
                    if (harbores3[2].contains("-")) {
                        tvBoatJZR.setTextColor(getResources().getColor(R.color.green_21));
                        tvBoatNum.setTextColor(getResources().getColor(R.color.green_21));
                    } else if (harbores3[2].contains("+")) {
                        tvBoatJZR.setTextColor(getResources().getColor(R.color.red_e));
                        tvBoatNum.setTextColor(getResources().getColor(R.color.red_e));
                    } else if (harbores3[2].equals("0") || harbores3[2].equals("平")) {
                        tvBoatJZR.setTextColor(getResources().getColor(R.color.black_2d));
                        tvBoatNum.setTextColor(getResources().getColor(R.color.black_2d));
                    } else {
                        tvBoatJZR.setTextColor(getResources().getColor(R.color.red_e));
                        tvBoatNum.setTextColor(getResources().getColor(R.color.red_e));
                    }
                }



                // TextUtils.isEmpty is true for null, so the train row is hidden whenever the note
                // has three segments or an empty fourth one.
                if (TextUtils.isEmpty(harbores4Price)){//没有铁路数据时隐藏
                    llTrain.setVisibility(View.GONE);
                }else {
                    llTrain.setVisibility(View.VISIBLE);
                    // As with boats, a train count of "0" hides the row even though a fourth
                    // segment exists.
                    if (harbores4[0].equals("0")){
                        llTrain.setVisibility(View.GONE);
                    }else {
                        llTrain.setVisibility(View.VISIBLE);
                        tvTrainNum.setText(harbores4[0]+"列 ("+harbores4[1]+")");
                        tvTrainJZR.setText(harbores4[2]+"列");
                        if (harbores4[2].contains("-")) {
                            tvTrainJZR.setTextColor(getResources().getColor(R.color.green_21));
                            tvTrainNum.setTextColor(getResources().getColor(R.color.green_21));
                        } else if (harbores4[2].contains("+")) {
                            tvTrainJZR.setTextColor(getResources().getColor(R.color.red_e));
                            tvTrainNum.setTextColor(getResources().getColor(R.color.red_e));
                        } else if (harbores4[2].equals("0") || harbores4[2].equals("平")) {
                            tvTrainJZR.setTextColor(getResources().getColor(R.color.black_2d));
                            tvTrainNum.setTextColor(getResources().getColor(R.color.black_2d));
                        } else {
                            tvTrainJZR.setTextColor(getResources().getColor(R.color.red_e));
                            tvTrainNum.setTextColor(getResources().getColor(R.color.red_e));
                        }
                    }
                }




            }

        }else {
            showCusToast(bean.getMessage());
        }

    }


    @Override
    public void onClick(View v) {
        // The back layout is the only view registered with this listener, and it closes the
        // activity.
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            default:
                break;
        }
    }


    /**
     * Builds two series on shared x indices, with car counts on the left axis and prices on the
     * right, and replaces the X-axis labels with the given date strings.
     */
    private void setData(List<Integer> carList,
                         List<Integer> priceList,
                         List<String> date) {
        mDoubleLineChar.clear();
        ArrayList<Entry> values1 = new ArrayList<>();

        for (int i = 0; i < carList.size(); i++) {
            // x is the list index and y the value, so the first day sits at x = 0.
            values1.add(new Entry(i, carList.get(i)));
        }
        ArrayList<Entry> values2 = new ArrayList<>();
        for (int i = 0; i < priceList.size(); i++) {
            values2.add(new Entry(i, priceList.get(i)));
        }
        final List<String> list = new ArrayList<>();
        for (int i = 0; i < date.size(); i++) {
            list.add(date.get(i));
        }
        // Granularity 1 plus a label count equal to the number of days aims for one label per day;
        // list.size()/1 is just the size.
        xAxis.setGranularity(1f);
        xAxis.setLabelCount(list.size()/1, false); //这里最后显示position是数据的长度
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // Maps an axis position back to its date string by truncating to int; positions at
                // or past the end get a null label.
                if (value<list.size()){
                    return list.get((int)value);
                }
                return null;
            }
        });

        // If the chart still holds data sets, the sets at indices 0 and 1 are reused and given the
        // new entries; this assumes both exist in that order, matching the order in which they are
        // created below.
        if (mDoubleLineChar.getData() != null &&
                mDoubleLineChar.getData().getDataSetCount() > 0) {
            LineDataSet set1 = (LineDataSet) mDoubleLineChar.getData().getDataSetByIndex(0);
            LineDataSet set2 = (LineDataSet) mDoubleLineChar.getData().getDataSetByIndex(1);
            set1.setValues(values1);
            set2.setValues(values2);
            mDoubleLineChar.getData().notifyDataChanged();
            // Both notifications are needed: the first recomputes the data's min and max, the
            // second relayouts the chart's axes.
            mDoubleLineChar.notifyDataSetChanged();
        } else {
            // create a dataset and give it a type
            LineDataSet set1 = new LineDataSet(values1, "到港车辆");
            // The vehicle series is tied to the left axis, whose minimum is fixed at zero.
            set1.setAxisDependency(YAxis.AxisDependency.LEFT);
            set1.setColor(ColorTemplate.getHoloBlue());
            set1.setCircleColor(Color.BLACK);
            set1.setLineWidth(2f);
            set1.setCircleRadius(2.5f);
            set1.setFillAlpha(65);
            set1.setFillColor(ColorTemplate.getHoloBlue());
            set1.setHighLightColor(Color.rgb(244, 117, 117));
            set1.setDrawCircleHole(false);
            set1.setDrawCircles(true);
            LineDataSet set2 = new LineDataSet(values2, "新粮主流价");
            set1.isDrawValuesEnabled();//是否显示每个点旁边的值

            // The price series uses the right axis, so prices and counts are scaled independently.
            set2.setAxisDependency(YAxis.AxisDependency.RIGHT);
            set2.setColor(Color.RED);
            set2.setCircleColor(Color.BLACK);
            set2.setLineWidth(2f);
            set2.setCircleRadius(2.5f);
            set2.setFillAlpha(65);
            set2.setFillColor(Color.RED);
            set2.setDrawCircleHole(false);
            set2.setHighLightColor(Color.rgb(244, 117, 117));
            set2.setDrawCircles(true);

            //设置是曲线还是直线
            set1.setMode(LineDataSet.Mode.CUBIC_BEZIER);
            // Both series are drawn as smooth cubic curves through the points rather than straight
            // segments.
            set2.setMode(LineDataSet.Mode.CUBIC_BEZIER);

            // create a data object with the datasets
            LineData data = new LineData(set1, set2);
            // Value text settings apply to both data sets in the LineData.
            data.setValueTextColor(Color.BLACK);
            data.setValueTextSize(9f);

            // set data
            mDoubleLineChar.setData(data);
        }
    }


    /**
     * Converts the location response into its bean; a new Gson instance is created on each call.
     */
    private DataPriceItemBean resultBean(String response) {
        Gson gson = new Gson();
        DataPriceItemBean bean = gson.fromJson(response, DataPriceItemBean.class);
        return bean;
    }
    /**
     * Converts the price response for resultData in the same way as resultBean.
     */
    private PricePortBean pricePortBean(String response) {
        Gson gson = new Gson();
        PricePortBean bean = gson.fromJson(response, PricePortBean.class);
        return bean;
    }

    /**
     * Inner class so that binding and clicks can read and write the activity's selection fields
     * and start requests directly.
     */
    class MyAdapter extends RecyclerView.Adapter<MyAdapter.MyViewHolder> {
        List<DataPriceItemBean.DataBean.ContentBean> goodsList;

        public MyAdapter(List<DataPriceItemBean.DataBean.ContentBean> list) {
            goodsList = list;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            // Inflated with a null parent, so the item is not given layout parameters from the
            // RecyclerView.
            View view = View.inflate(viewGroup.getContext(), R.layout.map_item_goods_item, null);
            MyViewHolder holder = new MyViewHolder(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(MyViewHolder myViewHolder, final int position) {
            // Skips binding if the item layout has no item_name view, leaving that row blank and
            // inactive.
            if (myViewHolder.textView == null) {
                return;
            }
            // Each time the selected position is bound, including a rebind after scrolling back,
            // its id is stored and a new price request is sent.
            if (selectSource == position) {
                myViewHolder.textView.setSelected(true);
                selectView = myViewHolder.textView;
                cityId = goodsList.get(position).getId();
                // This is the path that loads the first location's prices after the adapter is
                // set.
                initData(infoId,cityId);
            } else {
                myViewHolder.textView.setSelected(false);
            }
            myViewHolder.textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Clears the old tab directly through the stored view instead of rebinding it.
                    if (selectView != null) {
                        selectView.setSelected(false);
                    }
                    selectView = view;
                    view.setSelected(true);
                    // Updating selectSource makes a later rebind of this position show it as
                    // selected and request its data again.
                    selectSource = position;
                    //点击后滚动到该项
                    recyclerViewItems.scrollToPosition(position);
                    // Looked up with the position captured when the row was bound, then used for a
                    // new price request.
                    cityId = goodsList.get(position).getId();
                    initData(infoId,cityId);
                }
            });
            myViewHolder.textView.setText(goodsList.get(position).getName());
        }

        @Override
        public int getItemCount() {
            // Takes its size directly from the list passed to the constructor, so a null list
            // would fail here.
            return goodsList.size();
        }

        /**
         * Holds only the tab's text view, looked up once when the holder is created.
         */
        class MyViewHolder extends RecyclerView.ViewHolder {
            TextView textView;

            public MyViewHolder(View itemView) {
                super(itemView);
                textView = itemView.findViewById(R.id.item_name);
            }
        }
    }
}
