/*
 * Shows weather for one city. The city id comes from the launching intent's "code" extra and goes
 * into two GET requests to a weather web API: one for current conditions and one for a multi-day
 * forecast. onCreate binds every view first and then starts both requests. Each response callback
 * parses its JSON with Gson into a bean and writes only its own views, so the two callbacks touch
 * separate views and may finish in either order. The header shows city, temperatures, wind,
 * humidity and a color-coded air value. The forecast fills six fixed columns and a chart view.
 */
package com.brilaria.yumi.apps.activity.priceactivity;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.brilaria.yumi.apps.base.BaseActivity;
import com.brilaria.yumi.apps.bean.WeatherDataBean;
import com.brilaria.yumi.apps.bean.WeatherTopDataBean;
import com.brilaria.yumi.apps.utils.FlexibleRoundedBitmapDisplayer;
import com.brilaria.yumi.apps.view.LineChartViewDouble;
import com.brilaria.yumi.tools.Utils;
import com.brilaria.zhiying.yumi.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

/**
 * Implements View.OnClickListener so it can register itself on the back view in initView.
 */
public class WeatherCompanyActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Header views, filled only by getTopData.
     */
    private TextView tvName, tvTem, tvDay, tvHltem, tvFxLv, tvFx, tvKqzl, tvSd;
    private ImageView imageBack, manIcon, llTop;
    /**
     * City id read from the intent in initView and concatenated into both request URLs.
     */
    private String location = null;
    /**
     * The six forecast slots share one numbering: suffix n shows entry n-1 of the forecast list in
     * getData.
     */
    private TextView mDaysForecastTvWeek1;
    private TextView mDaysForecastTvWeek2;
    private TextView mDaysForecastTvWeek3;
    private TextView mDaysForecastTvWeek4;
    private TextView mDaysForecastTvWeek5;
    private TextView mDaysForecastTvWeek6;
    private TextView mDaysForecastTvDay1;
    private TextView mDaysForecastTvDay2;
    private TextView mDaysForecastTvDay3;
    private TextView mDaysForecastTvDay4;
    private TextView mDaysForecastTvDay5;
    private TextView mDaysForecastTvDay6;
    private ImageView mDaysForecastWeaTypeDayIv1;
    private ImageView mDaysForecastWeaTypeDayIv2;
    private ImageView mDaysForecastWeaTypeDayIv3;
    private ImageView mDaysForecastWeaTypeDayIv4;
    private ImageView mDaysForecastWeaTypeDayIv5;
    private ImageView mDaysForecastWeaTypeDayIv6;
    private ImageView mDaysForecastWeaTypeNightIv1;
    private ImageView mDaysForecastWeaTypeNightIv2;
    private ImageView mDaysForecastWeaTypeNightIv3;
    private ImageView mDaysForecastWeaTypeNightIv4;
    private ImageView mDaysForecastWeaTypeNightIv5;
    private ImageView mDaysForecastWeaTypeNightIv6;
    private TextView mDaysForecastWeaTypeDayTv1;
    private TextView mDaysForecastWeaTypeDayTv2;
    private TextView mDaysForecastWeaTypeDayTv3;
    private TextView mDaysForecastWeaTypeDayTv4;
    private TextView mDaysForecastWeaTypeDayTv5;
    private TextView mDaysForecastWeaTypeDayTv6;
    private TextView mDaysForecastWeaTypeNightTv1;
    private TextView mDaysForecastWeaTypeNightTv2;
    private TextView mDaysForecastWeaTypeNightTv3;
    private TextView mDaysForecastWeaTypeNightTv4;
    private TextView mDaysForecastWeaTypeNightTv5;
    private TextView mDaysForecastWeaTypeNightTv6;
    /**
     * Receives the six day and six night temperatures from getData, then is redrawn.
     */
    private LineChartViewDouble mCharView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weather_company);
        initView();
        initTopWeather();
        initWeather();
    }

    private void initView() {
        // getStringExtra returns null when the extra is absent, and string concatenation then puts
        // the text "null" into both URLs as the city id.
        location = getIntent().getStringExtra("code");
        llTop = (ImageView) findViewById(R.id.ll_top_bg);
        tvName = (TextView) findViewById(R.id.tv_name);
        tvTem = (TextView) findViewById(R.id.tv_tem);
        tvDay = (TextView) findViewById(R.id.tv_day);
        tvHltem = (TextView) findViewById(R.id.tv_h_l_t);
        manIcon = (ImageView) findViewById(R.id.iv_top_img);
        imageBack = (ImageView) findViewById(R.id.info_back);
        // Back view is the only view registered, so onClick only needs to handle its id.
        imageBack.setOnClickListener(this);

        tvFxLv = (TextView) findViewById(R.id.tv_fx_lv);
        tvFx = (TextView) findViewById(R.id.tv_fx);
        tvKqzl = (TextView) findViewById(R.id.tv_kqzl);
        tvSd = (TextView) findViewById(R.id.tv_sd);

        mCharView = (LineChartViewDouble) findViewById(R.id.line_char);

        // Each group of six findViewById calls binds one slot per day. Keep the id suffix and the
        // field suffix in step, or a day's values land in another column.
        mDaysForecastTvWeek1 = (TextView) findViewById(R.id.wea_days_forecast_week1);
        mDaysForecastTvWeek2 = (TextView) findViewById(R.id.wea_days_forecast_week2);
        mDaysForecastTvWeek3 = (TextView) findViewById(R.id.wea_days_forecast_week3);
        mDaysForecastTvWeek4 = (TextView) findViewById(R.id.wea_days_forecast_week4);
        mDaysForecastTvWeek5 = (TextView) findViewById(R.id.wea_days_forecast_week5);
        mDaysForecastTvWeek6 = (TextView) findViewById(R.id.wea_days_forecast_week6);
        mDaysForecastTvDay1 = (TextView) findViewById(R.id.wea_days_forecast_day1);
        mDaysForecastTvDay2 = (TextView) findViewById(R.id.wea_days_forecast_day2);
        mDaysForecastTvDay3 = (TextView) findViewById(R.id.wea_days_forecast_day3);
        mDaysForecastTvDay4 = (TextView) findViewById(R.id.wea_days_forecast_day4);
        mDaysForecastTvDay5 = (TextView) findViewById(R.id.wea_days_forecast_day5);
        mDaysForecastTvDay6 = (TextView) findViewById(R.id.wea_days_forecast_day6);
        mDaysForecastWeaTypeDayIv1= (ImageView) findViewById(R.id.wea_days_forecast_weather_day_iv1);
        mDaysForecastWeaTypeDayIv2= (ImageView) findViewById(R.id.wea_days_forecast_weather_day_iv2);
        mDaysForecastWeaTypeDayIv3= (ImageView) findViewById(R.id.wea_days_forecast_weather_day_iv3);
        mDaysForecastWeaTypeDayIv4= (ImageView) findViewById(R.id.wea_days_forecast_weather_day_iv4);
        mDaysForecastWeaTypeDayIv5= (ImageView) findViewById(R.id.wea_days_forecast_weather_day_iv5);
        mDaysForecastWeaTypeDayIv6= (ImageView) findViewById(R.id.wea_days_forecast_weather_day_iv6);
        mDaysForecastWeaTypeNightIv1= (ImageView) findViewById(R.id.wea_days_forecast_weather_night_iv1);
        mDaysForecastWeaTypeNightIv2= (ImageView) findViewById(R.id.wea_days_forecast_weather_night_iv2);
        mDaysForecastWeaTypeNightIv3= (ImageView) findViewById(R.id.wea_days_forecast_weather_night_iv3);
        mDaysForecastWeaTypeNightIv4= (ImageView) findViewById(R.id.wea_days_forecast_weather_night_iv4);
        mDaysForecastWeaTypeNightIv5= (ImageView) findViewById(R.id.wea_days_forecast_weather_night_iv5);
        mDaysForecastWeaTypeNightIv6= (ImageView) findViewById(R.id.wea_days_forecast_weather_night_iv6);
        mDaysForecastWeaTypeDayTv1= (TextView) findViewById(R.id.wea_days_forecast_weather_day_tv1);
        mDaysForecastWeaTypeDayTv2= (TextView) findViewById(R.id.wea_days_forecast_weather_day_tv2);
        mDaysForecastWeaTypeDayTv3= (TextView) findViewById(R.id.wea_days_forecast_weather_day_tv3);
        mDaysForecastWeaTypeDayTv4= (TextView) findViewById(R.id.wea_days_forecast_weather_day_tv4);
        mDaysForecastWeaTypeDayTv5= (TextView) findViewById(R.id.wea_days_forecast_weather_day_tv5);
        mDaysForecastWeaTypeDayTv6= (TextView) findViewById(R.id.wea_days_forecast_weather_day_tv6);
        mDaysForecastWeaTypeNightTv1= (TextView) findViewById(R.id.wea_days_forecast_weather_night_tv1);
        mDaysForecastWeaTypeNightTv2= (TextView) findViewById(R.id.wea_days_forecast_weather_night_tv2);
        mDaysForecastWeaTypeNightTv3= (TextView) findViewById(R.id.wea_days_forecast_weather_night_tv3);
        mDaysForecastWeaTypeNightTv4= (TextView) findViewById(R.id.wea_days_forecast_weather_night_tv4);
        mDaysForecastWeaTypeNightTv5= (TextView) findViewById(R.id.wea_days_forecast_weather_night_tv5);
        mDaysForecastWeaTypeNightTv6= (TextView) findViewById(R.id.wea_days_forecast_weather_night_tv6);
    }

    // 处理天气信息
    private void initTopWeather() {

        // Current-conditions request, using version v61. The forecast request in initWeather
        // differs only in the version parameter.
        OkHttpUtils.get()
                .url("https://www.tianqiapi.com/api/?version=v61&cityid=" + location + "&appid=YOUR_APP_ID&appsecret=YOUR_APP_SECRET")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failed request only hides the loading dialog, so the header keeps
                        // whatever the layout shows.
                        hideNetLoadingProgressDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // On success the whole body goes to getTopData, which does its own parsing
                        // and error handling.
                        getTopData(response);
                    }
                });

    }

    /**
     * Fills the header views. The parse and everything after it sit inside one try block, so a
     * malformed body, a null bean or a non-numeric air value stops the method at that point. Views
     * already set keep their new values and the later ones keep their old ones.
     */
    private void getTopData(String result) {
        try {
            // Gson maps the JSON body onto WeatherTopDataBean. A malformed body throws here,
            // before any view is touched.
            WeatherTopDataBean weatherTopDataBean = weatherTopDataBean(result);
            tvName.setText(weatherTopDataBean.getCity());
            // The air value arrives as a string and must parse as an integer. For example, "75"
            // gives 75, which lands in the second band below.
            int air = Integer.parseInt(weatherTopDataBean.getAir());
            // Bands are checked from low to high, and every branch writes the same unchanged air
            // text; only the color differs. Values up to 100 share green, so 50 and 75 look alike.
            // A value of 120 takes the FF6503 band, and 250 takes index_weipan_info01. Negative
            // values fall into the first branch.
            if (air <= 50) {//优
                tvKqzl.setTextColor(getResources().getColor(R.color.green));
                tvKqzl.setText(weatherTopDataBean.getAir());

            } else if (air > 50 && air <= 100) {//良
                tvKqzl.setTextColor(getResources().getColor(R.color.green));
                tvKqzl.setText(weatherTopDataBean.getAir());

            } else if (air > 100 && air <= 150) {//轻度
                tvKqzl.setTextColor(getResources().getColor(R.color.FF6503));
                tvKqzl.setText(weatherTopDataBean.getAir());

            } else if (air > 150 && air <= 200) {//中度
                tvKqzl.setTextColor(getResources().getColor(R.color.red_e));
                tvKqzl.setText(weatherTopDataBean.getAir());

            } else if (air > 200 && air <= 300) {//重度
                tvKqzl.setTextColor(getResources().getColor(R.color.index_weipan_info01));
                tvKqzl.setText(weatherTopDataBean.getAir());

            } else if (air > 300) {//严重
                tvKqzl.setTextColor(getResources().getColor(R.color.holo_red_dark));
                tvKqzl.setText(weatherTopDataBean.getAir());

            }
            tvFx.setText(weatherTopDataBean.getWin());
            tvFxLv.setText(weatherTopDataBean.getWin_speed());
            tvSd.setText(weatherTopDataBean.getHumidity());
            // Both typefaces are loaded from the app's assets on every response. The regular face
            // goes to the wind, air and humidity numbers, the light face to the two temperature
            // fields.
            Typeface tf_num = Typeface.createFromAsset(this.getAssets(), "fonts/Montserrat-Regular-8.otf");
            Typeface tf_numdaxxiao = Typeface.createFromAsset(this.getAssets(), "fonts/Montserrat-Light-6.otf");
            tvFxLv.setTypeface(tf_num);
            tvKqzl.setTypeface(tf_num);
            tvSd.setTypeface(tf_num);
            tvTem.setTypeface(tf_numdaxxiao);
            tvHltem.setTypeface(tf_numdaxxiao);
            // Utils maps the condition text to a type id string. Only the part before the first
            // "/" is used for the header icon.
            String typeImageID = Utils.getWeatherTypeImageID(weatherTopDataBean.getWea());
            String[] typeImageIDarr = typeImageID.split("/");

            manIcon.setBackground(getResources().getDrawable(Utils.getWeatherImage(typeImageIDarr[0])));
            // Degree sign is appended to the raw tem value. For example, "26" shows as "26°".
            tvTem.setText(weatherTopDataBean.getTem() + "°");
            tvDay.setText(weatherTopDataBean.getWea());
            // Range is shown as tem1, "~", tem2 and a single degree sign. For example, tem1 "30"
            // and tem2 "20" give "30~20°".
            tvHltem.setText(weatherTopDataBean.getTem1() + "~" + weatherTopDataBean.getTem2() + "°");

        } catch (Exception e) {
            e.toString();
        }

    }

    /**
     * Forecast request for the same location, using version v9. Its body goes to getData.
     */
    private void initWeather() {
        OkHttpUtils.get()
                .url("https://www.tianqiapi.com/api/?version=v9&cityid=" + location + "&appid=YOUR_APP_ID&appsecret=YOUR_APP_SECRET")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On failure this path only hides the loading dialog, while a bad response
                        // body in getData shows a toast instead.
                        hideNetLoadingProgressDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        getData(response);
                    }
                });
    }
    /**
     * Rejects the response in two stages with the same toast: a Gson parse exception, then a null
     * bean or null data list. Only a list with at least six entries changes any view.
     */
    private void getData(String result) {
        WeatherDataBean weatherDataBean;
        try {
            weatherDataBean = weatherDataBean(result);
        } catch (Exception e) {
            showCusToast("获取天气数据异常!");
            return;
        }
        if (weatherDataBean == null || weatherDataBean.getData() == null){
            showCusToast("获取天气数据异常!");
            return;
        }
        // With fewer than six entries nothing is updated and no toast is shown. Entries after the
        // sixth are ignored.
        if (weatherDataBean.getData().size() >= 6){
            List<WeatherDataBean.DataBean> data = weatherDataBean.getData();


                // Week text is the part of getDay() between the full-width brackets "（" and "）".
                // Each day string is expected to contain both, opening before closing. For
                // example, "a（b）" has the opening bracket at 1 and the closing one at 3, so
                // substring(2, 3) gives "b".
                mDaysForecastTvWeek1.setText(data.get(0).getDay().substring(data.get(0).getDay().indexOf("（") + 1, data.get(0).getDay().indexOf("）")));
                mDaysForecastTvWeek2.setText(data.get(1).getDay().substring(data.get(1).getDay().indexOf("（") + 1, data.get(1).getDay().indexOf("）")));
                mDaysForecastTvWeek3.setText(data.get(2).getDay().substring(data.get(2).getDay().indexOf("（") + 1, data.get(2).getDay().indexOf("）")));
                mDaysForecastTvWeek4.setText(data.get(3).getDay().substring(data.get(3).getDay().indexOf("（") + 1, data.get(3).getDay().indexOf("）")));
                mDaysForecastTvWeek5.setText(data.get(4).getDay().substring(data.get(4).getDay().indexOf("（") + 1, data.get(4).getDay().indexOf("）")));
                mDaysForecastTvWeek6.setText(data.get(5).getDay().substring(data.get(5).getDay().indexOf("（") + 1, data.get(5).getDay().indexOf("）")));

                // Day number is the last two characters of getDate(). For example, a 10-character
                // date string gives substring(8, 10). A date shorter than two characters does not
                // fit this rule.
                mDaysForecastTvDay1.setText(data.get(0).getDate().substring(data.get(0).getDate().length() - 2, data.get(0).getDate().length()));
                mDaysForecastTvDay2.setText(data.get(1).getDate().substring(data.get(1).getDate().length() - 2, data.get(1).getDate().length()));
                mDaysForecastTvDay3.setText(data.get(2).getDate().substring(data.get(2).getDate().length() - 2, data.get(2).getDate().length()));
                mDaysForecastTvDay4.setText(data.get(3).getDate().substring(data.get(3).getDate().length() - 2, data.get(3).getDate().length()));
                mDaysForecastTvDay5.setText(data.get(4).getDate().substring(data.get(4).getDate().length() - 2, data.get(4).getDate().length()));
                mDaysForecastTvDay6.setText(data.get(5).getDate().substring(data.get(5).getDate().length() - 2, data.get(5).getDate().length()));


                // Each day's condition text is turned into a type id string by Utils. Index n here
                // matches forecast slot n+1.
                String typeImageID1 = Utils.getWeatherTypeImageID(data.get(0).getWea());
                String typeImageID2 = Utils.getWeatherTypeImageID(data.get(1).getWea());
                String typeImageID3 = Utils.getWeatherTypeImageID(data.get(2).getWea());
                String typeImageID4 = Utils.getWeatherTypeImageID(data.get(3).getWea());
                String typeImageID5 = Utils.getWeatherTypeImageID(data.get(4).getWea());
                String typeImageID6 = Utils.getWeatherTypeImageID(data.get(5).getWea());

                // Element 0 of each split picks the day icon and element 1 the night icon. Every
                // id string must therefore contain at least one "/".
                String[] typeImageIDarr1 = typeImageID1.split("/");
                String[] typeImageIDarr2 = typeImageID2.split("/");
                String[] typeImageIDarr3 = typeImageID3.split("/");
                String[] typeImageIDarr4 = typeImageID4.split("/");
                String[] typeImageIDarr5 = typeImageID5.split("/");
                String[] typeImageIDarr6 = typeImageID6.split("/");

                //白天
                mDaysForecastWeaTypeDayIv1.setBackground(getResources().getDrawable(Utils.getWeatherImage(typeImageIDarr1[0])));
                mDaysForecastWeaTypeDayIv2.setBackground(getResources().getDrawable(Utils.getWeatherImage(typeImageIDarr2[0])));
                mDaysForecastWeaTypeDayIv3.setBackground(getResources().getDrawable(Utils.getWeatherImage(typeImageIDarr3[0])));
                mDaysForecastWeaTypeDayIv4.setBackground(getResources().getDrawable(Utils.getWeatherImage(typeImageIDarr4[0])));
                mDaysForecastWeaTypeDayIv5.setBackground(getResources().getDrawable(Utils.getWeatherImage(typeImageIDarr5[0])));
                mDaysForecastWeaTypeDayIv6.setBackground(getResources().getDrawable(Utils.getWeatherImage(typeImageIDarr6[0])));
                //夜晚
                mDaysForecastWeaTypeNightIv1.setBackground(getResources().getDrawable(Utils.getWeatherImage(typeImageIDarr1[1])));
                mDaysForecastWeaTypeNightIv2.setBackground(getResources().getDrawable(Utils.getWeatherImage(typeImageIDarr2[1])));
                mDaysForecastWeaTypeNightIv3.setBackground(getResources().getDrawable(Utils.getWeatherImage(typeImageIDarr3[1])));
                mDaysForecastWeaTypeNightIv4.setBackground(getResources().getDrawable(Utils.getWeatherImage(typeImageIDarr4[1])));
                mDaysForecastWeaTypeNightIv5.setBackground(getResources().getDrawable(Utils.getWeatherImage(typeImageIDarr5[1])));
                mDaysForecastWeaTypeNightIv6.setBackground(getResources().getDrawable(Utils.getWeatherImage(typeImageIDarr6[1])));

                // High temperature (tem1) goes to the day column and low (tem2) to the night
                // column. Both pass through getTemp, so "28℃" shows as "28°".
                mDaysForecastWeaTypeDayTv1.setText(getTemp(data.get(0).getTem1()) + "°");
                mDaysForecastWeaTypeDayTv2.setText(getTemp(data.get(1).getTem1()) + "°");
                mDaysForecastWeaTypeDayTv3.setText(getTemp(data.get(2).getTem1()) + "°");
                mDaysForecastWeaTypeDayTv4.setText(getTemp(data.get(3).getTem1()) + "°");
                mDaysForecastWeaTypeDayTv5.setText(getTemp(data.get(4).getTem1()) + "°");
                mDaysForecastWeaTypeDayTv6.setText(getTemp(data.get(5).getTem1()) + "°");

                mDaysForecastWeaTypeNightTv1.setText(getTemp(data.get(0).getTem2()) + "°");
                mDaysForecastWeaTypeNightTv2.setText(getTemp(data.get(1).getTem2()) + "°");
                mDaysForecastWeaTypeNightTv3.setText(getTemp(data.get(2).getTem2()) + "°");
                mDaysForecastWeaTypeNightTv4.setText(getTemp(data.get(3).getTem2()) + "°");
                mDaysForecastWeaTypeNightTv5.setText(getTemp(data.get(4).getTem2()) + "°");
                mDaysForecastWeaTypeNightTv6.setText(getTemp(data.get(5).getTem2()) + "°");

               // One regular typeface instance is loaded and shared by the day-number and
               // temperature text views of all six slots.
               Typeface tf_num = Typeface.createFromAsset(this.getAssets(), "fonts/Montserrat-Regular-8.otf");
                mDaysForecastTvDay1.setTypeface(tf_num);
                mDaysForecastTvDay2.setTypeface(tf_num);
                mDaysForecastTvDay3.setTypeface(tf_num);
                mDaysForecastTvDay4.setTypeface(tf_num);
                mDaysForecastTvDay5.setTypeface(tf_num);
                mDaysForecastTvDay6.setTypeface(tf_num);
                mDaysForecastWeaTypeDayTv1.setTypeface(tf_num);
                mDaysForecastWeaTypeDayTv2.setTypeface(tf_num);
                mDaysForecastWeaTypeDayTv3.setTypeface(tf_num);
                mDaysForecastWeaTypeDayTv4.setTypeface(tf_num);
                mDaysForecastWeaTypeDayTv5.setTypeface(tf_num);
                mDaysForecastWeaTypeDayTv6.setTypeface(tf_num);
                mDaysForecastWeaTypeNightTv1.setTypeface(tf_num);
                mDaysForecastWeaTypeNightTv2.setTypeface(tf_num);
                mDaysForecastWeaTypeNightTv3.setTypeface(tf_num);
                mDaysForecastWeaTypeNightTv4.setTypeface(tf_num);
                mDaysForecastWeaTypeNightTv5.setTypeface(tf_num);
                mDaysForecastWeaTypeNightTv6.setTypeface(tf_num);
                // Chart gets the same parsed highs, in list order 0 to 5, as the day text views
                // above, so chart points and columns line up.
                mCharView.setTempDay(new int [] {
                        getTemp(data.get(0).getTem1()),
                        getTemp(data.get(1).getTem1()),
                        getTemp(data.get(2).getTem1()),
                        getTemp(data.get(3).getTem1()),
                        getTemp(data.get(4).getTem1()),
                        getTemp(data.get(5).getTem1())
                });//最高温
                // Lows are passed in the same order, so index i of the day and night arrays refers
                // to the same forecast day.
                mCharView.setTempNight(new int[] {
                        getTemp(data.get(0).getTem2()),
                        getTemp(data.get(1).getTem2()),
                        getTemp(data.get(2).getTem2()),
                        getTemp(data.get(3).getTem2()),
                        getTemp(data.get(4).getTem2()),
                        getTemp(data.get(5).getTem2())
                });//最低温
                // invalidate makes the chart redraw with the arrays just set.
                mCharView.invalidate();
        }

    }
    //去掉度单位
    private int getTemp(String temp) {
        return Integer.parseInt(temp.replace("℃",""));
    }

    @Override
    public void onClick(View v) {
        // Only the back view is registered, so only its id is matched. finish closes this screen.
        switch (v.getId()) {
            case R.id.info_back:
                finish();
                break;

        }

    }
    /**
     * Loads loadUrl into imageView through the shared ImageLoader singleton. defultPic is shown
     * while loading, when the URI is empty and when loading or decoding fails. The bitmap is drawn
     * through FlexibleRoundedBitmapDisplayer built from resId and type.
     */
    public void setRoundedImage(String loadUrl, int resId, int type, int defultPic, ImageView imageView) {
        ImageLoader.getInstance().displayImage(loadUrl, imageView, new DisplayImageOptions.Builder()
                .showImageOnLoading(defultPic) // 设置图片下载期间显示的图片
                .showStubImage(defultPic) // 在ImageView加载过程中显示图片
                .showImageForEmptyUri(defultPic) // 设置图片Uri为空或是错误的时候显示的图片
                .showImageOnFail(defultPic) // 设置图片加载或解码过程中发生错误显示的图片
                .displayer(new FlexibleRoundedBitmapDisplayer(resId, type)) // 设置成圆角图片
                .build());
    }


    /**
     * A new Gson is created per call. fromJson throws on malformed JSON, and getTopData catches
     * that in its try block.
     */
    private WeatherTopDataBean weatherTopDataBean(String json) {
        Gson gson = new Gson();
        WeatherTopDataBean weatherTopDataBean = gson.fromJson(json, WeatherTopDataBean.class);
        return weatherTopDataBean;
    }
    /**
     * Same Gson mapping as above, for the forecast bean. getData catches a thrown parse error and
     * then checks the result and its data list for null.
     */
    private WeatherDataBean weatherDataBean(String json) {
        Gson gson = new Gson();
        WeatherDataBean weatherDataBean = gson.fromJson(json, WeatherDataBean.class);
        return weatherDataBean;
    }
}
