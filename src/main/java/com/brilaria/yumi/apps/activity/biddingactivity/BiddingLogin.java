package com.brilaria.yumi.apps.activity.biddingactivity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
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

import com.alibaba.fastjson.JSONObject;
import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.Gson;
import com.brilaria.yumi.apps.base.BaseActivity;
import com.brilaria.yumi.apps.bean.BiddingLoginBean;
import com.brilaria.yumi.apps.bean.CommResultBean;
import com.brilaria.yumi.apps.bean.TradeLoginBean;
import com.brilaria.yumi.apps.bean.UpdatePwdBean;
import com.brilaria.yumi.apps.utils.EventBusEntity;
import com.brilaria.yumi.apps.utils.HttpUtils;
import com.brilaria.yumi.apps.utils.ModelUtils;
import com.brilaria.yumi.apps.utils.SharedPreferencesUtil;
import com.brilaria.yumi.apps.utils.StringUtil;
import com.brilaria.yumi.tools.Log;
import com.brilaria.zhiying.yumi.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

/**
 * Logs a user into the bidding trade system in two network steps that follow one another through
 * callbacks. The login button first verifies the account and password against the trading service.
 * If the response demands a password change, a dialog collects old and new passwords and posts the
 * change. Otherwise the same credentials go to the bidding servlet. On a successful bind the ids
 * are saved to SharedPreferences, BiddingActivity is started, a log of the exchange is sent and
 * this screen finishes. A loading dialog spans each request and every callback hides it.
 */
public class BiddingLogin extends BaseActivity implements View.OnClickListener{

    private LinearLayout llBack;
    private EditText etAccount;
    private EditText etPwd;
    private TextView tvTradeLogin;
    private TextView tvYS;
    /**
     * Read once from the launching Intent's "type" extra and passed on unchanged to
     * BiddingActivity after a successful bind. It may be null if the extra is absent.
     */
    private String  tradeType;

    /**
     * The layout must be set before initView, because initView looks up views by id and would get
     * nulls otherwise.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trade_login);
        initView();
    }

    private void initView() {
        tvYS = findViewById(R.id.tv_ys);
        llBack = findViewById(R.id.ll_back);
        llBack.setOnClickListener(this);
        etAccount = findViewById(R.id.et_account);
        etPwd = findViewById(R.id.et_pwd);
        tvTradeLogin = findViewById(R.id.tv_login);
        tvTradeLogin.setOnClickListener(this);
        tvYS.setOnClickListener(this);
        tradeType = getIntent().getStringExtra("type");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_login://登录

                // The progress dialog is shown before validation, so each early return below must
                // hide it again or it would stay on screen.
                showNetLoadingProgressDialog(null);

                String account = etAccount.getText().toString().trim();
                String pwd = etPwd.getText().toString().trim();

                // Values are trimmed first, so whitespace-only input counts as empty.
                if (TextUtils.isEmpty(account)) {
                    hideNetLoadingProgressDialog();
                    showCusToast("交易账号不能为空!");
                    return;
                }
                if (TextUtils.isEmpty(pwd)) {
                    hideNetLoadingProgressDialog();
                    showCusToast("交易密码不能为空!");
                    return;
                }
                // This call is asynchronous and returns at once. The input-type and cursor lines
                // below therefore run before any server response arrives.
                verifyTradeAcontPWD(account,pwd);
                // On EMUI, ColorOS (OPPO), MIUI and vivo on Android O or later, the field is set
                // to plain text and then given the password transformation again, which keeps the
                // characters masked. Other devices skip this.
                if (ModelUtils.isEMUI() || ModelUtils.isOPPO() || ModelUtils.isMIUI() || (ModelUtils.isVIVO() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)) {
                    etPwd.setInputType(InputType.TYPE_CLASS_TEXT);
                    etPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }//适配各类机型，第一次切换密文、明文的时候，需要调用两个方法
                // Puts the cursor at the end of the text. Resetting the input type can move it.
                etPwd.setSelection(etPwd.getText().toString().length());
                break;
            case R.id.tv_ys:
                Intent intent1 = new Intent(this,YanShiBiddingActivity.class);
                startActivity(intent1);
                break;
        }
    }

    /**
     * Second login step, reached only when verifyTradeAcontPWD succeeds without a required
     * password change. It posts a fastjson body with the P302022 transaction name, the account,
     * the raw password and the mobile login type.
     */
    private void  tradeBind(String acount , String pwd){

        JSONObject jsonObject = new JSONObject();
        jsonObject.put("PTN","P302022");
        jsonObject.put("UN",acount);
        jsonObject.put("PWD",pwd);
        jsonObject.put("LT","mobile");
        HttpUtils.doHttpReqeust("POST", "http://bidding.example:40299/priceranking-frontend-trade/mobileHttpServlet", jsonObject.toString(), new HttpUtils.StringCallback() {
            @Override
            public void onSuccess(String string) {
                hideNetLoadingProgressDialog();
                Log.e("BiddingLogin","onSuccess");
                BiddingLoginBean data = biddingLoginBean(string);
                // Only RESULT "1" counts as success. Any other value shows the server's MSG, and
                // the user stays on this screen.
                if (data.getRETURNRESULT().getRESULT().equals("1")) {
                    SharedPreferencesUtil.getinstance(BiddingLogin.this)
                            .setString(SharedPreferencesUtil.RETCODE, data.getRETURNRESULT().getRETCODE());
                    // UID must be stored before sentLog runs, because sentLog reads it back from
                    // SharedPreferences as createUser.
                    SharedPreferencesUtil.getinstance(BiddingLogin.this)
                            .setString(SharedPreferencesUtil.UID, data.getRETURNRESULT().getU());
                    showCusToast("登录成功!");
                    Intent intent = new Intent(BiddingLogin.this,BiddingActivity.class);
                    intent.putExtra("type",tradeType);
                    startActivity(intent);
                    // The logged request is rebuilt with the MD5 hash of the password in place of
                    // the raw value sent to the server.
                    String md5Pwd = StringUtil.md5(pwd);
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("PTN", "P302022");
                    jsonObject.put("UN", acount);
                    jsonObject.put("PWD",md5Pwd);
                    jsonObject.put("LT", "mobile");
                    sentLog(string,jsonObject);
                    // Posts code 1001 on the default EventBus before finishing, so any registered
                    // subscriber sees it while this activity is still alive.
                    EventBus.getDefault().post(new EventBusEntity(1001, "finish()"));
                    finish();
                }else {
                    showCusToast(data.getRETURNRESULT().getMSG());
                }
            }

            @Override
            public void onFaileure(int code, Exception e) {
                hideNetLoadingProgressDialog();
                Log.e("BiddingLogin","onFaileure: "+e.getMessage());
                showCusToast("网络异常，请稍后重试!");
            }
        });

    }

    /**
     * First login step: it posts the stored token together with the trader id and password. Its
     * callback either opens the password-change dialog or goes on to tradeBind with the same
     * credentials.
     */
    private void verifyTradeAcontPWD( final String TRADER_ID, final String PASSWORD) {
        String token = SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.TOKEN);
        OkHttpUtils.post().url("http://trading.example:8081/trade/trade/login?").addParams("token",token)
                .addParams("TRADER_ID",TRADER_ID).addParams("PASSWORD", PASSWORD).build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        hideNetLoadingProgressDialog();
                        showCusToast("网络异常，请稍后重试!");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        hideNetLoadingProgressDialog();
                        TradeLoginBean data = tradeLoginBean(response);

                        // A Chg_PWD of "1" means the password must be changed before binding. The
                        // returned retcode is passed to the dialog as the session id, which
                        // updatePwd later sends as SESSION_ID.
                        if (data.isSuccess()) {
                            if (data.getData().getResult().getChg_PWD().equals("1")) {
                                String retcode = data.getData().getResult().getRetcode();
                                showTradeAcountResetPWDDaliog(TRADER_ID,retcode);
                            }else {
                                tradeBind(TRADER_ID,PASSWORD);
                            }
                        }else {
                            showCusToast(data.getMessage());
                        }
                    }
                });

    }

    /**
     * Gson throws JsonSyntaxException on malformed JSON, and that exception would escape the
     * response callback.
     */
    private TradeLoginBean tradeLoginBean(String json) {
        Gson gson = new Gson();

        TradeLoginBean tradeLoginBean = gson.fromJson(json, TradeLoginBean.class);

        return tradeLoginBean;
    }

    //交易账号修改密码
    private void showTradeAcountResetPWDDaliog(final String account, final String sessionID) {
        // The dialog closes on an outside touch, which drops the entered passwords without a
        // request.
        View inflate = LayoutInflater.from(this).inflate(R.layout.dialog_acount_pwd_reset,null);

        final Dialog mCameraDialog = new Dialog(this);
        mCameraDialog.setContentView(inflate);
        mCameraDialog.setCanceledOnTouchOutside(true);
        Window window = mCameraDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        Rect rect = new Rect();
        View view = window.getDecorView();
        view.getWindowVisibleDisplayFrame(rect);
        // 300dp is converted to pixels by dip2px. The width only takes effect when setAttributes
        // applies lp below.
        lp.width = this.dip2px(this,300);
        final Button btn_cancle = mCameraDialog.findViewById(R.id.btn_t_acount_pwd_cancle);
        final Button btn_submit = mCameraDialog.findViewById(R.id.btn_t_acount_pwd_submit);
        final TextInputEditText te_old_PWD = mCameraDialog.findViewById(R.id.et_acount_old_pwd);
        final TextInputEditText te_new_PWD = mCameraDialog.findViewById(R.id.et_acount_new_pwd);
        final TextInputEditText te_new_again_PWD = mCameraDialog.findViewById(R.id.et_acount_new_again_pwd);

        // 设置Dialog出现和隐藏的动画（可在res/styles.xml中自定义style）
        window.setWindowAnimations(R.style.my_bottom_dialog_anim);
        //将属性设置给窗体
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setAttributes(lp);
        mCameraDialog.setCanceledOnTouchOutside(true);//外部点击取消
        mCameraDialog.show();

        btn_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCameraDialog.dismiss();
            }
        });

        // Checks run in this order: old password, new password, confirmation, then equality. Each
        // must be at least 6 characters after trimming, and the first failing check shows its
        // toast and stops. The dialog closes and the request starts only when all checks pass.
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String oldPWD = te_old_PWD.getText().toString().trim();
                if (TextUtils.isEmpty(oldPWD)||oldPWD.length()<6) {
                    showCusToast("不得小于6位，请输入正确格式的初始交易密码!");
                    return;
                }
                final String newPWD   = te_new_PWD.getText().toString().trim();
                if (TextUtils.isEmpty(newPWD)||newPWD.length()<6) {
                    showCusToast("不得小于6位，请输入正确格式的新交易密码!");
                    return;
                }
                final String newPWDAgain = te_new_again_PWD.getText().toString().trim();
                if (TextUtils.isEmpty(newPWDAgain)||newPWDAgain.length()<6) {
                    showCusToast("不得小于6位，请再次输入正确格式的新交易密码!");
                    return;
                }
                if (!newPWD.equals(newPWDAgain)) {
                    showCusToast("两次新交易密码不一致!");
                    return;
                }
                mCameraDialog.dismiss();
                showNetLoadingProgressDialog(null);
                updatePwd(account, sessionID, oldPWD, newPWD);
            }
        });
    }

    /**
     * Posts the password change using the stored token and the session id from the verification
     * step. On success only the password field is cleared, so the user has to enter the new
     * password and tap login again. On a network error the loading dialog is hidden without a
     * toast.
     */
    private void updatePwd(String account, String sessionID, String oldPWD, String newPWD) {
        String token = SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.TOKEN);

        OkHttpUtils.post().url("http://trading.example:8081/trade/trade/changePassword?").addParams("token",token)
                .addParams("TRADER_ID",account).addParams("SESSION_ID",sessionID)
                .addParams("OLD_PASSWORD",oldPWD).addParams("NEW_PASSWORD",newPWD).build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        hideNetLoadingProgressDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        hideNetLoadingProgressDialog();
                    UpdatePwdBean data=  updatePwdBean(response);
                        if (data.isSuccess()) {
                            showCusToast("修改成功，请去登录!");
                            etPwd.setText("");

                        }else {
                            showCusToast(data.getMessage());
                        }
                    }
                });
    }

    private UpdatePwdBean updatePwdBean(String json) {
        Gson gson = new Gson();

        UpdatePwdBean updatePwdBean = gson.fromJson(json, UpdatePwdBean.class);

        return updatePwdBean;
    }

    /**
     * Uses the screen density, e.g. 300dp at density 2.0 gives 600px. The int cast drops any
     * fraction.
     */
    private int dip2px(Context context, float dpValue) {
        return (int) TypedValue.
                applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, context.getResources().getDisplayMetrics());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Sends the bind request (with the hashed password) and the raw response to the logging
     * endpoint, tagged with the token and the just-stored UID. Network errors are ignored.
     */
    private void sentLog(String rep, JSONObject req) {
        String token = SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.TOKEN);
        String uid = SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.UID);

        OkHttpUtils.post().url("http://logging.example:8086/bid/log?").addParams("token",token)
                .addParams("createUser",uid).addParams("req",req.toString()).addParams("rep",rep)
                .build().execute(new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                resultData(response);
            }

            @Override
            public void onError(Call call, Exception e, int id) {

            }
        });
    }

    /**
     * Parses the body and then finishes the activity whatever the parsed content is.
     */
    private void  resultData(String json){
        commResultBean(json);
        finish();
    }

    private CommResultBean commResultBean(String json) {
        Gson gson = new Gson();

        CommResultBean resultBean = gson.fromJson(json, CommResultBean.class);
        return resultBean;
    }

    /**
     * Parsed with Gson like the other beans. A body without RETURNRESULT leaves that field null,
     * and tradeBind dereferences it directly.
     */
    private BiddingLoginBean biddingLoginBean(String json) {
        Gson gson = new Gson();
        BiddingLoginBean biddingLoginBean = gson.fromJson(json, BiddingLoginBean.class);
        return biddingLoginBean;
    }
}
