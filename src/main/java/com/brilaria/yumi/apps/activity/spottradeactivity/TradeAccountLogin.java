/*
 * Logs in to one trading account, whose id arrives in the launching intent, and stores the
 * resulting session. The commit button posts the id, the entered password and a stored token to a
 * login endpoint, and Gson parses the JSON reply into a TradeLoginBean. When the result's Chg_PWD
 * flag is "1", a dialog asks for the old password and the new one twice, and updatePwd posts them
 * with the session id that the login returned. Only after that change succeeds is the session
 * saved. On either success path tradeLoginSuccess saves the session, trader id and the intent's
 * "img" and "name" extras, closes TradeAccountList if its instance is set, and finishes this
 * screen.
 */
package com.brilaria.yumi.apps.activity.spottradeactivity;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.Gson;
import com.brilaria.yumi.apps.base.BaseActivity;
import com.brilaria.yumi.apps.bean.TradeLoginBean;
import com.brilaria.yumi.apps.bean.UpdatePwdBean;
import com.brilaria.yumi.apps.utils.ModelUtils;
import com.brilaria.yumi.apps.utils.SharedPreferencesUtil;
import com.brilaria.yumi.apps.utils.TradeUtils;
import com.brilaria.zhiying.yumi.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class TradeAccountLogin extends BaseActivity implements View.OnClickListener {

    private TextView titleName;
    private EditText etTradePwd;
    private TextView loginTrade;
    private LinearLayout llBack;
    /**
     * Trader id from the "TRADER_ID" extra, or null when the extra is missing; it is shown as the
     * title and sent in both requests.
     */
    private String ids;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trade_account_login);
        // Read before initView, because initView puts it in the title view.
        ids = getIntent().getStringExtra("TRADER_ID");
        initView();
    }

    private void initView() {
        titleName = findViewById(R.id.trade_id);
        etTradePwd = findViewById(R.id.et_trade_pwd);
        llBack = findViewById(R.id.ll_back);
        loginTrade = findViewById(R.id.tv_trade_commit);
        llBack.setOnClickListener(this);
        loginTrade.setOnClickListener(this);
        titleName.setText(ids);
    }

    /**
     * Posts the login. pwd is the trimmed, non-empty text that onClick passed in. A transport
     * failure only shows a toast, and any reply body goes to prodctData.
     */
    private void initData(final String pwd) {
        String token = SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.TOKEN);
        OkHttpUtils
                .post()
                .url("http://trade.example:8081/trade/trade/login?")
                .addParams("token",token)
                .addParams("TRADER_ID",ids)
                .addParams("PASSWORD",pwd)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showCusToast("网络异常，请稍后重试!");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        prodctData(response,ids);

                    }
                });
    }

    /**
     * Handles the login reply in three ways. On success with Chg_PWD "1", it opens the reset
     * dialog and passes Retcode along as the session id. On any other success, it stores Retcode
     * as the session. On failure, it shows the server's message.
     */
    private void prodctData(String json,String ids){
        TradeLoginBean tradeLoginBean = tradeLoginBean(json);
        if (tradeLoginBean.isSuccess()) {
            if (tradeLoginBean.getData().getResult().getChg_PWD().equals("1")) {
                showTradeAcountResetPWDDaliog(tradeLoginBean.getData().getResult().getRetcode());
            }else {
                showCusToast("登录成功!");
                tradeLoginSuccess(tradeLoginBean.getData().getResult().getRetcode());
            }
        }else {
            showCusToast(tradeLoginBean.getMessage());
        }
    }
    /**
     * Saves all four preference values before closing anything. It also sets
     * TradeUtils.lastClickTime to 0. If TradeAccountList.instance is set, that screen is finished
     * too, so both screens close together.
     */
    private  void tradeLoginSuccess(String sessionID) {
        SharedPreferencesUtil.getinstance(this).setString(SharedPreferencesUtil.SESSION_ID,sessionID);
        SharedPreferencesUtil.getinstance(this).setString(SharedPreferencesUtil.TRADER_ID,ids);
        SharedPreferencesUtil.getinstance(this).setString(SharedPreferencesUtil.COMPANYIMG,getIntent().getStringExtra("img"));
        SharedPreferencesUtil.getinstance(this).setString(SharedPreferencesUtil.COMPANYNAME,getIntent().getStringExtra("name"));
        TradeUtils.lastClickTime = 0;
        if (TradeAccountList.instance != null) {
            TradeAccountList.instance.finish();
        }
        finish();
    }

    private void showTradeAcountResetPWDDaliog(final String sessionID) {
       final View view = LayoutInflater.from(this).inflate(R.layout.dialog_acount_pwd_reset,null );
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        final Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        Rect rect = new Rect();
        View decorView = window.getDecorView();
        decorView.getWindowVisibleDisplayFrame(rect);
        // Converts 300dp to pixels for the dialog width, so on a display with density 3.0 the
        // width is 900px.
        params.width = dip2px(this,300);

        Button btCancle = dialog.findViewById(R.id.btn_t_acount_pwd_cancle);
        Button btSubmit = dialog.findViewById(R.id.btn_t_acount_pwd_submit);
        final TextInputEditText te_old_PWD = dialog.findViewById(R.id.et_acount_old_pwd);
        final TextInputEditText te_new_PWD = dialog.findViewById(R.id.et_acount_new_pwd);
        final TextInputEditText te_new_again_PWD = dialog.findViewById(R.id.et_acount_new_again_pwd);


        window.setWindowAnimations(R.style.my_bottom_dialog_anim);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        // Applied after the width and gravity were set on params, so those values take effect when
        // the dialog shows.
        window.setAttributes(params);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();


        btCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        btSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks run in order: old password, new password, repeated password, each needing
                // at least 6 characters after trimming, and then the two new ones must match. The
                // first failing check shows a toast and returns, leaving the dialog open. For
                // example, "12345 " trims to 5 characters and is rejected.
                final String oldPwdInput = te_old_PWD.getText().toString().trim();

                if (TextUtils.isEmpty(oldPwdInput) || oldPwdInput.length() < 6) {
                    showCusToast("不得小于6位，请输入正确格式的初始交易密码!");
                    return;
                }

                final String newPwdInput = te_new_PWD.getText().toString().trim();
                if (TextUtils.isEmpty(newPwdInput) || newPwdInput.length() < 6) {
                    showCusToast("不得小于6位，请输入正确格式的新交易密码!");
                    return;
                }

                final String newAgainPwdInput = te_new_again_PWD.getText().toString().trim();
                if (TextUtils.isEmpty(newAgainPwdInput) || newAgainPwdInput.length() < 6) {
                    showCusToast("不得小于6位，请再次输入正确格式的新交易密码!");
                    return;
                }

                if (!newPwdInput.equals(newAgainPwdInput)) {
                    showCusToast("两次新交易密码不一致!");
                    return;
                }
                // The dialog closes and the loading indicator appears before the request starts,
                // and both callbacks in updatePwd hide that indicator.
                dialog.dismiss();
                showNetLoadingProgressDialog(null);

                updatePwd(sessionID, oldPwdInput, newPwdInput);
            }
        });
    }

    /**
     * Posts the password change, using the Retcode from login as SESSION_ID. On success it calls
     * tradeLoginSuccess with that same sessionID, so the stored session is the one that login
     * issued. A failure leaves nothing stored.
     */
    private void updatePwd(final String sessionID, String oldPwd, String newPwd) {
        String token = SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.TOKEN);
        OkHttpUtils
                .post()
                .url("http://trade.example:8081/trade/trade/changePassword?")
                .addParams("token",token)
                .addParams("TRADER_ID",ids)
                .addParams("SESSION_ID",sessionID)
                .addParams("OLD_PASSWORD",oldPwd)
                .addParams("NEW_PASSWORD",newPwd)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        hideNetLoadingProgressDialog();
                        showCusToast("网络异常，密码未修改!");
                    }

                    @Override
                    public void onResponse(String response, int id) {

                        hideNetLoadingProgressDialog();
                        UpdatePwdBean updatePwdBean = updatePwdBean(response);
                        if (updatePwdBean.isSuccess()) {
                            showCusToast("修改成功!");
                            tradeLoginSuccess(sessionID);
                        } else {
                            showCusToast(updatePwdBean.getMessage());
                        }
                    }
                });
    }
    /**
     * Parses the change-password reply. updatePwd reads only its success flag and message from it.
     */
    private UpdatePwdBean updatePwdBean(String json){
        Gson gson = new Gson();
        UpdatePwdBean updatePwdBean = gson.fromJson(json, UpdatePwdBean.class);
        return updatePwdBean;
    }

    /**
     * applyDimension multiplies the dp value by the display density, and the int cast drops any
     * fraction, so 300dp at density 2.625 gives 787.5, which becomes 787.
     */
    private int dip2px(Context context,float dpValue){ //dp转换成px
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, context.getResources().getDisplayMetrics());
    }

    @Override
    public void onClick(View view) {
        // Dispatches by view id: the back row finishes the screen, and the commit label starts a
        // login.
        int i = view.getId();
        if (i == R.id.ll_back) {
            finish();

        } else if (i == R.id.tv_trade_commit) {
            String s = etTradePwd.getText().toString().trim();
            if (TextUtils.isEmpty(s)) {
                showCusToast("请输入交易密码!");
                return;
            }
            // initData only queues the request, so the lines below run at once, before any reply
            // comes back.
            initData(s);
            // On EMUI, OPPO and MIUI devices, and on VIVO devices from API 26 up, the field's
            // input type is set again to plain text with password masking. The cursor is then
            // placed after the last character.
            if (ModelUtils.isEMUI() || ModelUtils.isOPPO() || ModelUtils.isMIUI() || (ModelUtils.isVIVO() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)) {
                etTradePwd.setInputType(InputType.TYPE_CLASS_TEXT);
                etTradePwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
            etTradePwd.setSelection(etTradePwd.getText().toString().length());

        }
    }

    /**
     * Only calls super, so nothing on this screen is refreshed when it resumes.
     */
    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Parses the login reply into a TradeLoginBean. prodctData reads its success flag, its
     * message, and the result's Chg_PWD and Retcode from it.
     */
    private TradeLoginBean tradeLoginBean(String json){
        Gson gson = new Gson();
        TradeLoginBean tradeLoginBean = gson.fromJson(json, TradeLoginBean.class);
        return tradeLoginBean;
    }
}
