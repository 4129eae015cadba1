/*
 * Shows the user's daily fund statement for a date range in a vertical RecyclerView. On open it
 * requests a single day, sending today's yyyy-MM-dd text as both the start and the end. Tapping
 * either date field builds a new picker bound to that field, and the search button posts both
 * field texts as startDateTime and endDateTime. A successful response replaces the adapter's rows.
 * When TradeUtils.xhIsLogin accepts the failure code, the three stored trade keys are blanked and
 * the screen closes; any other failure shows the server message.
 */
package com.brilaria.yumi.apps.activity.goodsbuysaleactivity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.brilaria.yumi.apps.adapter.CapitalStatementAdapter;
import com.brilaria.yumi.apps.base.BaseActivity;
import com.brilaria.yumi.apps.bean.CapitalStatemBean;
import com.brilaria.yumi.apps.utils.SharedPreferencesUtil;
import com.brilaria.yumi.apps.utils.TradeUtils;
import com.brilaria.yumi.view.CustomDatePicker;
import com.brilaria.zhiying.yumi.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

/**
 * 客户资金log 资金对帐单
 */
public class CapitalStatementActivity extends BaseActivity implements View.OnClickListener {
    private CapitalStatementAdapter capitalStatementAdapter;
    private LinearLayoutManager linearLayoutManager;
    private RecyclerView capitalRecyclerview;
    private TextView tvStartTime;
    private TextView tvEndTime;
    private LinearLayout llSearch;
    private LinearLayout llBack;
    /**
     * Shared by both date fields and replaced on every tap. initDatePickers must run before show,
     * as onClick does, so the picker writes into the field that was tapped.
     */
    private  CustomDatePicker datePickerStart;
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-ddHH:mm:ss");


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_capital_statement);
        updateStatusBarColor(getResources().getColor(R.color.black_2b));
        initView();
    }

    private void initView() {
        capitalRecyclerview = (RecyclerView) findViewById(R.id.capital_recyclerview);
        linearLayoutManager = new LinearLayoutManager(this);
        capitalRecyclerview.setLayoutManager(linearLayoutManager);
        //设置列表方向
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        capitalStatementAdapter =  new CapitalStatementAdapter(this,new ArrayList<>());
        capitalRecyclerview.setAdapter(capitalStatementAdapter);

        tvStartTime = (TextView) findViewById(R.id.tv_start_time);
        tvEndTime = (TextView) findViewById(R.id.tv_end_time);
        llSearch = (LinearLayout) findViewById(R.id.ll_search);
        llBack = (LinearLayout) findViewById(R.id.ll_back);
        llBack.setOnClickListener(this);
        llSearch.setOnClickListener(this);
        tvStartTime.setOnClickListener(this);
        tvEndTime.setOnClickListener(this);

        // Only the initial load uses today. The two date TextViews stay empty until the user picks
        // values.
        final String timeStrStart = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        getData(timeStrStart,timeStrStart);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
                //搜索
            case R.id.ll_search:
                // Because the fields start empty, search refuses to run until both dates have been
                // picked, even though the first load used today.
                if(TextUtils.isEmpty(tvStartTime.getText().toString())){
                    showCusToast("请选择开始日期");
                    return;
                }
                if(TextUtils.isEmpty(tvEndTime.getText().toString())){
                    showCusToast("请选择结束日期");
                    return;
                }

                getData(tvStartTime.getText().toString(),tvEndTime.getText().toString());
                break;
            case R.id.tv_end_time:
                initDatePickers(tvEndTime);
                final String timeStrStart = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
                // The yyyy-MM-dd text holds no space, so split(" ")[0] returns the whole string
                // and the picker opens on today.
                datePickerStart.show(timeStrStart.split(" ")[0]);
                break;

            case R.id.tv_start_time:
                // Rebinding the picker to the start field means its result handler writes there
                // instead of into whichever field was used last.
                initDatePickers(tvStartTime);
                final String timeStrEnd = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
                datePickerStart.show(timeStrEnd.split(" ")[0]);
                break;
        }
    }
    /**
     * 初始化时间选择器
     */
    private void initDatePickers(final TextView tvTime) {
         // 日期格式为yyyy-MM-dd HH:mm
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
        // The picker is limited to the two fixed bounds passed below. The local now string is not
        // given to it.
        datePickerStart = new CustomDatePicker(this, new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) { // 回调接口，获得选中的时间
                // The picker delivers text in yyyy-MM-dd HH:mm form, which is 16 characters.
                // Dropping the last 6 characters (the space, hour, colon and minute) keeps the
                // first 10, the date alone, which is the form sent to the server.
                String  timeStart = time.substring(0, time.length() - 6);
                tvTime.setText(timeStart);
            }
        }, "2020-01-01 00:00", "2030-01-01 00:00", "请选择时间");
        datePickerStart.showSpecificTime3(true); // 不显示时和分
        datePickerStart.setIsLoop(false); // 不允许循环滚动
    }

    //获取数据
    private void getData(final String timeStart, final String timeEnd) {
        final SharedPreferencesUtil sharedPreferencesUtil = SharedPreferencesUtil.getinstance(this);
        // Read on each request, so a token blanked by a login failure is sent blank next time.
        String token = sharedPreferencesUtil.getString(SharedPreferencesUtil.TRADETOKEN);
        OkHttpUtils.post()
                .url("http://trade.example:8085/spot/report/userFundDay?")
                .addParams("token",token)
                .addParams("startDateTime",timeStart)
                .addParams("endDateTime",timeEnd)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Only a toast is shown; the adapter keeps the rows from the previous search.
                showCusToast("网络请求失败,请稍后重试");
            }

            @Override
            public void onResponse(String response, int id)
            {
                CapitalStatemBean capitalStatemBean = capitalStatemBean(response);
                if(capitalStatemBean.isSuccess()){
                    List<CapitalStatemBean.DataBean.ContentBean> datas = capitalStatemBean.getData().getContent();
                    // Cleared before setting, so each search shows only its own range instead of
                    // adding to earlier results.
                    capitalStatementAdapter.clear();
                    capitalStatementAdapter.setDataList(datas);
                }else {
                    if(TradeUtils.xhIsLogin(capitalStatemBean.getCode())){
                        showCusToast("账号登录已失效,请重新登录");
                        // The token and both trade-id keys are blanked before finishing, so later
                        // trade requests send empty values until they are stored again.
                        SharedPreferencesUtil.getinstance(CapitalStatementActivity.this).setString(SharedPreferencesUtil.TRADETOKEN, "");
                        SharedPreferencesUtil.getinstance(CapitalStatementActivity.this).setString(SharedPreferencesUtil.XHTRADEID, "");
                        SharedPreferencesUtil.getinstance(CapitalStatementActivity.this).setString(SharedPreferencesUtil.XHTRADESEID, "");
                        finish();
                    } else{
                        // The server message is shown as its toString text.
                        showCusToast(capitalStatemBean.getMessage().toString());
                    }
                }
            }
        });
    }

    private CapitalStatemBean capitalStatemBean(String response) {
        // A fresh Gson maps the whole body onto CapitalStatemBean.
        Gson gson=new Gson();
        CapitalStatemBean capitalStatemBean = gson.fromJson(response, CapitalStatemBean.class);
        return capitalStatemBean;
    }
}
