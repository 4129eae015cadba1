/*
 * Shows the trading account's fund summary. Once the views are bound, it posts the stored trade
 * token to the spot user service, parses the JSON reply with Gson into FundDetailBean and writes
 * the fund, deposit and floating-deposit figures into the text fields. A failed reply whose code
 * TradeUtils.xhIsLogin accepts clears the stored trading credentials and closes this screen, plus
 * MyInfoActivity if it is open. Any other failure only shows the server's message. Taps on the
 * back row and on the statement row are handled in onClick.
 */
package com.brilaria.yumi.apps.activity.goodsbuysaleactivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.brilaria.yumi.apps.base.BaseActivity;
import com.brilaria.yumi.apps.bean.FundDetailBean;
import com.brilaria.yumi.apps.utils.SharedPreferencesUtil;
import com.brilaria.yumi.apps.utils.TradeUtils;
import com.brilaria.zhiying.yumi.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class FundDetailActivity extends BaseActivity implements View.OnClickListener {
    private TextView tvRZ;
    private View vRZ;
    private LinearLayout llRZ;
    private LinearLayout llBack;
    private RelativeLayout rlZJB;
    private TextView tvCODE, tvKYZJ, tvBZJ, tvFDBZJ, tvDJZJ;
    private LinearLayout llTopInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fund_detail);
        updateStatusBarColor(getResources().getColor(R.color.black_2b));
        initView();
    }

    private void initView() {
        tvRZ = (TextView) findViewById(R.id.tv_rz);
        vRZ = findViewById(R.id.v_rz);
        llRZ = (LinearLayout) findViewById(R.id.ll_rz);
        rlZJB = (RelativeLayout) findViewById(R.id.rl_jsb);
        tvCODE = (TextView) findViewById(R.id.tv_trade_code);
        tvKYZJ = (TextView) findViewById(R.id.tv_kyzj);
        tvBZJ = (TextView) findViewById(R.id.tv_bzj);
        tvFDBZJ = (TextView) findViewById(R.id.tv_fdbzj);
        tvDJZJ = (TextView) findViewById(R.id.tv_djzj);
        llTopInfo = (LinearLayout) findViewById(R.id.ll_top_info);
        llBack = (LinearLayout) findViewById(R.id.ll_back);
        llBack.setOnClickListener(this);
        llTopInfo.setOnClickListener(this);
        rlZJB.setOnClickListener(this);
        // The request is started only after every view field is assigned, because the reply
        // handler writes straight into those fields.
        getData();
    }

    private void getData() {
        // The token comes from shared preferences and is sent as given; the server's reply decides
        // whether it is still accepted.
        String token = SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.TRADETOKEN);
        OkHttpUtils.post().url("http://spot.example:8085/spot/user")
                .addParams("token", token)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showCusToast("网络异常,请稍后重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        resultData(response);
                    }
                });
    }

    private void resultData(String response) {
        FundDetailBean bean = fundDetailBean(response);
        if (bean.isSuccess()) {
            String tradeId = SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.XHTRADEID);
            // An allow_financing value of exactly "0" hides both the financing row and its divider
            // view. Any other string shows them and fills in the financing amount.
            if (bean.getData().getAllow_financing().equals("0")) {
                llRZ.setVisibility(View.GONE);
                vRZ.setVisibility(View.GONE);
            } else {
                llRZ.setVisibility(View.VISIBLE);
                vRZ.setVisibility(View.VISIBLE);
                tvRZ.setText(bean.getData().getFinancingFund());
            }

            // The trade code shown comes from the locally stored trade id, not from the server
            // reply.
            tvCODE.setText(tradeId);
            tvKYZJ.setText(bean.getData().getFund());
            tvBZJ.setText(bean.getData().getDeposit());
            tvFDBZJ.setText(bean.getData().getFloatDeposit());
            tvDJZJ.setText(bean.getData().getFund());

        } else {
            // This is the expired-session branch. The three stored trading values are blanked
            // before this screen closes, so the next screen that reads them gets empty strings.
            if (TradeUtils.xhIsLogin(bean.getCode())) {
                showCusToast("账号登录已失效,请重新登录");
                SharedPreferencesUtil.getinstance(this).setString(SharedPreferencesUtil.TRADETOKEN, "");
                SharedPreferencesUtil.getinstance(this).setString(SharedPreferencesUtil.XHTRADEID, "");
                SharedPreferencesUtil.getinstance(this).setString(SharedPreferencesUtil.XHTRADESEID, "");
                // MyInfoActivity exposes a static instance. Finishing it as well keeps the user
                // from returning to an account page after the session has been dropped.
                if (MyInfoActivity.instance != null) {
                    MyInfoActivity.instance.finish();
                }
                finish();
            } else {
                showCusToast(bean.getMessage().toString());
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            // The statement row opens CapitalStatementActivity on top of this screen. This screen
            // stays in the back stack.
            case R.id.rl_jsb:
                startActivity(new Intent(this, CapitalStatementActivity.class));
                break;
        }
    }

    /**
     * A new Gson is created on every call. The whole reply string is mapped onto FundDetailBean,
     * so the success flag, code, message and data all come from this single parse.
     */
    private FundDetailBean fundDetailBean(String response) {
        Gson gson = new Gson();
        FundDetailBean bean = gson.fromJson(response, FundDetailBean.class);
        return bean;
    }

}
