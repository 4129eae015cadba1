/*
 * Lets the user request a deposit or a withdrawal for the trading account. The field type holds
 * the mode: "1" for deposit, which is the default, and "0" for withdrawal, switched by the two tab
 * rows. The available-fund figure is cached in tvKYZJ from the same user query that
 * FundDetailActivity makes. It is fetched at creation and fetched again when a withdrawal finds it
 * empty. Confirm validates the amount, then opens a dialog showing the stored trade id and the
 * amount. That dialog's confirm posts the request, and a successful reply clears the amount field.
 */
package com.brilaria.yumi.apps.activity.goodsbuysaleactivity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.brilaria.yumi.apps.base.BaseActivity;
import com.brilaria.yumi.apps.bean.CommResultBean;
import com.brilaria.yumi.apps.bean.FundDetailBean;
import com.brilaria.yumi.apps.utils.DisplayUtils;
import com.brilaria.yumi.apps.utils.SharedPreferencesUtil;
import com.brilaria.yumi.apps.view.CustomDialog;
import com.brilaria.zhiying.yumi.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class FundOperate extends BaseActivity implements View.OnClickListener {
    private LinearLayout llBack;
    /**
     * Set in onCreate so other screens can reach the live instance; cleared in onDestroy.
     */
    public static FundOperate instance;
    private TextView tvCashInOut;
    private EditText etMoney;
    private TextView tvSure;
    /**
     * type is sent as is_in_gold. tvKYZJ is a String, not a view: it holds the available funds as
     * text and stays null until a user query succeeds.
     */
    private String type = "1", tvKYZJ;
    private TextView tvCashIn, tvCashOut;
    private View viewIn, viewOut;
    private LinearLayout llIn, llOut, llTop;
    private TextView tvTips;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        setContentView(R.layout.activity_fund_operate);
        updateStatusBarColor(getResources().getColor(R.color.black_2b));
        initView();
        getCanUse();

    }

    @Override
    protected void onDestroy() {
        // Only the instance that is still registered clears the static reference. An older screen
        // being destroyed after a newer one was created leaves the newer reference in place.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    private void initView() {
        tvCashInOut = (TextView) findViewById(R.id.tv_cash_in_out);
        etMoney = (EditText) findViewById(R.id.et_money);
        tvSure = (TextView) findViewById(R.id.tv_sure);

        tvCashIn = (TextView) findViewById(R.id.tv_cash_in);
        tvCashOut = (TextView) findViewById(R.id.tv_cash_out);
        viewIn = findViewById(R.id.v_in);
        viewOut = findViewById(R.id.v_out);
        llIn = (LinearLayout) findViewById(R.id.ll_in);
        llOut = (LinearLayout) findViewById(R.id.ll_out);
        llTop = (LinearLayout) findViewById(R.id.ll_top);

        tvTips = (TextView) findViewById(R.id.tv_tips);
        llBack = (LinearLayout) findViewById(R.id.ll_back);
        llBack.setOnClickListener(this);
        llOut.setOnClickListener(this);
        llIn.setOnClickListener(this);
        llTop.setOnClickListener(this);
        tvSure.setOnClickListener(this);
        tvCashInOut.setOnClickListener(this);

    }

    /**
     * Refreshes tvKYZJ. A reply that parses but reports failure leaves the previous value
     * unchanged. A network error only shows a toast.
     */
    private void getCanUse() {
        String token = SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.TRADETOKEN);
        OkHttpUtils.post().url("http://spot.example:8085/spot/user")
                .addParams("token", token)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showCusToast("获取可用资金失败!");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        FundDetailBean bean = fundDetailBean(response);
                        if (bean.isSuccess()) {
                            tvKYZJ = bean.getData().getFund();
                        }
                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_cash_in_out:
                Intent intent = new Intent(this, CashInOutRecordActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_top:
                callPhone();
                break;
            // Deposit tab: clears the amount and sets type to "1". It also highlights the deposit
            // label and shows the hotline row and the tips text that the withdrawal tab hides.
            case R.id.ll_in:
                etMoney.setText("");
                etMoney.setHint("申请金额（单位:元 精度:分）0.00");
                type = "1";
                tvCashIn.setTextColor(getResources().getColor(R.color.red_e));
                tvCashOut.setTextColor(getResources().getColor(R.color.black_2b));
                viewIn.setVisibility(View.VISIBLE);
                viewOut.setVisibility(View.INVISIBLE);
                llTop.setVisibility(View.VISIBLE);
                tvTips.setVisibility(View.VISIBLE);
                break;
            case R.id.ll_out:
                etMoney.setText("");
                // The hint copies the cached fund figure at the moment of the tap. A later refresh
                // of tvKYZJ does not update a hint that is already shown.
                etMoney.setHint("出金金额 （可用资金:" + tvKYZJ + ")");
                type = "0";
                tvCashIn.setTextColor(getResources().getColor(R.color.black_2b));
                tvCashOut.setTextColor(getResources().getColor(R.color.red_e));
                viewOut.setVisibility(View.VISIBLE);
                viewIn.setVisibility(View.INVISIBLE);
                llTop.setVisibility(View.GONE);
                tvTips.setVisibility(View.GONE);
                break;
            case R.id.tv_sure:
                // The empty-amount check runs for both modes before any mode-specific validation.
                if (TextUtils.isEmpty(etMoney.getText().toString())) {
                    showCusToast("请输入金额!");
                    return;
                }
                // Only withdrawals are compared with the available funds. Deposits skip this block
                // and the typed text goes to the confirm dialog unchanged.
                if (type.equals("0")) {
                    // With no cached figure, the query is started again and this press ends. The
                    // user has to press confirm again once the reply has arrived.
                    if (TextUtils.isEmpty(tvKYZJ)) {
                        showCusToast("获取可用资金失败!");
                        getCanUse();
                        return;
                    }
                    try {
                        // The comparison is strict. For example, with funds "100.00", an input of
                        // "150.5" gives 150.5 > 100.0 and is refused, while "100" gives 100.0 >
                        // 100.0, which is false, and is allowed.
                        if (Double.parseDouble(etMoney.getText().toString()) > Double.parseDouble(tvKYZJ)) {
                            showCusToast("可用资金不足!!!");
                            return;
                        }
                    } catch (NumberFormatException e) {
                        showCusToast("请输入正确金额!");
                        return;
                    }
                }
                // This is the last case of the switch, so no break is needed after it.
                showMsgDialog(etMoney.getText().toString());
        }
    }


    /**
     * Shows a custom dialog with the hotline number. Its confirm uses ACTION_DIAL, which opens the
     * dialer with the number filled in and does not place the call itself.
     */
    private void callPhone() {
        final CustomDialog dialog = new CustomDialog(this, R.style.dialog);
        View view = View.inflate(this, R.layout.me_callphone_dialog, null);
        final TextView tv_sure = (TextView) view.findViewById(R.id.tv_sure);
        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        TextView tv_phonenum = (TextView) view.findViewById(R.id.tv_phonenum);
        tv_phonenum.setText("0000-12345678");
        tv_cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tv_sure.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + "0000-12345678"));
                startActivity(intent);
            }
        });
        dialog.setContentView(view);
        dialog.show();
    }

    private void showMsgDialog(final String money) {
        // The trade id is read once here. The same value is shown in the dialog and later sent as
        // userid, so both always match.
        final String code = SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.XHTRADEID);
        LayoutInflater factory = LayoutInflater.from(this);
        View view = factory.inflate(R.layout.cash_in_out_dialog, null);
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        Rect frame = new Rect();
        window.getDecorView().getWindowVisibleDisplayFrame(frame);
        // Sets the width to 300 dp converted to pixels. lp is the window's own attribute object,
        // and the change is applied through setAttributes before the dialog is shown.
        lp.width = DisplayUtils.dip2px(FundOperate.this, 300);
        TextView tv_pay_type_title = (TextView) dialog.findViewById(R.id.tv_pay_type_title);
        TextView tv_trade_code = (TextView) dialog.findViewById(R.id.tv_trade_code);
        TextView tv_price = (TextView) dialog.findViewById(R.id.tv_price);
        TextView tv_cancel = (TextView) dialog.findViewById(R.id.tv_cancel);
        final TextView tv_sure = (TextView) dialog.findViewById(R.id.tv_sure);

        window.setWindowAnimations(R.style.my_bottom_dialog_anim);
        // The title follows the mode as it is when the dialog opens: "0" reads as a withdrawal,
        // and any other value as a deposit.
        if (type.equals("0")) {
            tv_pay_type_title.setText("申请出金");
        } else {
            tv_pay_type_title.setText("申请入金");
        }

        tv_trade_code.setText(code);
        tv_price.setText(money);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setAttributes(lp);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        tv_cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Confirm does not close the dialog itself. It stays open until the request succeeds or
        // fails on the network, and a server-side refusal leaves it open with the message toast,
        // so the user can press again.
        tv_sure.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                sentApplyData(money, code, dialog);
            }
        });
    }

    /**
     * The amount and trade id are passed in from the dialog, while type and the token are read
     * when the request is built. is_locked is always "0".
     */
    private void sentApplyData(String money, final String code, final Dialog dialog) {
        String token = SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.TRADETOKEN);
        OkHttpUtils.post().url("http://spot.example:8085/spot/inOutGold/edit?").addParams("token", token)
                .addParams("userid", code)
                .addParams("price", money)
                .addParams("is_in_gold", type)
                .addParams("is_locked", "0")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showCusToast("提交失败，请重试!");
                        // On a network error the dialog is closed and the amount field is kept, so
                        // the user can submit it again.
                        dialog.dismiss();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        CommResultBean commResultBean = commResultBean(response);
                        // Success clears the amount field and closes the dialog. The cached
                        // available-fund figure is not refreshed here.
                        if (commResultBean.isSuccess()) {
                            etMoney.setText("");
                            showCusToast("提交成功");
                            dialog.dismiss();
                        } else {
                            showCusToast(commResultBean.getMessage());
                        }
                    }
                });
    }


    /**
     * Parses the submit reply into CommResultBean. Only its success flag and message are used by
     * the caller.
     */
    private CommResultBean commResultBean(String response) {
        Gson gson = new Gson();
        CommResultBean bean = gson.fromJson(response, CommResultBean.class);
        return bean;
    }

    /**
     * Parses the user query reply, the same mapping FundDetailActivity uses. The caller reads only
     * the fund value from it.
     */
    private FundDetailBean fundDetailBean(String response) {
        Gson gson = new Gson();
        FundDetailBean bean = gson.fromJson(response, FundDetailBean.class);
        return bean;
    }

}
