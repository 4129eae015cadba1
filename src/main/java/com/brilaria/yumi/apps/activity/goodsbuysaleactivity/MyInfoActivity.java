/*
 * Shows a menu screen where each row opens another activity when tapped, plus a logout row that
 * asks for confirmation before posting the stored trade token and trader id to the logout
 * endpoint. Every tap goes through onClick, which switches on the view id. The logout path runs
 * logOutAccount (dialog), then sureLogOut (HTTP post), then processData on the response body. On
 * success, or when TradeUtils.xhIsLogin accepts the returned code, the three stored trade
 * preference values are blanked and the screen finishes.
 */
package com.brilaria.yumi.apps.activity.goodsbuysaleactivity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.brilaria.yumi.apps.activity.meactivity.CapitalActivity;
import com.brilaria.yumi.apps.base.BaseActivity;
import com.brilaria.yumi.apps.bean.CommResultBean;
import com.brilaria.yumi.apps.utils.SharedPreferencesUtil;
import com.brilaria.yumi.apps.utils.TradeUtils;
import com.brilaria.zhiying.yumi.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class MyInfoActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Static handle to the live screen, set in onCreate and cleared in onDestroy only if it still
     * points at this object.
     */
    public static MyInfoActivity instance;
    private LinearLayout llBack, llGoods, llContract, llFund, llFundOperate;
    private LinearLayout llApply, llBank, llAddress, llTalk, ll_report;
    private RelativeLayout rlLogOut;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_info);
        this.instance = MyInfoActivity.this;
        this.updateStatusBarColor(getResources().getColor(R.color.black_2b));
        initView();
    }

    /**
     * Looks up each menu row in activity_my_info and routes its taps to onClick. Every id must
     * exist in that layout, or findViewById returns null and the setOnClickListener call below
     * throws.
     */
    private void initView() {
        ll_report = (LinearLayout) findViewById(R.id.ll_report);
        // The method reference registers the same onClick handler that the other rows get through
        // this.
        ll_report.setOnClickListener(this::onClick);
        llBank = (LinearLayout) findViewById(R.id.ll_bank);
        llAddress = (LinearLayout) findViewById(R.id.ll_address);
        rlLogOut = (RelativeLayout) findViewById(R.id.rl_log_out);
        llApply = (LinearLayout) findViewById(R.id.ll_apply);
        llBack = (LinearLayout) findViewById(R.id.ll_back);
        llGoods = (LinearLayout) findViewById(R.id.ll_my_goods);
        llContract = (LinearLayout) findViewById(R.id.ll_contract);
        llFund = (LinearLayout) findViewById(R.id.ll_fund_detail);
        llFundOperate = (LinearLayout) findViewById(R.id.ll_fund_operate);
        llTalk = (LinearLayout) findViewById(R.id.ll_talk);

        llGoods.setOnClickListener(this);
        llContract.setOnClickListener(this);
        llFund.setOnClickListener(this);
        llFundOperate.setOnClickListener(this);
        llBack.setOnClickListener(this);
        llTalk.setOnClickListener(this);
        llApply.setOnClickListener(this);
        rlLogOut.setOnClickListener(this);
        llBank.setOnClickListener(this);
        llAddress.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Each case starts one screen without asking for a result, so this activity stays
        // underneath it and is shown again on back.
        switch (view.getId()) {
            case R.id.ll_back:
                this.finish();
                break;
            case R.id.ll_my_goods:
                startActivity(new Intent(MyInfoActivity.this, MyGoodsActivity.class));
                break;
            case R.id.ll_contract:
                startActivity( new Intent(MyInfoActivity.this, ContractActivity.class));
                break;

            case R.id.ll_report:
                // The report row reuses CapitalActivity and passes the string extra type = "3" for
                // that screen to read.
                startActivity( new Intent(MyInfoActivity.this, CapitalActivity.class).putExtra("type","3"));
                break;

            case R.id.ll_apply:
                startActivity( new Intent(MyInfoActivity.this, ApplyBackActivity.class));
                break;

            case R.id.ll_bank:
                startActivity(new Intent(MyInfoActivity.this, BankInfoActivity.class));
                break;

            case R.id.ll_talk:
                startActivity(new Intent(MyInfoActivity.this, TalkGoodsActivity.class));
                break;

            case R.id.ll_fund_detail:
                startActivity(new Intent(MyInfoActivity.this, FundDetailActivity.class));
                break;

            case R.id.ll_fund_operate:
                startActivity(new Intent(MyInfoActivity.this, FundOperate.class));
                break;

            case R.id.ll_address:
                startActivity(new Intent(MyInfoActivity.this, AddressInfoActivity.class));
                break;

            // Logging out is not immediate here; this only opens the confirmation dialog.
            case R.id.rl_log_out:
                logOutAccount();
                break;

            default:
                break;
        }
    }

    //退出账户
    private void logOutAccount() {
        // Builds the confirmation dialog from dialog_tip. Only the sure button goes on to
        // sureLogOut, while the close icon and the cancel button just dismiss it.
        final Dialog dialog = new Dialog(MyInfoActivity.this, R.style.dialog_Translucent_NoTitle);
        dialog.setContentView(R.layout.dialog_tip);
        dialog.setCancelable(true);
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        WindowManager wm = getWindowManager();
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        float width1 = dm.widthPixels;
        float width2 = getResources().getDimension(R.dimen.margin_270dp);
        // Uses the fixed margin_270dp width when it is under 90% of the screen, and otherwise 75%
        // of the screen. Example: if the dimension resolves to 810 px on an 800 px screen, 810 is
        // not under 720, so lp.width = 600.
        if ((int) width2 < width1 * 0.9) {
            lp.width = (int) width2;
        } else {
            lp.width = (int) (width1 * 0.75);
        }
        // Height follows the dialog's content.
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        TextView tvPayTypeTitle = (TextView) dialog.findViewById(R.id.tv_pay_type_title);
        TextView tv = (TextView) dialog.findViewById(R.id.tv_content);
        ImageView ivCancel = (ImageView) dialog.findViewById(R.id.iv_cancel);
        Button btnCancel = (Button) dialog.findViewById(R.id.btn_cancel);
        Button btnSure = (Button) dialog.findViewById(R.id.btn_sure);

        String content = "是否注销登录?";
        String title = "提示";
        tvPayTypeTitle.setText(title);
        tv.setText(content);
        ivCancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // sureLogOut only queues an asynchronous request, so the dialog closes without waiting for
        // the server's answer.
        btnSure.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                sureLogOut();
                dialog.dismiss();
            }

        });
        // This later call overrides the earlier setCancelable(true), so back presses and outside
        // taps no longer close the dialog; only its three controls do.
        dialog.setCancelable(false);
        dialog.show();
    }

    //确认退出账户
    private void sureLogOut() {
        // Reads the trade token and trader id saved in preferences; both go out as form parameters
        // of the logout post.
        String token = SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.TRADETOKEN);
        String xhTraderId = SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.XHTRADEID);
        OkHttpUtils.post().url("http://trade.example:8085/logout?")
                .addParams("token", token)
                .addParams("TRADER_ID", xhTraderId)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A network failure leaves the stored credentials untouched, so the user stays
                // logged in and can retry from the dialog.
                showCusToast("账户退出失败,请检查网络后重试");
            }

            @Override
            public void onResponse(String response, int id) {
              // The outcome is decided by the parsed body in processData, not by the HTTP status.
              processData(response);
            }
        });
    }

    /**
     * Has three outcomes. Success clears the trade credentials and closes the screen. An
     * expired-login code, as judged by TradeUtils.xhIsLogin, clears them the same way with a
     * different toast. Any other code only shows the server's message and keeps the session.
     * Clearing writes empty strings rather than removing the keys.
     */
    private void processData(String s) {
        CommResultBean commResultBean = commResultBean(s);
        if(commResultBean.isSuccess()){
            showCusToast("账户退出成功!");
            SharedPreferencesUtil.getinstance(MyInfoActivity.this).setString(SharedPreferencesUtil.TRADETOKEN,"");
            SharedPreferencesUtil.getinstance(MyInfoActivity.this).setString(SharedPreferencesUtil.XHTRADEID,"");
            SharedPreferencesUtil.getinstance(MyInfoActivity.this).setString(SharedPreferencesUtil.XHTRADESEID,"");
            finish();
        }else if(TradeUtils.xhIsLogin(commResultBean.getCode())){
            showCusToast("账号登录已失效,请重新登录");
            SharedPreferencesUtil.getinstance(MyInfoActivity.this).setString(SharedPreferencesUtil.TRADETOKEN,"");
            SharedPreferencesUtil.getinstance(MyInfoActivity.this).setString(SharedPreferencesUtil.XHTRADEID,"");
            SharedPreferencesUtil.getinstance(MyInfoActivity.this).setString(SharedPreferencesUtil.XHTRADESEID,"");
            finish();
        }else{
            showCusToast(commResultBean.getMessage().toString());
        }
    }

    private CommResultBean commResultBean(String s) {
        // Gson maps the JSON fields onto CommResultBean by name.
        CommResultBean commResultBean = new Gson().fromJson(s, CommResultBean.class);
        return commResultBean;
    }

    @Override
    protected void onDestroy() {
        // The identity check keeps a newer instance's handle if that instance was created before
        // this one is destroyed.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }
}
