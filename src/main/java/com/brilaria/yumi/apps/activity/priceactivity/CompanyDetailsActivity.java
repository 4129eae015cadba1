/*
 * Shows one company's price details, built from three HTTP GET calls whose JSON replies Gson
 * parses into beans. On create, one call fetches the company's entry contacts for a list and
 * another fetches its info, quality terms and recent history for a two-line chart of vehicle
 * counts and prices. The info reply also sets the follow icon and the area code; the code is then
 * sent to a public weather API, and the reply fills the weather row. Tapping the follow toggle
 * sends a follow or unfollow request and then reloads the company info, which refreshes the icon
 * and the next toggle value.
 */
package com.brilaria.yumi.apps.activity.priceactivity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.google.gson.Gson;
import com.brilaria.yumi.apps.adapter.CompanyContactAdapter;
import com.brilaria.yumi.apps.base.BaseActivity;
import com.brilaria.yumi.apps.bean.CompanyContactBean;
import com.brilaria.yumi.apps.bean.PriceCompanyDetailsBean;
import com.brilaria.yumi.apps.bean.WeatherTopDataBean;
import com.brilaria.yumi.apps.utils.SharedPreferencesUtil;
import com.brilaria.zhiying.yumi.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.Call;

/**
 * 公司报价详情
 */
public class CompanyDetailsActivity extends BaseActivity implements View.OnClickListener {
    private ImageView ivIsAtten;
    private LinearLayout isAtten;
    private LinearLayout llBack;
    private TextView tvAddContact;
    private LinearLayout llGoToCalculator;
    private MapView mMapView;  // 地图
    private BaiduMap mBaiduMap;
    /**
     * Filled from the company info only when it has a latitude; addOverlay reads these values, and
     * it changes lat itself.
     */
    private double lat; // 纬度
    private double lng; // 经度
    private RelativeLayout rlWeather; // 天气布局
    private TextView tvWeather;
    private TextView tvTem;
    private TextView comName;
    private TextView comAddress;
    private TextView tvSF;
    private TextView tvMB;
    private TextView tvRZ;
    private TextView tvZZ;
    private TextView tvBWSL;
    private TextView tvDK;
    private TextView tvComPrice;
    private LinearLayout llBz;
    private LineChart carPriceChart;
    /**
     * Kept as a field because setData replaces its label formatter each time chart data arrives.
     */
    private XAxis xAxis;
    private float zoomLevel;
    /**
     * Holds the value the next follow request sends: "0" when the company is followed (the request
     * unfollows), "1" when it is not. It stays null until the info reply arrives, and isAttenState
     * does nothing while it is null.
     */
    private String isAttenType = null;
    private String mapName;
    private String mapPrice;
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private CompanyContactAdapter companyContactAdapter;
    private TextView tvNum;
    private LinearLayout llChart;
    /**
     * Area code from the company info; it is used for the weather request and passed to the
     * weather screen on tap.
     */
    private String code;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_details);

        // initView must run first: it creates the adapter and chart that the two reply handlers
        // fill, and it shows the loading dialog that those handlers hide.
        initView();
        getContact();
        initData();
    }

    private void initView() {
        tvNum = findViewById(R.id.tv_num);
        recyclerView = findViewById(R.id.contact_recy);
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        // Starts empty; resultData later swaps in the contact list from the server.
        companyContactAdapter = new CompanyContactAdapter(this, new ArrayList<>(), this);

        recyclerView.setAdapter(companyContactAdapter);

        tvAddContact = findViewById(R.id.tv_add_contact);
        // 天气
        rlWeather = findViewById(R.id.rl_weather);
        rlWeather.setOnClickListener(this);
        tvWeather = findViewById(R.id.tv_weather);
        tvTem = findViewById(R.id.tv_temperature);

        llBz = findViewById(R.id.ll_bz);

        // 公司报价
        tvComPrice = findViewById(R.id.tv_company_price);
        // 跳转到计算器
        llGoToCalculator = findViewById(R.id.ll_calculate_act);

        tvSF = findViewById(R.id.tv_sf);
        tvRZ = findViewById(R.id.tv_rz);
        tvMB = findViewById(R.id.tv_mb);
        tvZZ = findViewById(R.id.tv_zz);
        tvBWSL = findViewById(R.id.tv_bwsl);
        tvDK = findViewById(R.id.tv_dk);
        // 公司地址
        comAddress = findViewById(R.id.tv_company_address);
        // 是否关注
        ivIsAtten = findViewById(R.id.is_atten);
        isAtten = findViewById(R.id.ll_atten);
        // 公司名
        comName = findViewById(R.id.tv_company_name);
        // 返回
        llBack = findViewById(R.id.ll_back);
        // 设置监听
        llBack.setOnClickListener(this);
        isAtten.setOnClickListener(this);
        llGoToCalculator.setOnClickListener(this);
        tvAddContact.setOnClickListener(this);

        llChart = findViewById(R.id.ll_car_price_chart);
        // 折线图开始
        carPriceChart = findViewById(R.id.company_car_price_chart);
        carPriceChart.setNoDataText("暂无数据");
        carPriceChart.setNoDataTextColor(getResources().getColor(R.color.black_40));
        carPriceChart.getDescription().setEnabled(false);

        // With touch off, the chart takes no gestures, so the drag, scale and pinch settings below
        // only matter if touch is turned back on.
        carPriceChart.setTouchEnabled(false);

        // 拖拽减速摩擦系数
        carPriceChart.setDragDecelerationFrictionCoef(0.9f);

        // 启用/禁用可抓取图表和轴线的滑动/平移/拖动  false 禁用
        carPriceChart.setDragEnabled(false);
        // 启用/禁用图表缩放（true启用）
        carPriceChart.setScaleEnabled(true);
        // 如果为true表示绘制网格背景
        carPriceChart.setDrawGridBackground(false);
        // 启用/禁用拖动时获取高亮度（true启用）
        carPriceChart.setHighlightPerDragEnabled(true);

        // 启用双指同时缩放x轴和y轴
        carPriceChart.setPinchZoom(true);
        // 设置要在图表下方绘制的背景颜色
        carPriceChart.setBackgroundColor(getResources().getColor(R.color.white));

        // 图例
        Legend l = carPriceChart.getLegend();
        l.setForm(Legend.LegendForm.LINE);
        l.setTextSize(11f);
        l.setTextColor(getResources().getColor(R.color.black_40));

        // 对齐
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setDrawInside(false);

        // 左边 y 轴
        YAxis leftAxis = carPriceChart.getAxisLeft();
        // 标签的字体
        leftAxis.setTextColor(getResources().getColor(R.color.blue_3167E0));
        leftAxis.setDrawGridLines(true);
        // 启用粒度限制
        leftAxis.setGranularityEnabled(true);
        // Forces exactly five evenly spaced labels on the left axis, whatever the data range.
        leftAxis.setLabelCount(5, true);
        leftAxis.setDrawAxisLine(false);

        // x-axis
        xAxis = carPriceChart.getXAxis();
        xAxis.setDrawGridLines(false);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);

        // right 2
        YAxis rightAxis = carPriceChart.getAxisRight();
        rightAxis.setTextColor(getResources().getColor(R.color.blue_3167E0));
        rightAxis.setDrawGridLines(true);
        rightAxis.setGranularityEnabled(false);
        rightAxis.setLabelCount(5, true);
        rightAxis.setDrawAxisLine(false);

        // Shows the x index as a whole number; setData replaces this formatter with date labels
        // once there are at least two dates.
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float v, AxisBase axisBase) {
                return String.valueOf((int) v);
            }
        });

        // getAxisRight returns the same axis object as above, so these calls override the earlier
        // ones: right-axis labels end up red with no grid lines, and they are printed as whole
        // numbers.
        YAxis rightAxis1 = carPriceChart.getAxisRight();
        rightAxis1.setTextColor(getResources().getColor(R.color.red_e));
        rightAxis1.setDrawGridLines(false);
        rightAxis1.setDrawZeroLine(false);
        rightAxis1.setGranularityEnabled(false);
        rightAxis1.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float v, AxisBase axisBase) {
                return String.valueOf((int) v);
            }
        });

        // Both requests started in onCreate hide this dialog on success or error, so it closes
        // when the first of them finishes.
        showNetLoadingProgressDialog(null);
    }

    private void getContact() {
        // The token from shared preferences and the "comId" intent extra identify the user and
        // company in every request here.
        String token = SharedPreferencesUtil.getinstance(CompanyDetailsActivity.this).getString(SharedPreferencesUtil.TOKEN);
        String comId = getIntent().getStringExtra("comId");
        OkHttpUtils.get().url("http://api.grainprice.example:8082/api/deepPrice/getDeepCompanyContacts?")
                .addParams("token", token)
                .addParams("deep_company_id", comId)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                hideNetLoadingProgressDialog();
            }

            @Override
            public void onResponse(String s, int i) {
                // The dialog is hidden before parsing, so it closes even if the reply turns out to
                // be a failure.
                hideNetLoadingProgressDialog();
                resultData(s);
            }
        });
    }

    /**
     * On success the adapter gets the server list and the header shows the count, e.g. three
     * contacts give "进厂联系人(3)"; an empty list or a failed reply leaves just the plain title.
     */
    private void resultData(String s) {
        CompanyContactBean companyContactBean = companyContactBean(s);
        if (companyContactBean.isSuccess()) {
            List<CompanyContactBean.DataBean.ContentBean> contentBeans = new ArrayList<>();
            contentBeans = companyContactBean.getData().getContent();
            companyContactAdapter.setDataList(contentBeans);
            if (contentBeans.size() > 0) {
                tvNum.setText("进厂联系人(" + contentBeans.size() + ")");
            } else {
                tvNum.setText("进厂联系人");
            }
        } else {
            tvNum.setText("进厂联系人");
        }

    }

    private void initData() {
        String token = SharedPreferencesUtil.getinstance(CompanyDetailsActivity.this).getString(SharedPreferencesUtil.TOKEN);
        String comId = getIntent().getStringExtra("comId");
        // "num" is sent as 7, which sets how much history the server returns for the chart; the
        // reply goes to getAllData together with the company id.
        OkHttpUtils.get().url("http://api.grainprice.example:8082/api/deepPrice/companyInfo?")
                .addParams("companyId", comId)
                .addParams("num", "7")
                .addParams("token", token)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                hideNetLoadingProgressDialog();
            }

            @Override
            public void onResponse(String s, int i) {
                hideNetLoadingProgressDialog();
                getAllData(s, comId);
            }
        });
    }

    /**
     * Only a successful reply fills the header, quality terms and chart. Weather is requested on
     * any reply that has data and content.
     */
    private void getAllData(String s, String id) {
        PriceCompanyDetailsBean priceCompanyDetailsBean = priceCompanyDetailsBean(s);
        if (priceCompanyDetailsBean.isSuccess()) {

            // 获取content 中的code 用来获取天气
            if (priceCompanyDetailsBean.getData().getContent() != null) {
                // A null content hides the quality-terms block (see the else branch) but still
                // lets the chart code below run.
                PriceCompanyDetailsBean.DataBean.ContentBean content = priceCompanyDetailsBean.getData().getContent();
                code = priceCompanyDetailsBean.getData().getContent().getCode();
                llBz.setVisibility(View.VISIBLE);
                JSONObject jsonObject = (JSONObject) JSONObject.toJSON(priceCompanyDetailsBean.getData().getContent());
                // The bean is turned into a fastjson object so the code can test whether
                // isAttention is present and non-null; any non-null value counts as followed and
                // shows icon a16.
                if (jsonObject.containsKey("isAttention") && jsonObject.get("isAttention") != null) {
                    ivIsAtten.setBackground(getResources().getDrawable(R.drawable.a16));
                    isAttenType = "0";
                } else {
                    // 没关注
                    ivIsAtten.setBackground(getResources().getDrawable(R.drawable.a15));
                    isAttenType = "1";
                }

                JSONObject jsonObject2 = (JSONObject) JSONObject.toJSON(priceCompanyDetailsBean.getData().getContent());
                // Coordinates are stored only when latitude is present; Double.parseDouble needs
                // both latitude and longitude as numeric strings.
                if (jsonObject2.containsKey("latitude") && jsonObject2.get("latitude") != null) {
                    mapName = priceCompanyDetailsBean.getData().getContent().getName();
                    mapPrice = priceCompanyDetailsBean.getData().getContent().getPrice();
                    lat = Double.parseDouble(priceCompanyDetailsBean.getData().getContent().getLatitude());
                    lng = Double.parseDouble(priceCompanyDetailsBean.getData().getContent().getLongitude());
                }


                comName.setText(priceCompanyDetailsBean.getData().getContent().getName());
                tvComPrice.setText(priceCompanyDetailsBean.getData().getContent().getPrice() + "元/吨");

                comAddress.setText(priceCompanyDetailsBean.getData().getContent().getAddress());

                String sf = priceCompanyDetailsBean.getData().getContent().getMoisture();
                String rz = priceCompanyDetailsBean.getData().getContent().getUnit();
                String mb = priceCompanyDetailsBean.getData().getContent().getMildew();
                String zz = priceCompanyDetailsBean.getData().getContent().getImpurity();
                String bwsl = priceCompanyDetailsBean.getData().getContent().getUnsound();
                String dk = priceCompanyDetailsBean.getData().getContent().getDeduction();
                // Each quality term falls back to "无" when it is null or empty, so the label
                // prefix is always there for the colour span below.
                if (TextUtils.isEmpty(sf)) {
                    tvSF.setText("水分: 无");
                } else {
                    tvSF.setText("水分: " + sf);
                }
                if (TextUtils.isEmpty(mb)) {
                    tvMB.setText("霉变: 无");
                } else {
                    tvMB.setText("霉变: " + mb);
                }
                if (TextUtils.isEmpty(rz)) {
                    tvRZ.setText("容重: 无");
                } else {
                    tvRZ.setText("容重: " + rz);
                }
                if (TextUtils.isEmpty(zz)) {
                    tvZZ.setText("杂质: 无");
                } else {
                    tvZZ.setText("杂质: " + zz);
                }

                if (TextUtils.isEmpty(dk)) {
                    tvDK.setText("抵扣: 无");
                } else {
                    tvDK.setText("抵扣: " + dk);
                }
                if (TextUtils.isEmpty(bwsl)) {
                    tvBWSL.setText("不完善粒: 无");
                } else {
                    tvBWSL.setText("不完善粒: " + bwsl);
                }

                //设置颜色
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.red_e));
                // One red span colours each label prefix. Three characters cover a two-character
                // label plus its colon, e.g. "水分:" in "水分: 14"; the span is set before any value
                // text, so it fits both the value and the "无" case.
                SpannableStringBuilder builder = new SpannableStringBuilder(tvSF.getText().toString());
                //ForeGroundColorSpan 为文字前景色，BackgroundColorSpan为文字背景色
                int start = 0;
                int end = 3;
                builder.setSpan(colorSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvSF.setText(builder);

                SpannableStringBuilder builder2 = new SpannableStringBuilder(tvMB.getText().toString());
                //ForeGroundColorSpan 为文字前景色，BackgroundColorSpan为文字背景色
                int start2 = 0;
                int end2 = 3;
                builder2.setSpan(colorSpan, start2, end2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvMB.setText(builder2);

                SpannableStringBuilder builder3 = new SpannableStringBuilder(tvRZ.getText().toString());
                //ForeGroundColorSpan 为文字前景色，BackgroundColorSpan为文字背景色
                int start3 = 0;
                int end3 = 3;
                builder3.setSpan(colorSpan, start3, end3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvRZ.setText(builder3);

                SpannableStringBuilder builder4 = new SpannableStringBuilder(tvZZ.getText().toString());
                //ForeGroundColorSpan 为文字前景色，BackgroundColorSpan为文字背景色
                int start4 = 0;
                int end4 = 3;
                builder4.setSpan(colorSpan, start4, end4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvZZ.setText(builder4);

                SpannableStringBuilder builder5 = new SpannableStringBuilder(tvBWSL.getText().toString());
                //ForeGroundColorSpan 为文字前景色，BackgroundColorSpan为文字背景色
                int start5 = 0;
                // "不完善粒:" is four characters plus the colon, so this span ends at 5 rather than 3.
                int end5 = 5;
                builder5.setSpan(colorSpan, start5, end5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvBWSL.setText(builder5);

                SpannableStringBuilder builder6 = new SpannableStringBuilder(tvDK.getText().toString());
                //ForeGroundColorSpan 为文字前景色，BackgroundColorSpan为文字背景色
                int start6 = 0;
                int end6 = 3;
                builder6.setSpan(colorSpan, start6, end6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvDK.setText(builder6);
            } else {
                // Without content the quality-terms block is removed from the layout, not just
                // made invisible.
                llBz.setVisibility(View.GONE);
            }

            // 折线图
            List<PriceCompanyDetailsBean.DataBean.CarNumListBean> carNumList = priceCompanyDetailsBean.getData().getCarNumList();
            List<PriceCompanyDetailsBean.DataBean.PriceListBean> priceList = priceCompanyDetailsBean.getData().getPriceList();
            List<Integer> carNumInt = new ArrayList<>();
            List<String> carDate = new ArrayList<>();
            // Dates come from the vehicle-count list when it has entries; otherwise they come from
            // the price list, so the x labels still line up with the price line alone.
            if (carNumList.size() > 0) {
                for (int i = 0; i < carNumList.size(); i++) {
                    // Integer.valueOf throws NumberFormatException if a count is not a whole
                    // number; substring(5) drops the first five characters of the day, so a date
                    // with a four-digit year and a separator keeps only month-day.
                    carNumInt.add(Integer.valueOf(carNumList.get(i).getNum()));
                    // 日期只显示月-日
                    carDate.add(carNumList.get(i).getDay().substring(5));
                }
            } else {
                for (int i = 0; i < priceList.size(); i++) {
                    carDate.add(priceList.get(i).getDay().substring(5));
                }
            }

            List<Integer> priceInt = new ArrayList<>();
            for (int i = 0; i < priceList.size(); i++) {
                priceInt.add(Integer.valueOf(priceList.get(i).getPrice()));
            }

            // All three lists are reversed the same way, so index i still pairs a count, a price
            // and a date, and the chart draws them in the reverse of the server order.
            Collections.reverse(carNumInt);
            Collections.reverse(priceInt);
            Collections.reverse(carDate);
            setData(carNumInt, priceInt, carDate, id);
        }
        // This is separate from the success check, so the weather loads whenever content exists,
        // even for a reply marked as failed.
        if (priceCompanyDetailsBean.getData() != null && priceCompanyDetailsBean.getData().getContent() != null) {
            getWeatherData(priceCompanyDetailsBean.getData().getContent().getCode());
        }
    }

    // 地图的覆盖物
    private void addOverlay() {
        // Builds the marker icon from an inflated layout view, showing the company name and its
        // price per ton.
        LatLng cenpt = new LatLng(lat, lng);
        View view = View.inflate(this, R.layout.com_marker, null);
        LinearLayout llMarker = view.findViewById(R.id.ll_marker);
        TextView tvTitle = view.findViewById(R.id.tv_pay_type_title);
        TextView tvContent = view.findViewById(R.id.tv_content);

        tvTitle.setText(mapName);
        tvContent.setText("报价: " + mapPrice + "元/吨");

        // 公司信息描述
        BitmapDescriptor descripserviceCartShop = BitmapDescriptorFactory.fromView(view);
        MarkerOptions ooService = new MarkerOptions().position(cenpt).icon(descripserviceCartShop);
        mBaiduMap.addOverlay(ooService);

        // 当前位置
        lat += 0.003;
        // lat += 0.003 changes the field itself, so the location dot and map centre sit 0.003
        // degrees north of the marker, and each further call moves them farther.
        MyLocationData locData = new MyLocationData.Builder()
                .latitude(lat)
                .longitude(lng)
                .build();
        mBaiduMap.setMyLocationData(locData);
        MapStatus.Builder builder = new MapStatus.Builder();

        //设置缩放中心点；缩放比例；
        builder.target(new LatLng(lat, lng)).zoom(15.0f);
        //给地图设置状态
        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
    }

    /**
     * Draws up to two lines on a shared x index: vehicle counts on the left axis and prices on the
     * right axis. Both lines use each item's list position as its x value, so they line up only
     * when the lists have the same order and length.
     */
    private void setData(List<Integer> carNum, List<Integer> pricePrice, List<String> priceDate, String id) {
        // Drops any earlier chart data before the new entries are built.
        carPriceChart.clear();
        ArrayList<Entry> carValues = new ArrayList<>();
        for (int i = 0; i < carNum.size(); i++) {
            carValues.add(new Entry(i, carNum.get(i)));
        }

        ArrayList<Entry> priceValues = new ArrayList<>();
        for (int i = 0; i < pricePrice.size(); i++) {
            priceValues.add(new Entry(i, pricePrice.get(i)));
        }

        final List<String> labels = new ArrayList<>();
        for (int i = 0; i < priceDate.size(); i++) {
            labels.add(priceDate.get(i));
        }

        // With zero or one date label it returns before any data is set, so the cleared chart
        // shows its no-data text.
        if (labels.size() <= 1) {
            return;
        }

        // Granularity 1 keeps the axis from placing labels between whole indices. A non-forced
        // label count equal to the number of dates asks for one label per point.
        xAxis.setGranularity(1f);

        xAxis.setLabelCount(labels.size() / 1, false);
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // Maps an x index to its month-day label; an index at or beyond the label count
                // gets null, so no text is drawn there.
                if (value < labels.size()) {
                    return labels.get((int) value);
                }
                return null;
            }
        });

        if (carPriceChart.getData() != null &&
                carPriceChart.getData().getDataSetCount() > 0) {
            LineDataSet set1 = (LineDataSet) carPriceChart.getData().getDataSetByIndex(0);
            LineDataSet set2 = (LineDataSet) carPriceChart.getData().getDataSetByIndex(1);
            set2.setValues(priceValues);
            carPriceChart.getData().notifyDataChanged();
            carPriceChart.notifyDataSetChanged();
        } else {
            // The count line is always built but is only added to the chart when there are counts.
            LineDataSet carSet = new LineDataSet(carValues, "门口车辆");
            carSet.setAxisDependency(YAxis.AxisDependency.LEFT);
            carSet.setColor(getResources().getColor(R.color.blue_3167E0));
            carSet.setCircleColor(getResources().getColor(R.color.white));
            carSet.setLineWidth(2f);
            carSet.setCircleRadius(4f);
            carSet.setFillAlpha(65);
            carSet.setFillColor(getResources().getColor(R.color.blue_3167E0));
            carSet.setDrawCircleHole(true);
            carSet.setCircleColorHole(getResources().getColor(R.color.blue_3167E0));
            carSet.setCircleHoleRadius(3f);
            carSet.setDrawCircles(true);

            LineDataSet priceSet = null;
            // The company id picks the price line's legend: id "0" gives it the same caption as
            // the count line, and any other id gives "挂牌价".
            if (id.equals("0")) {
                priceSet = new LineDataSet(priceValues, "门口车辆");
            } else {
                priceSet = new LineDataSet(priceValues, "挂牌价");
            }

            priceSet.setAxisDependency(YAxis.AxisDependency.RIGHT);
            priceSet.setColor(getResources().getColor(R.color.red_e));
            priceSet.setCircleColor(getResources().getColor(R.color.white));
            priceSet.setLineWidth(2f);
            priceSet.setCircleRadius(4f);
            priceSet.setFillAlpha(65);
            priceSet.setFillColor(getResources().getColor(R.color.red_e));
            priceSet.setDrawCircleHole(true);
            priceSet.setCircleColorHole(getResources().getColor(R.color.red_e));
            priceSet.setCircleHoleRadius(3f);
            priceSet.setDrawCircles(true);
            priceSet.setMode(LineDataSet.Mode.LINEAR);

            // With both series, the left axis starts at zero for the counts. The right axis pads
            // the price range by 50 on each side, e.g. prices 2400 to 2600 give a right axis of
            // 2350 to 2650, so the line stays clear of the edges.
            if (carNum.size() > 0 && pricePrice.size() > 0) {
                carPriceChart.getAxisLeft().setAxisMinimum(0);
                YAxis rightAxis1 = carPriceChart.getAxisRight();
                int maxValue = Collections.max(pricePrice);
                int minValue = Collections.min(pricePrice);
                rightAxis1.setAxisMaximum(maxValue + 50);
                rightAxis1.setAxisMinimum(minValue - 50);

                LineData data = new LineData(carSet, priceSet);
                carSet.setValueTextColor(getResources().getColor(R.color.blue_3167E0));
                priceSet.setValueTextColor(getResources().getColor(R.color.red_e));
                data.setValueTextSize(9f);


                carSet.enableDashedHighlightLine(10f, 5f, 0f);

                carSet.setDrawFilled(true);
                priceSet.setDrawFilled(true);

                carSet.setFillDrawable(getResources().getDrawable(R.drawable.line_blue_bg_shape));
                priceSet.setFillDrawable(getResources().getDrawable(R.drawable.line_red_bg_shape));

                carPriceChart.setData(data);
            } else if (carNum.size() > 0) {
                LineData data = new LineData(carSet);
                carSet.setValueTextColor(getResources().getColor(R.color.blue_3167E0));
                data.setValueTextSize(9f);


                carSet.enableDashedHighlightLine(10f, 5f, 0f);

                carSet.setDrawFilled(true);

                carSet.setFillDrawable(getResources().getDrawable(R.drawable.line_blue_bg_shape));
                carPriceChart.setData(data);
            } else if (pricePrice.size() > 0) {
                // Prices only: the price set still depends on the right axis, but the left axis is
                // recoloured red and given integer labels so the visible labels match the price
                // line.
                xAxis.setDrawGridLines(false);
                xAxis = carPriceChart.getXAxis();

                YAxis leftAxis = carPriceChart.getAxisLeft();
                leftAxis.setTextColor(getResources().getColor(R.color.red_e));
                leftAxis.setValueFormatter(new IAxisValueFormatter() {
                    @Override
                    public String getFormattedValue(float v, AxisBase axisBase) {
                        return String.valueOf((int) v);
                    }
                });

                LineData data = new LineData(priceSet);
                priceSet.setValueTextColor(getResources().getColor(R.color.red_e));
                data.setValueTextSize(9f);

                priceSet.setDrawFilled(true);
                priceSet.setFillDrawable(getResources().getDrawable(R.drawable.line_red_bg_shape));
                carPriceChart.setData(data);

                // Both axes get the same padded range, e.g. prices 2400 to 2600 give 2350 to 2650
                // on each, so left and right labels agree.
                YAxis rightAxis1 = carPriceChart.getAxisRight();
                int maxValue1 = Collections.max(pricePrice);
                int minValue1 = Collections.min(pricePrice);
                rightAxis1.setAxisMaximum(maxValue1 + 50);
                rightAxis1.setAxisMinimum(minValue1 - 50);

                // 左右轴显示范围一致
                leftAxis.setAxisMaximum(maxValue1 + 50);
                leftAxis.setAxisMinimum(minValue1 - 50);
                // Price values drawn on the points are cut to whole numbers, e.g. 2450.0 shows as
                // "2450".
                priceSet.setValueFormatter(new IValueFormatter() {
                    @Override
                    public String getFormattedValue(float v, Entry entry, int i, ViewPortHandler viewPortHandler) {

                        return "" + (int) v;
                    }
                });
            } else {
                // Both lists empty: no data is set, so the chart stays cleared.
                return;
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Click dispatch for the back button, the calculator link, the follow toggle, the
        // add-contact link and the weather row, all registered in initView.
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.ll_calculate_act:
                startActivity(new Intent(this, CalculatorActivity.class));
                break;
            // Sends whatever toggle value the last info reply left, so a tap before that reply
            // arrives does nothing.
            case R.id.ll_atten:
                isAttenState(isAttenType);
                break;
            case R.id.tv_add_contact:
                Intent intent = new Intent(this, AddContactActivity.class);
                intent.putExtra("id", getIntent().getStringExtra("comId"));
                startActivity(intent);
                break;
            case R.id.rl_weather:
                // 公司天气
                Intent intent2 = new Intent(this, WeatherCompanyActivity.class);
                // Passes the area code from the last info reply; before that reply arrives it is
                // null.
                intent2.putExtra("code", code);
                startActivity(intent2);
                break;
        }
    }

    /**
     * Shows the loading dialog and sends the follow or unfollow request. A null type means the
     * company info has not loaded yet, so it hides the dialog and returns.
     */
    private void isAttenState(final String isAttenType) {
        showNetLoadingProgressDialog(null);
        if (isAttenType == null){
            hideNetLoadingProgressDialog();
            return;
        }
        String token = SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.TOKEN);
        // The server gets isAttention set to the toggle value: "0" asks it to unfollow and "1"
        // asks it to follow.
        OkHttpUtils.get().url("http://api.grainprice.example:8082/api/deepPrice/attention?")
                .addParams("token", token)
                .addParams("deepCompanyId", getIntent().getStringExtra("comId"))
                .addParams("isAttention", isAttenType)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                hideNetLoadingProgressDialog();
            }

            @Override
            public void onResponse(String s, int i) {
                // Unlike the other callbacks, this one leaves hiding the dialog to
                // getResultMessage, which hides it on both success and failure.
                getResultMessage(s, isAttenType);
            }
        });

    }

    /**
     * Only the success flag and message of the reply are read here, so the company-details bean
     * doubles as the reply type.
     */
    private void getResultMessage(String s, String type) {
        PriceCompanyDetailsBean priceCompanyDetailsBean = priceCompanyDetailsBean(s);
        if (priceCompanyDetailsBean.isSuccess()) {
            hideNetLoadingProgressDialog();
            // "0" means an unfollow was requested, so a15 (the not-followed icon) is shown. Each
            // branch sets the icon at once and then reloads the info, and that reload sets
            // isAttenType for the next tap.
            if (type.equals("0")) {
                showCusToast("取消关注成功");
                ivIsAtten.setBackground(getResources().getDrawable(R.drawable.a15));
                initData();
            } else {
                showCusToast("关注成功");
                ivIsAtten.setBackground(getResources().getDrawable(R.drawable.a16));
                initData();
            }
        } else {
            // On failure the icon and toggle stay as they were, and the server's message is shown
            // as a toast.
            hideNetLoadingProgressDialog();
            showCusToast(priceCompanyDetailsBean.getMessage());
        }
    }

    /**
     * The area code goes into the URL directly as the city id. Errors are ignored, so the weather
     * row keeps whatever it showed before.
     */
    private void getWeatherData(String code) {
        OkHttpUtils.get().url("https://www.tianqiapi.com/api/?version=v61&cityid=" + code + "&appid=YOUR_APP_ID&appsecret=YOUR_APP_SECRET")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
            }

            @Override
            public void onResponse(String s, int i) {
                getWeather(s);
            }
        });
    }

    /**
     * Shows the condition text and a range built as "tem1℃ ~ tem2℃", e.g. tem1 "12" and tem2 "3"
     * give "12℃ ~ 3℃".
     */
    private void getWeather(String s) {
        WeatherTopDataBean weatherTopDataBean = weatherDataBean(s);
        String wea = weatherTopDataBean.getWea();
        String tem1 = weatherTopDataBean.getTem1();
        String tem2 = weatherTopDataBean.getTem2();

        tem1 = tem1 + "℃";
        tem2 = tem2 + "℃";

        tvWeather.setText(wea);
        tvTem.setText(tem1 + " ~ " + tem2);
    }

    /**
     * These three helpers each make a new Gson and map the reply onto one bean type; malformed
     * JSON makes Gson throw inside the network callback.
     */
    private PriceCompanyDetailsBean priceCompanyDetailsBean(String s) {
        Gson gson = new Gson();
        return gson.fromJson(s, PriceCompanyDetailsBean.class);
    }

    private WeatherTopDataBean weatherDataBean(String s) {
        Gson gson = new Gson();
        return gson.fromJson(s, WeatherTopDataBean.class);
    }

    private CompanyContactBean companyContactBean(String s) {
        Gson gson = new Gson();
        return gson.fromJson(s, CompanyContactBean.class);
    }

    private void initMap() {
    }
}
