/*
 * Shows a settlement and capital report for one account over a date range, and lets the user pick
 * that range and fold sections of the report open or shut. On creation it wires every view and at
 * once requests today's report. The search button requests again with the two picked dates after
 * checking them. getData picks the account id from shared preferences according to the "type"
 * intent extra and posts it with the dates. Its callback turns the reply into a bean with Gson and
 * copies each field of the bean's data object into the matching TextView.
 */
package com.brilaria.yumi.apps.activity.meactivity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.brilaria.yumi.apps.base.BaseActivity;
import com.brilaria.yumi.apps.bean.SettleReportBean;
import com.brilaria.yumi.apps.utils.SharedPreferencesUtil;
import com.brilaria.yumi.view.CustomDatePicker;
import com.brilaria.zhiying.yumi.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.SimpleDateFormat;
import java.util.Date;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class CapitalActivity extends BaseActivity implements View.OnClickListener {


    /**
     * Each of ll_jsbzjbd, ll_xxsr, ll_ghzc and ll_qt is a collapsible section whose visibility
     * onClick flips when the ImageView with the same suffix is tapped.
     */
    private LinearLayout llBack, ll_jsbzjbd, ll_xxsr, ll_ghzc, ll_qt;
    private LinearLayout llSearch;
    /**
     * These are output fields filled by the onResponse callback in getData, each from one getter
     * of the report's data object. They keep their earlier text when a request fails or returns no
     * data.
     */
    private TextView tv_start_time, tv_end_time, tv_time, tv_code, tv_name, tv_srzzye, tv_cash_in, tv_cash_out, tv_yzsxf, tv_bzjbd, tv_fkbd, tv_jsbzjbd,
            tv_zyqye, tv_xhye, tv_rzyw, tv_zryk, tv_jsyk, tv_xssr, tv_zyqyw_one, tv_xhyw_one, tv_ghzc, tv_zyqyw_two, tv_xhyw_two, tv_jysxf, tv_jssxf,
            tv_jgbcf, tv_qtx, tv_qtjyxt, tv_pmdk, tv_pmbzj, tv_pmsxf, tv_drzjye, tv_drbzj, tv_drfk, tv_drjsbzj, tv_fdyk, tv_drqy, tv_lastRight,
            tv_zyqtjyshk, tv_xhtjyshk, tv_pmtjyshk;
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-ddHH:mm:ss");

    private ImageView iv_jsbzjbd, iv_xxsr, iv_ghzc, iv_qt;
    /**
     * Every initDatePickers call reassigns this, so it refers to the picker built for the date
     * field tapped most recently.
     */
    private CustomDatePicker datePickerStart;
    /**
     * This intent extra is read again on each getData call and decides which stored account id is
     * sent.
     */
    private String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_com_capital);

        updateStatusBarColor(getResources().getColor(R.color.black_2b));
        // initView ends by starting the report request, so the layout must be inflated before it
        // runs or every findViewById would return null.
        initView();
    }

    private void initView() {
        tv_end_time = (TextView) findViewById(R.id.tv_end_time);
        tv_zyqtjyshk = (TextView) findViewById(R.id.tv_zyqtjyshk);
        tv_xhtjyshk = (TextView) findViewById(R.id.tv_xhtjyshk);
        tv_pmtjyshk = (TextView) findViewById(R.id.tv_pmtjyshk);

        ll_jsbzjbd = (LinearLayout) findViewById(R.id.ll_jsbzjbd);
        iv_jsbzjbd = (ImageView) findViewById(R.id.iv_jsbzjbd);
        iv_jsbzjbd.setOnClickListener(this);

        ll_xxsr = (LinearLayout) findViewById(R.id.ll_xxsr);
        iv_xxsr = (ImageView) findViewById(R.id.iv_xxsr);
        iv_xxsr.setOnClickListener(this);

        ll_ghzc = (LinearLayout) findViewById(R.id.ll_ghzc);
        iv_ghzc = (ImageView) findViewById(R.id.iv_ghzc);
        iv_ghzc.setOnClickListener(this);

        ll_qt = (LinearLayout) findViewById(R.id.ll_qt);
        iv_qt = (ImageView) findViewById(R.id.iv_qt);
        iv_qt.setOnClickListener(this);

        tv_start_time = (TextView) findViewById(R.id.tv_start_time);
        tv_time = (TextView) findViewById(R.id.tv_time);
        tv_code = (TextView) findViewById(R.id.tv_code);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_srzzye = (TextView) findViewById(R.id.tv_srzzye);
        tv_cash_in = (TextView) findViewById(R.id.tv_cash_in);
        tv_cash_out = (TextView) findViewById(R.id.tv_cash_out);
        tv_yzsxf = (TextView) findViewById(R.id.tv_yzsxf);
        tv_bzjbd = (TextView) findViewById(R.id.tv_bzjbd);
        tv_fkbd = (TextView) findViewById(R.id.tv_fkbd);
        tv_jsbzjbd = (TextView) findViewById(R.id.tv_jsbzjbd);

        tv_zyqye = (TextView) findViewById(R.id.tv_zyqye);
        tv_xhye = (TextView) findViewById(R.id.tv_xhye);
        tv_rzyw = (TextView) findViewById(R.id.tv_rzyw);
        tv_zryk = (TextView) findViewById(R.id.tv_zryk);
        tv_jsyk = (TextView) findViewById(R.id.tv_jsyk);
        tv_xssr = (TextView) findViewById(R.id.tv_xssr);
        tv_zyqyw_one = (TextView) findViewById(R.id.tv_zyqyw_one);
        tv_xhyw_one = (TextView) findViewById(R.id.tv_xhyw_one);
        tv_ghzc = (TextView) findViewById(R.id.tv_ghzc);
        tv_zyqyw_two = (TextView) findViewById(R.id.tv_zyqyw_two);
        tv_xhyw_two = (TextView) findViewById(R.id.tv_xhyw_two);
        tv_jysxf = (TextView) findViewById(R.id.tv_jysxf);
        tv_jssxf = (TextView) findViewById(R.id.tv_jssxf);
        tv_jgbcf = (TextView) findViewById(R.id.tv_jgbcf);
        tv_qtx = (TextView) findViewById(R.id.tv_qtx);
        tv_qtjyxt = (TextView) findViewById(R.id.tv_qtjyxt);
        tv_pmdk = (TextView) findViewById(R.id.tv_pmdk);
        tv_pmbzj = (TextView) findViewById(R.id.tv_pmbzj);
        tv_pmsxf = (TextView) findViewById(R.id.tv_pmsxf);

        tv_drzjye = (TextView) findViewById(R.id.tv_drzjye);
        tv_drbzj = (TextView) findViewById(R.id.tv_drbzj);
        tv_drfk = (TextView) findViewById(R.id.tv_drfk);
        tv_drjsbzj = (TextView) findViewById(R.id.tv_drjsbzj);
        tv_fdyk = (TextView) findViewById(R.id.tv_fdyk);
        tv_drqy = (TextView) findViewById(R.id.tv_drqy);
        tv_lastRight = (TextView) findViewById(R.id.tv_lastRight);

        llSearch = (LinearLayout) findViewById(R.id.ll_search);
        llBack = (LinearLayout) findViewById(R.id.ll_back);
        llBack.setOnClickListener(this);
        llSearch.setOnClickListener(this);

        tv_start_time.setOnClickListener(this);
        tv_end_time.setOnClickListener(this);
        // The first load uses today's date, formatted as yyyy-MM-dd, as both start and end, so it
        // covers a single day. Unlike a search it shows no progress dialog, though the callbacks
        // still hide one.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String data = simpleDateFormat.format(new Date());
        getData(data, data);
    }

    @Override
    public void onClick(View v) {
        // Each image toggles its section between VISIBLE and GONE. GONE, unlike INVISIBLE, removes
        // the section from layout, so the content below moves up.
        switch (v.getId()) {
            case R.id.iv_ghzc:
                if (ll_ghzc.getVisibility() == View.VISIBLE) {
                    ll_ghzc.setVisibility(View.GONE);
                } else {
                    ll_ghzc.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.iv_jsbzjbd:
                if (ll_jsbzjbd.getVisibility() == View.VISIBLE) {
                    ll_jsbzjbd.setVisibility(View.GONE);
                } else {
                    ll_jsbzjbd.setVisibility(View.VISIBLE);
                }

                break;
            case R.id.iv_qt:
                if (ll_qt.getVisibility() == View.VISIBLE) {
                    ll_qt.setVisibility(View.GONE);
                } else {
                    ll_qt.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.iv_xxsr:
                if (ll_xxsr.getVisibility() == View.VISIBLE) {
                    ll_xxsr.setVisibility(View.GONE);
                } else {
                    ll_xxsr.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.ll_back:
                finish();
                break;
            case R.id.ll_search:
                // Search checks three things in order: a start date is set, an end date is set,
                // and the start is not after the end. The first failed check shows a toast and
                // skips the request.
                if (TextUtils.isEmpty(tv_start_time.getText().toString())) {
                    showCusToast("请选择开始日期");
                    break;
                }
                if (TextUtils.isEmpty(tv_end_time.getText().toString())) {
                    showCusToast("请选择结束日期");
                    break;
                }
                String tv_start = tv_start_time.getText().toString();
                String tv_end = tv_end_time.getText().toString();
                // Plain string comparison works because both texts are yyyy-MM-dd with zero-padded
                // fields, so lexical order matches date order. A start equal to the end passes;
                // only a later start is rejected.
                if (tv_start.compareTo(tv_end) > 0) {
                    showCusToast("结束时间必须大于起始时间!");
                    break;
                }
                // The dialog shown here is hidden in both onError and onResponse of getData.
                showNetLoadingProgressDialog(null);
                getData(tv_start, tv_end);
                break;
            case R.id.tv_end_time:
                // A new picker is built on every tap so that its result handler writes into the
                // tapped field. The formatted date contains no space, so split(" ")[0] returns it
                // whole and the picker opens on today.
                initDatePickers(tv_end_time);
                SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("yyyy-MM-dd");
                String data2 = simpleDateFormat2.format(new Date());
                datePickerStart.show(data2.split(" ")[0]);
                break;
            case R.id.tv_start_time:
                // Same as the end-date case, but the picker writes into the start field.
                initDatePickers(tv_start_time);
                SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("yyyy-MM-dd");
                String data1 = simpleDateFormat1.format(new Date());
                datePickerStart.show(data1.split(" ")[0]);
                break;
        }
    }

    /**
     * Builds a picker bounded by the fixed earliest and latest times passed below. Its handler
     * writes the picked date into tvStartTime, which may be either the start field or the end
     * field.
     */
    private void initDatePickers(final TextView tvStartTime) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        String time = sdf.format(new Date());
        datePickerStart = new CustomDatePicker(CapitalActivity.this, new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time2) {
                // drop the trailing " HH:mm" part, keep the date only
                String tv_time12 = time2.substring(0, time2.length() - 6);
                // A picked value of the form yyyy-MM-dd HH:mm has 16 characters, so length - 6 is
                // 10 and the yyyy-MM-dd prefix is what gets shown.
                tvStartTime.setText(tv_time12);
            }
        }, "2020-01-01 00:00", "2030-01-01 00:00", "请选择时间");
        datePickerStart.showSpecificTime3(true);
        datePickerStart.setIsLoop(false);
    }

    /**
     * Sends one report request, with s and e as the start and end dates in yyyy-MM-dd form. The
     * views change only later, inside the callback.
     */
    private void getData(String s, String e) {
        type = getIntent().getStringExtra("type");
        String firmid = "";
        // A type of "1" sends the TRADER_ID preference, "2" sends UID, and any other value sends
        // XHTRADEID.
        if (type.equals("1")) {
            firmid = SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.TRADER_ID);
        } else if (type.equals("2")) {
            firmid = SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.UID);
        } else {
            firmid = SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.XHTRADEID);
        }
        OkHttpUtils.post()
                .url("http://api.exchange.example:8082/api/settlementReport/oneReport?")
                .addParams("firmid", firmid)
                .addParams("startDate", s)
                .addParams("endDate", e)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // An error only closes the dialog; no toast is shown and the views keep
                        // their old values.
                        hideNetLoadingProgressDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        hideNetLoadingProgressDialog();
                        // Gson builds the typed bean from the whole response, and isSuccess
                        // decides between filling the views and showing the server's message.
                        SettleReportBean settleReportBean = settleReportBean(response);
                        if (settleReportBean.isSuccess()) {
                            SettleReportBean.DataDTO data = settleReportBean.getData();
                            try {
                                // The response is parsed a second time with org.json only to check
                                // whether the data object has an income key. Without one, the user
                                // gets a no-data toast and the views are left unchanged. A
                                // JSONException here is only printed, and execution goes on to
                                // fill the views.
                                JSONObject root = new JSONObject(response);
                                JSONObject dataJson = root.getJSONObject("data");
                                if (!dataJson.has("income")) {
                                    showCusToast("暂无数据！");
                                    return;
                                }
                            } catch (JSONException ex) {
                                ex.printStackTrace();
                            }
                            // Each bean getter is copied into its TextView; tv_zyqye and tv_qtjyxt
                            // both receive getClientledgerOther.
                            tv_time.setText(data.getClearDate());
                            tv_code.setText(data.getFirmid());
                            tv_name.setText(data.getName());
                            tv_srzzye.setText(data.getLastBalance());
                            tv_cash_in.setText(data.getDeposit());
                            tv_cash_out.setText(data.getFetch());
                            tv_yzsxf.setText(data.getBankFee());
                            tv_bzjbd.setText(data.getMargin());
                            tv_fkbd.setText(data.getFL());
                            tv_jsbzjbd.setText(data.getSettleMargin());
                            tv_zyqye.setText(data.getClientledgerOther());
                            tv_xhye.setText(data.getSpotSettleMargin());
                            tv_rzyw.setText(data.getFinancingSettleMargin());
                            tv_zryk.setText(data.getTradePL());
                            tv_jsyk.setText(data.getSettlePL());
                            tv_xssr.setText(data.getIncome());
                            tv_zyqyw_one.setText(data.getOrderIncome());
                            tv_xhyw_one.setText(data.getSpotIncome());
                            tv_ghzc.setText(data.getPayout());
                            tv_zyqyw_two.setText(data.getOrderPayout());
                            tv_xhyw_two.setText(data.getSpotPayout());
                            tv_jysxf.setText(data.getTradeFee());
                            tv_jssxf.setText(data.getSettleFee());
                            tv_jgbcf.setText(data.getSettleCompens());
                            tv_qtx.setText(data.getOtherItem());
                            tv_qtjyxt.setText(data.getClientledgerOther());
                            tv_pmdk.setText(data.getAuctionPaymentCLOther());
                            tv_pmbzj.setText(data.getAuctionDepositCLOther());
                            tv_pmsxf.setText(data.getAuctionChargeCLOther());
                            tv_drzjye.setText(data.getTodayBalance());
                            tv_drbzj.setText(data.getRuntimeMargin());
                            tv_drfk.setText(data.getRuntimeFL());
                            tv_drjsbzj.setText(data.getRuntimeSettleMargin());
                            tv_fdyk.setText(data.getFloatingloss());
                            tv_drqy.setText(data.getRuntimeRight());
                            tv_lastRight.setText(data.getLastRight());
                            tv_zyqtjyshk.setText(data.getOrderBackPaymentCLOther());
                            tv_xhtjyshk.setText(data.getSpotBackPaymentCLOther());
                            tv_pmtjyshk.setText(data.getAuctionBackPaymentCLOther());
                        } else {
                            // When the server reports a failure, its message is shown as a toast
                            // exactly as received.
                            showCusToast(settleReportBean.getMessage());
                        }
                    }
                });
    }

    /**
     * Deserializes the raw response into a SettleReportBean, using a new Gson instance on each
     * call.
     */
    private SettleReportBean settleReportBean(String paramStr) {
        return new Gson().fromJson(paramStr, SettleReportBean.class);
    }
}
