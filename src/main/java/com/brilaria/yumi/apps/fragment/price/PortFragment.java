/*
 * Shows port grain price data for three harbor tabs, with a two-line chart, transport arrival rows
 * and a per-company price list. initView configures the views and the MPAndroidChart chart, then
 * getHarhorData fetches the harbor list. HarhorPrice keeps the ids of its first three entries in
 * the byq, jzg and nfg fields and loads the first tab through getBottomData. getHarhor parses that
 * response, plots car counts against the new-grain price through setData, and fills the price,
 * car, boat and train rows from a delimited note string. onClick switches the tab styling and
 * reloads: the first two tabs through getBottomData, the third through getNFG and nfgData, which
 * fills the RecyclerView with nfgAdapter. The id fields stay null until the harbor list arrives,
 * so a tab clicked earlier sends a null id.
 */
package com.brilaria.yumi.apps.fragment.price;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.brilaria.yumi.apps.base.BaseFragment;
import com.brilaria.yumi.apps.bean.HarborBean;
import com.brilaria.yumi.apps.bean.HarborPriceBean;
import com.brilaria.yumi.apps.bean.PricePortBean;
import com.brilaria.yumi.apps.bean.WeatherTopDataBean;
import com.brilaria.yumi.apps.bean.nfgPriceBean;
import com.brilaria.yumi.apps.utils.FlexibleRoundedBitmapDisplayer;
import com.brilaria.zhiying.yumi.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.Call;

public class PortFragment extends BaseFragment implements View.OnClickListener {
    private LineChart mDoubleLineChar;
    /**
     * Kept as a field because setData replaces its granularity, label count and value formatter on
     * every price load.
     */
    private XAxis xAxis;
    private ImageView ivBG;
    private TextView tvPJZR, tvCarNum, tvCarJZR, tvBoatNum, tvBoatJZR, tvTrainJZR, tvTrainNum, tvDate, tvNewPrice, tvRz, tvSf;
    private TextView tvGdName, tvGdContent, tvTopPrice, tvTopRZ, tvTopSF, tvNfgTime;
    private RelativeLayout rlBYQ, rlJZG, rlNFG, rlLeft,rlLook, rlCenter, rlRight, rlLeftShape, rlCenterLeftShape, rlCenterRightShape, rlRightShape;
    private TextView tvBYQ, tvJZG, tvNFG;
    /**
     * Ids of entries 0, 1 and 2 of the harbor list, set only in HarhorPrice and sent as the "id"
     * request parameter when a tab is clicked.
     */
    private String byq = null;
    private String jzg = null;
    private String nfg = null;
    /**
     * Codes of the first two harbor entries, also filled in HarhorPrice next to the ids.
     */
    private String byqCode = null;
    private String jzgCode = null;
    private TextView tvUp, tvDown, tvUpDown;
    /**
     * oneTwoSv holds the content for the first two tabs and threeSv the content for the third;
     * exactly one of them is VISIBLE at a time.
     */
    private ScrollView oneTwoSv, threeSv;
    private LinearLayout llBoat, llTrain, ll_car;
    private LinearLayoutManager nfglayoutManager;
    /**
     * Rebuilt with a fresh list on each successful nfgData call rather than updated in place.
     */
    private nfgAdapter adapter;
    private RecyclerView nfgrecyclerView;
    private LinearLayout llShowHide;
    /**
     * Set to "0" when the byq tab is chosen and to "1" for the jzg tab; the nfg branch of onClick
     * leaves it unchanged.
     */
    private String clickType = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated with a null parent and returned as is, so initView must finish
        // wiring it before the fragment shows it.
        View view = inflater.inflate(R.layout.fragment_calcu, null);
        initView(view);
        return view;
    }

    private void initView(View view) {
        llShowHide= (LinearLayout) view.findViewById(R.id.ll_content);
        tvNfgTime = (TextView) view.findViewById(R.id.tv_nfg_time);
        rlLook = (RelativeLayout) view.findViewById(R.id.rl_look);
        // The nfg list scrolls vertically and gets its adapter only once the south price response
        // arrives.
        nfglayoutManager = new LinearLayoutManager(getActivity());
        nfglayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        nfgrecyclerView = (RecyclerView) view.findViewById(R.id.recyclerview_nfg);
        nfgrecyclerView.setLayoutManager(nfglayoutManager);
        oneTwoSv = (ScrollView) view.findViewById(R.id.one_two_sv);
        threeSv = (ScrollView) view.findViewById(R.id.three_sv);
        tvGdName = (TextView) view.findViewById(R.id.tv_name);
        tvGdContent = (TextView) view.findViewById(R.id.tv_gd_content);
        tvTopPrice = (TextView) view.findViewById(R.id.tv_top_price);
        tvTopRZ = (TextView) view.findViewById(R.id.tv_top_rz);
        tvTopSF = (TextView) view.findViewById(R.id.tv_top_sf);
        tvNewPrice = (TextView) view.findViewById(R.id.tv_new_price);
        tvRz = (TextView) view.findViewById(R.id.tv_rz);
        tvSf = (TextView) view.findViewById(R.id.tv_sf);
        tvPJZR = (TextView) view.findViewById(R.id.tv_price_jzr);
        tvCarNum = (TextView) view.findViewById(R.id.tv_car_num);
        tvCarJZR = (TextView) view.findViewById(R.id.tv_car_jzr);
        ll_car = (LinearLayout) view.findViewById(R.id.ll_car);
        llBoat = (LinearLayout) view.findViewById(R.id.ll_boat);
        tvBoatNum = (TextView) view.findViewById(R.id.tv_boat_num);
        tvBoatJZR = (TextView) view.findViewById(R.id.tv_boat_jzr);
        llTrain = (LinearLayout) view.findViewById(R.id.ll_train);
        tvTrainNum = (TextView) view.findViewById(R.id.tv_train_num);
        tvTrainJZR = (TextView) view.findViewById(R.id.tv_train_jzr);
        tvDate = (TextView) view.findViewById(R.id.tv_update_date);
        ivBG = (ImageView) view.findViewById(R.id.iv_bg);
        rlBYQ = (RelativeLayout) view.findViewById(R.id.rl_byq);
        rlJZG = (RelativeLayout) view.findViewById(R.id.rl_jzg);
        rlNFG = (RelativeLayout) view.findViewById(R.id.rl_nfg);
        rlLeft = (RelativeLayout) view.findViewById(R.id.rl_left);
        rlCenter = (RelativeLayout) view.findViewById(R.id.rl_center);
        rlRight = (RelativeLayout) view.findViewById(R.id.rl_right);
        rlLeftShape = (RelativeLayout) view.findViewById(R.id.rl_left_shape);
        rlCenterLeftShape = (RelativeLayout) view.findViewById(R.id.rl_center_left_shape);
        rlCenterRightShape = (RelativeLayout) view.findViewById(R.id.rl_center_right_shape);
        rlRightShape = (RelativeLayout) view.findViewById(R.id.rl_ringht_shape);
        tvBYQ = (TextView) view.findViewById(R.id.tv_byq);
        tvJZG = (TextView) view.findViewById(R.id.tv_jzg);
        tvNFG = (TextView) view.findViewById(R.id.tv_nfg);
        // This starting state matches the rl_byq branch of onClick, so the first screen shows the
        // first tab as selected, which agrees with the data that HarhorPrice loads first.
        rlLeft.setVisibility(View.VISIBLE);
        rlCenter.setVisibility(View.INVISIBLE);
        rlRight.setVisibility(View.INVISIBLE);
        rlLeftShape.setVisibility(View.VISIBLE);
        rlCenterLeftShape.setVisibility(View.INVISIBLE);
        rlCenterRightShape.setVisibility(View.INVISIBLE);
        rlRightShape.setVisibility(View.INVISIBLE);
        rlBYQ.setBackground(getResources().getDrawable(R.drawable.a10));
        rlJZG.setBackground(getResources().getDrawable(R.drawable.a11));
        rlNFG.setBackground(getResources().getDrawable(R.drawable.a13));
        tvBYQ.setTextColor(getResources().getColor(R.color.white));
        tvJZG.setTextColor(getResources().getColor(R.color.black_2d));
        tvNFG.setTextColor(getResources().getColor(R.color.black_2d));
        oneTwoSv.setVisibility(View.VISIBLE);
        threeSv.setVisibility(View.GONE);
        // The same resource path is passed on every tab switch; only the last integer changes (14
        // here and for byq, 15 for jzg, 13 for nfg), and R.drawable.one_xp_bg is shown while
        // loading and on failure.
        setRoundedImage("drawable://2131166120", 20, 14, R.drawable.one_xp_bg, ivBG);
        mDoubleLineChar = (LineChart) view.findViewById(R.id.port_price_chart);
        // The text and its color are what the chart draws while it holds no data, for example
        // before the first price response or after clear() in setData.
        mDoubleLineChar.setNoDataText("暂无数据");//没有数据时显示的文字
        mDoubleLineChar.setNoDataTextColor(getResources().getColor(R.color.black_40));//没有数据时显示文字的颜色
        mDoubleLineChar.getDescription().setEnabled(false);
        //是否可以触摸
        mDoubleLineChar.setTouchEnabled(false);
        // Friction for the deceleration after a drag; touch is turned off just above, so these
        // gesture settings apply only if touch is turned on again.
        mDoubleLineChar.setDragDecelerationFrictionCoef(0.9f);
        //是否可以拖拽
        mDoubleLineChar.setDragEnabled(false);
        //是否可以缩放
        mDoubleLineChar.setScaleEnabled(true);
        mDoubleLineChar.setDrawGridBackground(false);
        mDoubleLineChar.setHighlightPerDragEnabled(true);
        //设置纵横是否可以同时扩大
        mDoubleLineChar.setPinchZoom(true);
        //设置背景颜色
        mDoubleLineChar.setBackgroundColor(getResources().getColor(R.color.white));
        // The legend shows each data set as a short line sample, sitting horizontally at the
        // bottom left and drawn outside the plot area.
        Legend l = mDoubleLineChar.getLegend();
        //图示在折线图下方显示
        l.setForm(Legend.LegendForm.LINE);
        l.setTextSize(11f);
        l.setTextColor(getResources().getColor(R.color.black_40));
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setDrawInside(false);
        //左侧Y轴左侧
        YAxis leftAxis = mDoubleLineChar.getAxisLeft();
        leftAxis.setTextColor(getResources().getColor(R.color.blue_3167E0));
        // The left axis starts at zero so that car counts rise from a common baseline, and the
        // forced label count of 5 spaces five labels evenly from minimum to maximum.
        leftAxis.setAxisMinimum(0f);
        //设置网格线
        leftAxis.setDrawGridLines(true);
        //设置粒度
        leftAxis.setGranularityEnabled(true);
        leftAxis.setLabelCount(5, true);
        leftAxis.setDrawAxisLine(false);
        //X轴
        xAxis = mDoubleLineChar.getXAxis();
        //取消X轴网格线
        xAxis.setDrawGridLines(false);
        // Day labels go under the plot; the integer formatter set below is only a placeholder
        // until setData installs the date formatter.
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        //右侧Y轴右侧
        YAxis rightAxis = mDoubleLineChar.getAxisRight();
        rightAxis.setTextColor(getResources().getColor(R.color.blue_3167E0));
        rightAxis.setDrawGridLines(true);
        rightAxis.setGranularityEnabled(false);
        rightAxis.setLabelCount(5, true);
        rightAxis.setDrawAxisLine(false);

        // Truncates rather than rounds, so an index of 2.9 becomes "2"; setData replaces this
        // formatter with one that maps indices to day strings.
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                //将数据先转为int类型，再转为String
                return String.valueOf((int) value);
            }

        });

        // getAxisRight returns the same axis object as rightAxis, so the settings made here (red
        // text, no grid lines) replace the ones made a few lines up.
        YAxis rightAxis1 = mDoubleLineChar.getAxisRight();
        rightAxis1.setTextColor(getResources().getColor(R.color.red_e));
        rightAxis1.setDrawGridLines(false);
        rightAxis1.setDrawZeroLine(false);
        rightAxis1.setGranularityEnabled(false);
        // The right axis carries the price line; truncation turns a label value of 2350.8 into
        // "2350".
        rightAxis1.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                //将数据先转为int类型，再转为String
                return String.valueOf((int) value);
            }

        });
        // All three tabs share this fragment's onClick, which dispatches on the clicked view's id.
        rlBYQ.setOnClickListener(this);
        rlJZG.setOnClickListener(this);
        rlNFG.setOnClickListener(this);
        // The byq tab is marked selected before loading starts; getHarhorData then fetches the
        // harbor ids, and its response loads the byq prices.
        clickType = "0";
        getHarhorData();
    }

    /**
     * Requests weather data for the given cityid and passes the raw body to getWeather; a failed
     * request is dropped without feedback.
     */
    private void getWeatherData(String cityid) {
        String pathTop = "https://www.tianqiapi.com/api/?version=v61&cityid=" + cityid + "&appid=YOUR_APP_ID&appsecret=YOUR_APP_SECRET";
        OkHttpUtils.get().url(pathTop).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
                getWeather(response);
            }
        });
    }

    private void getWeather(String response) {
        WeatherTopDataBean topDataBean = weatherBean(response);
        topDataBean.getWea();
        topDataBean.getTem1();
        topDataBean.getTem2();
    }

    /**
     * Fetches the harbor list that supplies the tab ids; on error nothing is shown and the ids
     * stay null.
     */
    private void getHarhorData() {
        String pathBYQ = "http://api.grainport.example:8082/api/harbor?";
        OkHttpUtils.get().url(pathBYQ).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
                // The body is handed on unparsed; HarhorPrice does the Gson parsing and starts the
                // first price request.
                HarhorPrice(response);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Each branch sets the whole visual state (text colors, indicator shapes, backgrounds,
        // visible scroll view) and then reloads from the server, because no earlier response is
        // cached.
        switch (v.getId()) {
            case R.id.rl_byq:
                clickType = "0";
                rlLook.setVisibility(View.GONE);
                oneTwoSv.setVisibility(View.VISIBLE);
                threeSv.setVisibility(View.GONE);
                setRoundedImage("drawable://2131166120", 20, 14, R.drawable.one_xp_bg, ivBG);
                tvBYQ.setTextColor(getResources().getColor(R.color.white));
                tvJZG.setTextColor(getResources().getColor(R.color.black_2d));
                tvNFG.setTextColor(getResources().getColor(R.color.black_2d));
                rlLeft.setVisibility(View.VISIBLE);
                rlCenter.setVisibility(View.INVISIBLE);
                rlRight.setVisibility(View.INVISIBLE);
                rlLeftShape.setVisibility(View.VISIBLE);
                rlCenterLeftShape.setVisibility(View.INVISIBLE);
                rlCenterRightShape.setVisibility(View.INVISIBLE);
                rlRightShape.setVisibility(View.INVISIBLE);
                rlBYQ.setBackground(getResources().getDrawable(R.drawable.a10));
                rlJZG.setBackground(getResources().getDrawable(R.drawable.a11));
                rlNFG.setBackground(getResources().getDrawable(R.drawable.a13));
                // Sends the id stored by HarhorPrice; a click before the harbor list arrives
                // passes null.
                getBottomData(byq);

                break;
            case R.id.rl_jzg:
                clickType = "1";
                rlLook.setVisibility(View.GONE);
                oneTwoSv.setVisibility(View.VISIBLE);
                threeSv.setVisibility(View.GONE);
                // Same layout as the byq branch except for the highlighted tab, the center
                // indicator shapes and the backgrounds a9, a12 and a13.
                setRoundedImage("drawable://2131166120", 20, 15, R.drawable.one_xp_bg, ivBG);
                tvBYQ.setTextColor(getResources().getColor(R.color.black_2d));
                tvJZG.setTextColor(getResources().getColor(R.color.white));
                tvNFG.setTextColor(getResources().getColor(R.color.black_2d));
                rlLeft.setVisibility(View.INVISIBLE);
                rlCenter.setVisibility(View.VISIBLE);
                rlRight.setVisibility(View.INVISIBLE);
                rlLeftShape.setVisibility(View.INVISIBLE);
                rlCenterLeftShape.setVisibility(View.VISIBLE);
                rlCenterRightShape.setVisibility(View.VISIBLE);
                rlRightShape.setVisibility(View.INVISIBLE);
                rlBYQ.setBackground(getResources().getDrawable(R.drawable.a9));
                rlJZG.setBackground(getResources().getDrawable(R.drawable.a12));
                rlNFG.setBackground(getResources().getDrawable(R.drawable.a13));
                getBottomData(jzg);
                break;
            // The third tab shows threeSv instead of oneTwoSv and loads the south price list
            // instead of the harbor chart.
            case R.id.rl_nfg:
                rlLook.setVisibility(View.GONE);
                oneTwoSv.setVisibility(View.GONE);
                threeSv.setVisibility(View.VISIBLE);
                setRoundedImage("drawable://2131166120", 20, 13, R.drawable.one_xp_bg, ivBG);
                tvBYQ.setTextColor(getResources().getColor(R.color.black_2d));
                tvJZG.setTextColor(getResources().getColor(R.color.black_2d));
                tvNFG.setTextColor(getResources().getColor(R.color.white));
                rlLeft.setVisibility(View.INVISIBLE);
                rlCenter.setVisibility(View.INVISIBLE);
                rlRight.setVisibility(View.VISIBLE);
                rlLeftShape.setVisibility(View.INVISIBLE);
                rlCenterLeftShape.setVisibility(View.INVISIBLE);
                rlCenterRightShape.setVisibility(View.INVISIBLE);
                rlRightShape.setVisibility(View.VISIBLE);
                rlBYQ.setBackground(getResources().getDrawable(R.drawable.a9));
                rlJZG.setBackground(getResources().getDrawable(R.drawable.a11));
                rlNFG.setBackground(getResources().getDrawable(R.drawable.a14));
                // Loads from the south price endpoint with the third harbor id.
                getNFG(nfg);
                break;
        }
    }

    /**
     * Shows the loading dialog before the request; the error callback hides it, and nfgData hides
     * it on every parsed response.
     */
    private void getNFG(String id) {
        showNetLoadingProgressDialog(null);
        OkHttpUtils
                .get()
                .url("http://api.grainport.example:8082/api/harbor/getSouthPrice?")
                .addParams("id", id)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On failure only the dialog is hidden; the views keep whatever an earlier
                        // response put in them.
                        hideNetLoadingProgressDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        nfgData(response);
                    }
                });
    }

    private void nfgData(String response) {
        // The response is parsed in full before anything else, and isSuccess decides between
        // filling the views and showing the server message.
        nfgPriceBean bean = nfgJson(response);
        if (bean.isSuccess()) {
            // The dialog is hidden before the null check, so the early return for a missing south
            // harbor does not leave it on screen.
            hideNetLoadingProgressDialog();
            if (bean.getData().getSouthHarbor() == null) {
                return;
            } else {
                // The harbor note holds semicolon-separated fields read by position: price, then
                // the values after the bulk density and moisture labels. For example,
                // "2400;720;14" shows "2400元/吨", "容重720" and "水分14".
                String[] split1 = bean.getData().getSouthHarbor().getHarbor_note().split(";");
                tvTopPrice.setText(split1[0] + "元/吨");
                tvTopRZ.setText("容重" + split1[1]);
                tvTopSF.setText("水分" + split1[2]);
                // Unlike getHarhor, which takes its time text from the last row of content, this
                // tab uses the response's own day field.
                tvNfgTime.setText(bean.getData().getDay() + " 更新");

                // The GuangDong object fills the name and note rows, and content feeds the list
                // through a new adapter.
                tvGdName.setText(bean.getData().getGuangDong().getName());
                tvGdContent.setText(bean.getData().getGuangDong().getHarbor_note());
                List<nfgPriceBean.DataBean.ContentBean> content = bean.getData().getContent();
                adapter = new nfgAdapter(content);
                nfgrecyclerView.setAdapter(adapter);
            }
        } else {
            // The message returned by the server is shown as a toast.
            hideNetLoadingProgressDialog();
            showCusToast(bean.getMessage());
        }
    }

    /**
     * Creates a new Gson for each call and maps the whole body onto nfgPriceBean.
     */
    private nfgPriceBean nfgJson(String json) {
        Gson gson = new Gson();
        nfgPriceBean bean = gson.fromJson(json, nfgPriceBean.class);
        return bean;
    }

    /**
     * Loads the price history and note for one harbor id; the error callback only hides the
     * dialog, and getHarhor handles every parsed response.
     */
    private void getBottomData(String id) {
        showNetLoadingProgressDialog(null);
        OkHttpUtils
                .get()
                .url("http://api.grainport.example:8082/api/harbor/getHarborPrice?")
                .addParams("id", id)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        hideNetLoadingProgressDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        getHarhor(response);
                    }
                });
    }

    /**
     * Builds the chart series from the content rows, then parses the harbor note into the price,
     * car, boat and train rows.
     */
    private void getHarhor(String response) {
        HarborPriceBean bean = harborPriceBean(response);
        if (bean.isSuccess()) {
            hideNetLoadingProgressDialog();
            List<HarborPriceBean.DataBean.ContentBean> content = bean.getData().getContent();
            // With null or empty content only the dialog is hidden; the chart and the rows keep
            // their earlier values.
            if (content != null && content.size() > 0) {
                List<Integer> carList = new ArrayList<Integer>();
                List<Integer> priceList = new ArrayList<Integer>();
                List<String> date = new ArrayList<String>();
                List<String> dateOne = new ArrayList<String>();
                for (int i = 0; i < content.size(); i++) {
                    // Car counts and prices must be integer strings, since Integer.valueOf throws
                    // NumberFormatException on anything else, decimals included.
                    carList.add(Integer.valueOf(content.get(i).getCar()));
                    priceList.add(Integer.valueOf(content.get(i).getHarborNewFoodPrice()));
                    // substring(5) drops the first five characters of each day for the compact
                    // axis label, while dateOne keeps the full strings for the update text.
                    date.add(content.get(i).getDay().substring(5));
                    dateOne.add(content.get(i).getDay());
                }
                // The three lists line up by index, so entry i of each series belongs to axis
                // label i.
                setData(carList, priceList, date);
                // After the reversal, index 0 holds the day of the last content row; rows d1, d2,
                // d3 become d3, d2, d1 and the text shows d3.
                Collections.reverse(dateOne);
                String s = dateOne.get(0);
                tvDate.setText(s + " 更新");
                // The pipe is escaped because String.split takes a regular expression, in which a
                // bare "|" would match the empty string. Each pipe-separated segment is then split
                // on ";".
                String[] split = bean.getData().getHarbor_note().split("\\|");
                String[] split1 = null;
                String[] split2 = null;
                String[] split3 = null;
                String[] split4 = null;
                String[] split5 = null;
                String has4 = null;
                String has5 = null;
                // This branch reads segments 0 to 2, so the note must have at least three of them;
                // has4 and split4 stay null, which later hides the train row.
                if (split.length <= 3) {
                    String hasOne = split[0];
                    String hasTwo = split[1];
                    String hasThree = split[2];
                    split1 = hasOne.split(";");
                    split2 = hasTwo.split(";");
                    split3 = hasThree.split(";");
                } else if (split.length == 4) {
                    // Four segments: the fourth holds the train data and sets has4.
                    String hasOne = split[0];
                    String hasTwo = split[1];
                    String hasThree = split[2];
                    has4 = split[3];
                    split1 = hasOne.split(";");
                    split2 = hasTwo.split(";");
                    split3 = hasThree.split(";");
                    split4 = has4.split(";");
                } else {
                    // Five or more segments: only the first five are read, and any further ones
                    // are ignored.
                    String hasOne = split[0];
                    String hasTwo = split[1];
                    String hasThree = split[2];
                    has4 = split[3];
                    has5 = split[4];
                    split1 = hasOne.split(";");
                    split2 = hasTwo.split(";");
                    split3 = hasThree.split(";");
                    split4 = has4.split(";");
                    split5 = has5.split(";");
                }
                // The first segment's fields fill both the top summary and the detail rows: [0] is
                // the price, [1] and [2] follow the bulk density and moisture labels, and [3] is
                // the change from the previous day.
                tvTopPrice.setText(split1[0] + "元/吨");
                tvTopRZ.setText("容重" + split1[1]);
                tvTopSF.setText("水分" + split1[2]);
                tvNewPrice.setText(split1[0] + "元/吨");
                tvRz.setText("容重" + split1[1]);
                tvSf.setText("水分" + split1[2]);
                tvPJZR.setText(split1[3]);
                // Order matters because a string can match several tests. "-5" turns green, "+5"
                // turns red, "0" or "平" turns dark, and any other text, such as a bare "5", turns
                // red.
                if (split1[3].contains("-")) {
                    tvPJZR.setTextColor(getResources().getColor(R.color.green_21));
                    tvNewPrice.setTextColor(getResources().getColor(R.color.green_21));
                } else if (split1[3].contains("+")) {
                    tvPJZR.setTextColor(getResources().getColor(R.color.red_e));
                    tvNewPrice.setTextColor(getResources().getColor(R.color.red_e));
                } else if (split1[3].equals("0") || split1[3].equals("平")) {
                    tvPJZR.setTextColor(getResources().getColor(R.color.black_2d));
                    tvNewPrice.setTextColor(getResources().getColor(R.color.black_2d));
                } else {
                    tvPJZR.setTextColor(getResources().getColor(R.color.red_e));
                    tvNewPrice.setTextColor(getResources().getColor(R.color.red_e));
                }
                //车
                tvCarNum.setText(split2[0] + "车 (" + split2[1] + ") ");
                // The car count text is set even when the row is hidden below. The car change
                // comes from getContrastBeforeDayPrice, not from the second segment, and it is
                // shown with a vehicle unit.
                tvCarJZR.setText(bean.getData().getContrastBeforeDayPrice() + "辆");
                // A car count of "0" hides the whole car row; otherwise the change picks the
                // color, with "0" tested before "+".
                if (split2[0].equals("0")) {
                    ll_car.setVisibility(View.GONE);
                } else {
                    ll_car.setVisibility(View.VISIBLE);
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
                }
                //船
                if (split3[0].equals("0")) {
                    // The boat row uses the third segment: [0] count, [1] the value in
                    // parentheses, [2] change. Its text is only written when the count is not "0",
                    // so a hidden row keeps its old text.
                    llBoat.setVisibility(View.GONE);
                } else {
                    llBoat.setVisibility(View.VISIBLE);
                    tvBoatNum.setText(split3[0] + "艘 (" + split3[1] + ")");
                    tvBoatJZR.setText(split3[2] + "艘");
                    if (split3[2].contains("-")) {
                        tvBoatJZR.setTextColor(getResources().getColor(R.color.green_21));
                        tvBoatNum.setTextColor(getResources().getColor(R.color.green_21));
                    } else if (split3[2].contains("+")) {
                        tvBoatJZR.setTextColor(getResources().getColor(R.color.red_e));
                        tvBoatNum.setTextColor(getResources().getColor(R.color.red_e));
                    } else if (split3[2].equals("0") || split3[2].equals("平")) {
                        tvBoatJZR.setTextColor(getResources().getColor(R.color.black_2d));
                        tvBoatNum.setTextColor(getResources().getColor(R.color.black_2d));
                    } else {
                        tvBoatJZR.setTextColor(getResources().getColor(R.color.red_e));
                        tvBoatNum.setTextColor(getResources().getColor(R.color.red_e));
                    }
                }
                //火车
                if (TextUtils.isEmpty(has4)) {
                    // has4 is null when the note has three or fewer segments, so the train row
                    // stays hidden; otherwise the fourth segment follows the same count,
                    // parenthesis and change layout as the boat row.
                    llTrain.setVisibility(View.GONE);

                } else {
                    llTrain.setVisibility(View.VISIBLE);
                    // The row is made visible first and then hidden again if the train count is
                    // "0".
                    if (split4[0].equals("0")) {
                        llTrain.setVisibility(View.GONE);
                    } else {
                        llTrain.setVisibility(View.VISIBLE);
                        tvTrainNum.setText(split4[0] + "列 (" + split4[1] + ")");
                        tvTrainJZR.setText(split4[2] + "列");
                        if (split4[2].contains("-")) {
                            tvTrainJZR.setTextColor(getResources().getColor(R.color.green_21));
                            tvTrainNum.setTextColor(getResources().getColor(R.color.green_21));
                        } else if (split4[2].contains("+")) {
                            tvTrainJZR.setTextColor(getResources().getColor(R.color.red_e));
                            tvTrainNum.setTextColor(getResources().getColor(R.color.red_e));
                        } else if (split4[2].equals("0") || split4[2].equals("平")) {
                            tvTrainJZR.setTextColor(getResources().getColor(R.color.black_2d));
                            tvTrainNum.setTextColor(getResources().getColor(R.color.black_2d));
                        } else {
                            tvTrainJZR.setTextColor(getResources().getColor(R.color.red_e));
                            tvTrainNum.setTextColor(getResources().getColor(R.color.red_e));
                        }
                    }
                }

                if (split5 != null) {
                    split5.equals("0");
                }
            }
        } else {
            // The server message is shown when isSuccess is false.
            hideNetLoadingProgressDialog();
            showCusToast(bean.getMessage());
        }

    }

    /**
     * The harbor list is read by position: entries 0, 1 and 2 become the byq, jzg and nfg ids, so
     * the list needs at least three entries or get throws IndexOutOfBoundsException.
     */
    private void HarhorPrice(String response) {
        HarborBean harborBean = harborbean(response);
        byq = harborBean.getData().getContent().get(0).getId();
        jzg = harborBean.getData().getContent().get(1).getId();
        nfg = harborBean.getData().getContent().get(2).getId();
        // Loads the byq prices right away, which matches the tab that initView marks as selected.
        getBottomData(byq);
        byqCode = harborBean.getData().getContent().get(0).getCode();
        jzgCode = harborBean.getData().getContent().get(1).getCode();
    }

    /**
     * Gson helpers like this one each build a fresh Gson and map the body onto the given bean
     * class.
     */
    private HarborBean harborbean(String body) {
        Gson gson = new Gson();
        HarborBean bean = gson.fromJson(body, HarborBean.class);
        return bean;
    }

    private HarborPriceBean harborPriceBean(String body) {
        Gson gson = new Gson();
        HarborPriceBean bean = gson.fromJson(body, HarborPriceBean.class);
        return bean;
    }

    /**
     * Shows one row per south price content entry: company name, price, and a colored change from
     * the previous day.
     */
    class nfgAdapter extends RecyclerView.Adapter<nfgAdapter.MyViewHolder> {

        List<nfgPriceBean.DataBean.ContentBean> list;

        public nfgAdapter(List<nfgPriceBean.DataBean.ContentBean> list) {
            this.list = list;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            // Rows are inflated with View.inflate and a null root, so the row layout is not given
            // the RecyclerView's layout params.
            View inflate = View.inflate(viewGroup.getContext(), R.layout.price_nfg_item, null);
            MyViewHolder myViewHolder = new MyViewHolder(inflate);
            return myViewHolder;
        }

        @Override
        public void onBindViewHolder(MyViewHolder myViewHolder, final int i) {
            myViewHolder.tvName.setText(list.get(i).getName());
            myViewHolder.tvPrice.setText(list.get(i).getPrice());
            if (list.get(i).getContrastBeforeDayPrice().contains("-")) {
                myViewHolder.tvJzr.setTextColor(getResources().getColor(R.color.green_21));
                myViewHolder.tvJzr.setText(list.get(i).getContrastBeforeDayPrice());
            } else if (list.get(i).getContrastBeforeDayPrice().contains("+")) {
                myViewHolder.tvJzr.setTextColor(getResources().getColor(R.color.red_e));
                myViewHolder.tvJzr.setText(list.get(i).getContrastBeforeDayPrice());
            } else {
                if (list.get(i).getContrastBeforeDayPrice().equals("0") || list.get(i).getContrastBeforeDayPrice().equals("平")) {
                    myViewHolder.tvJzr.setTextColor(getResources().getColor(R.color.black_2d));
                    myViewHolder.tvJzr.setText(list.get(i).getContrastBeforeDayPrice());
                } else {
                    myViewHolder.tvJzr.setTextColor(getResources().getColor(R.color.red_e));
                    // Only this branch changes the shown text; "5" is displayed as "+5", while
                    // "-3" and "+3" are shown unchanged.
                    myViewHolder.tvJzr.setText("+" + list.get(i).getContrastBeforeDayPrice());
                }
            }
        }

        @Override
        public int getItemCount() {
            // The list passed to the constructor sets the row count; a new adapter is built for
            // each response.
            return list.size();
        }

        /**
         * Holds the three TextViews of a row so that onBindViewHolder does not look them up on
         * every bind.
         */
        class MyViewHolder extends RecyclerView.ViewHolder {
            TextView tvName, tvPrice, tvJzr;

            public MyViewHolder(View itemView) {
                super(itemView);
                tvName = (TextView) itemView.findViewById(R.id.tv_company);
                tvPrice = (TextView) itemView.findViewById(R.id.tv_price);
                tvJzr = (TextView) itemView.findViewById(R.id.tv_jzr);
            }
        }
    }

    /**
     * Converts dp to pixels with the display density and adds 0.5 before the int cast to round to
     * the nearest pixel; 10dp at density 2.75 gives 27.5 + 0.5 = 28.0, so 28.
     */
    public static int dip2px(Context context, float dpValue)
    // dip转为px
    {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public void setRoundedImage(String path, int value, int r, int bd, ImageView iv) {
        // bd is used for the loading, stub, empty-URI and failure states alike, and the value and
        // r arguments go unchanged to FlexibleRoundedBitmapDisplayer.
        ImageLoader.getInstance().displayImage(
                path,
                iv,
                new DisplayImageOptions.Builder()
                        .showImageOnLoading(bd)
                        .showStubImage(bd)
                        .showImageForEmptyUri(bd)
                        .showImageOnFail(bd)
                        .displayer(
                                new FlexibleRoundedBitmapDisplayer(value, r))
                        .build());
    }

    /**
     * Plots cars (left axis, blue) and price (right axis, red) against day indices 0 to n-1, with
     * the day strings supplying the axis labels.
     */
    private void setData(List<Integer> carList, List<Integer> priceList, final List<String> date) {
        mDoubleLineChar.clear();
        int count = 0;
        ArrayList<Entry> yVals1 = new ArrayList<Entry>();
        // Each entry's x is its list index, and count sums the car values so that a series of all
        // zeros can be left out of the chart.
        for (int i = 0; i < carList.size(); i++) {
            yVals1.add(new Entry(i, carList.get(i)));
            count = count + carList.get(i);
        }
        ArrayList<Entry> yVals2 = new ArrayList<Entry>();
        for (int i = 0; i < priceList.size(); i++) {
            yVals2.add(new Entry(i, priceList.get(i)));
        }
        // The labels are copied into a final list that the formatter below captures, so each
        // load's formatter keeps its own labels.
        final List<String> list1 = new ArrayList<String>();
        for (int i = 0; i < date.size(); i++) {
            list1.add(date.get(i));
        }

        // 均分底部X轴的lable
        xAxis.setGranularity(1f);

        // Granularity 1 and one label per day keep the labels on whole indices, so every day
        // string appears once.
        xAxis.setLabelCount(list1.size() / 1, false);

        // The index is truncated to look up its label; with three days, 2.0 gives the third label
        // and 3.0 or more gives null, which leaves that position unlabeled.
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                if (value<list1.size()){
                    return list1.get((int) (value));
                }
                return null;
            }
        });
        // Updates the existing data sets in place when the chart still holds data; otherwise it
        // builds and styles both sets from scratch.
        if (mDoubleLineChar.getData() != null &&
                mDoubleLineChar.getData().getDataSetCount() > 0) {
            LineDataSet one = (LineDataSet) mDoubleLineChar.getData().getDataSetByIndex(0);
            LineDataSet two = (LineDataSet) mDoubleLineChar.getData().getDataSetByIndex(1);
            one.setValues(yVals1);
            two.setValues(yVals2);
            mDoubleLineChar.getData().notifyDataChanged();
            mDoubleLineChar.notifyDataSetChanged();
        } else {
            // The car series is bound to the left axis, whose minimum of zero is set in initView.
            LineDataSet set1 = new LineDataSet(yVals1, "到港车辆");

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

            // The price series is bound to the right axis, so its scale is independent of the car
            // counts.
            LineDataSet set2 = new LineDataSet(yVals2, "新粮主流价");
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

            set1.setMode(LineDataSet.Mode.LINEAR);
            set2.setMode(LineDataSet.Mode.LINEAR);

            // When every car value is 0 (count == 0) the chart holds only the price series, and
            // set1 is styled but never shown.
            LineData data = new LineData(set1, set2);
            if (count == 0) {
                data = new LineData(set2);
            }

            data.setValueTextSize(9f);
            set1.setValueTextColor(getResources().getColor(R.color.blue_3167E0));
            set2.setValueTextColor(getResources().getColor(R.color.red_e));

            set1.enableDashedHighlightLine(10f, 5f, 0f);
            // Both lines are filled; once the fill drawables below are set, the library draws them
            // instead of the plain fill colors set earlier.
            set1.setDrawFilled(true);
            set2.setDrawFilled(true);

            //渐变效果
            set1.setFillDrawable(getResources().getDrawable(R.drawable.line_blue_bg_shape));
            set2.setFillDrawable(getResources().getDrawable(R.drawable.line_red_bg_shape));

            // Setting the data redraws the chart with the new series, the new formatter and the
            // new label count.
            mDoubleLineChar.setData(data);
        }
    }


    /**
     * Maps a JSON body onto PricePortBean with a fresh Gson.
     */
    private PricePortBean pricePortBean(String json) {
        Gson gson = new Gson();
        PricePortBean postBean = gson.fromJson(json, PricePortBean.class);
        return postBean;
    }

    /**
     * Maps the weather response body onto WeatherTopDataBean for getWeather.
     */
    private WeatherTopDataBean weatherBean(String json) {
        Gson gson = new Gson();
        WeatherTopDataBean postBean = gson.fromJson(json, WeatherTopDataBean.class);
        return postBean;
    }
}
