/*
 * Shows a contract's terms from the current user's side. getData issues a GET with the stored
 * token and the id field, and passes the reply to processData. processData picks party B's figures
 * when the stored trade id equals the contract's party B id, and party A's otherwise: deposits,
 * transfer quantities and buyback status. It then fills the side-independent fields: quantity,
 * price, delivery window, and an actual-quantity text chosen by contract state.
 */
package com.brilaria.yumi.apps.activity.goodsbuysaleactivity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.brilaria.yumi.apps.base.BaseActivity;
import com.brilaria.yumi.apps.bean.ContractDetailBean;
import com.brilaria.yumi.apps.utils.SharedPreferencesUtil;
import com.brilaria.yumi.service.NumberUtil;
import com.brilaria.zhiying.yumi.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.SimpleDateFormat;
import java.util.Date;

import okhttp3.Call;

public class LookContractMouldActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout llBack, llTopInfo;
    private TextView tvBZJ, tvFDBZJ, tvHTSL, tvZSSL, tvPrice, tvDQJD, tvJHSJ,
                     tvKZRSL, tvZZZRSL, tvZRWCSL, tvSFHG;
    /**
     * Sent as the contract id query parameter; it starts as an empty string.
     */
    private String id = "";
    /**
     * Formats both delivery-window timestamps as year-month-day.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_look_contract_mould);
        updateStatusBarColor(getResources().getColor(R.color.black_2b));
        initView();
    }

    private void initView() {
        llBack = (LinearLayout) findViewById(R.id.ll_back);
        llBack.setOnClickListener(this);
    }

    /**
     * onError is empty, so a failed request leaves every view unchanged and shows nothing to the
     * user.
     */
    private void getData() {
        String token = SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.TRADETOKEN);
        OkHttpUtils.get().url("http://api.example:8085/spot/contract/getDetail?")
                .addParams("token", token)
                .addParams("id", id)
                .build().execute(new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                processData(response);
            }

            @Override
            public void onError(Call call, Exception e, int id) {

            }
        });
    }

    private void processData(String response) {
        ContractDetailBean contractDetailBean = contractDetailBean(response);
        contractDetailBean.isSuccess();
        String tradeId = SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.XHTRADEID);
        // A stored trade id equal to the contract's party B id selects party B's figures; any
        // other value falls through to party A's.
        if (tradeId.equals(contractDetailBean.getData().getPartyBId())){
            // Deposit strings are parsed as doubles and passed through NumberUtil.roundUp with 2
            // decimal places before the currency suffix is added.
            double partyBDeposit = Double.parseDouble(contractDetailBean.getData().getPartyBDeposit());
            tvBZJ.setText(NumberUtil.roundUp(partyBDeposit, 2) + "元");
            double partyBFloatDeposit = Double.parseDouble(contractDetailBean.getData().getPartyBFloatDeposit());
            tvFDBZJ.setText(NumberUtil.roundUp(partyBFloatDeposit, 2) + "元");
            tvKZRSL.setText(contractDetailBean.getData().getMay_assigned_num_b() + "吨");
            tvZZZRSL.setText(contractDetailBean.getData().getConduct_assigned_num_b() + "吨");
            tvZRWCSL.setText(contractDetailBean.getData().getComplete_assigned_num_b() + "吨");
            // Both counts are cut to int, so a value such as "0.8" becomes 0. Only state "0"
            // allows buyback, and it gets the delete-transfers-first message only when both
            // truncated counts are above zero. For example, completed "3.0" with in-progress "0.8"
            // gives 3 and 0, so the plain buyback-allowed text is shown.
            int noAllot = (int) Double.parseDouble(contractDetailBean.getData().getComplete_assigned_num_b());
            int succAllot = (int) Double.parseDouble(contractDetailBean.getData().getConduct_assigned_num_b());
            if (contractDetailBean.getData().getState().equals("0")){
                if (noAllot > 0 && succAllot > 0){
                    tvSFHG.setText("删除正在转让的订单后可回购");
                } else {
                    tvSFHG.setText("可回购");
                }
            } else {
                tvSFHG.setText("不可回购");
            }
        } else {
            // Same logic as the party-B branch, reading the party-A fields.
            double partyADeposit = Double.parseDouble(contractDetailBean.getData().getPartyADeposit());
            tvBZJ.setText(NumberUtil.roundUp(partyADeposit, 2) + "元");
            double partyAFloatDeposit = Double.parseDouble(contractDetailBean.getData().getPartyAFloatDeposit());
            tvFDBZJ.setText(NumberUtil.roundUp(partyAFloatDeposit, 2) + "元");
            tvKZRSL.setText(contractDetailBean.getData().getMay_assigned_num_a() + "吨");
            tvZZZRSL.setText(contractDetailBean.getData().getConduct_assigned_num_a() + "吨");
            tvZRWCSL.setText(contractDetailBean.getData().getComplete_assigned_num_a() + "吨");
            int noAllot = (int) Double.parseDouble(contractDetailBean.getData().getComplete_assigned_num_a());
            int succAllot = (int) Double.parseDouble(contractDetailBean.getData().getConduct_assigned_num_a());
            if (contractDetailBean.getData().getState().equals("0")){
                if (noAllot > 0 && succAllot > 0){
                    tvSFHG.setText("删除正在转让的订单后可回购");
                } else {
                    tvSFHG.setText("可回购");
                }
            } else {
                tvSFHG.setText("不可回购");
            }
        }
        tvHTSL.setText(contractDetailBean.getData().getCon_num() + "吨");
        tvPrice.setText(contractDetailBean.getData().getDeliveryPrice() + "元/吨");
        // The start and end values are given to new Date as epoch milliseconds and joined with
        // "~".
        tvJHSJ.setText(sdf.format(new Date(contractDetailBean.getData().getDeliveryTimeStart()))
                + "~"
                + sdf.format(new Date(contractDetailBean.getData().getDeliveryTimeEnd())));

        // States "1" and "2" share one placeholder, and "3" has its own. State "4" shows
        // realityNum if present, or its own placeholder. State "5" and every other state behave
        // alike, showing realityNum or a waiting-for-entry placeholder.
        String state = contractDetailBean.getData().getState();
        if (state.equals("1") || state.equals("2")){
            tvZSSL.setText("还没进入交货期");
        } else if (state.equals("3")){
            tvZSSL.setText("还没开始交货");
        } else if (state.equals("4")){
            if (TextUtils.isEmpty(contractDetailBean.getData().getRealityNum())){
                tvZSSL.setText("还没交货完成");
            } else {
                tvZSSL.setText(contractDetailBean.getData().getRealityNum());
            }
        } else if (state.equals("5")){
            if (TextUtils.isEmpty(contractDetailBean.getData().getRealityNum())){
                tvZSSL.setText("等待录入真实数量");
            } else {
                tvZSSL.setText(contractDetailBean.getData().getRealityNum());
            }
        } else {
            if (TextUtils.isEmpty(contractDetailBean.getData().getRealityNum())){
                tvZSSL.setText("等待录入真实数量");
            } else {
                tvZSSL.setText(contractDetailBean.getData().getRealityNum());
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Only the back row is registered here, so closing the screen is the only action.
        switch (view.getId()){
            case R.id.ll_back:
                finish();
                break;
        }
    }

    /**
     * Converts the raw detail response into ContractDetailBean with a fresh Gson instance on each
     * call.
     */
    private ContractDetailBean contractDetailBean(String result) {
        Gson gson = new Gson();
        return gson.fromJson(result, ContractDetailBean.class);
    }
}
