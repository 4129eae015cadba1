/*
 * Shows the logged-in user's fund figures and handles logout against a trading servlet. onCreate
 * binds the views and then calls getData. getData posts the UID, RETCODE and PAID values from
 * shared preferences, and on a RESULT of "1" resultData fills four amount fields and their sign
 * labels. Logout runs in stages: a confirmation dialog, then sureLogOut's request, which on a
 * RETCODE of "0" clears the stored session keys and posts an EventBus event, then sentLog, which
 * reports the exchange and closes the screen. Both server replies are parsed by myCapitalBean into
 * the same bean type.
 */
package com.brilaria.yumi.apps.activity.biddingactivity;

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

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.brilaria.yumi.apps.activity.meactivity.CapitalActivity;
import com.brilaria.yumi.apps.base.BaseActivity;
import com.brilaria.yumi.apps.bean.MyCapitalBean;
import com.brilaria.yumi.apps.utils.EventBusEntity;
import com.brilaria.yumi.apps.utils.HttpUtils;
import com.brilaria.yumi.apps.utils.SharedPreferencesUtil;
import com.brilaria.yumi.tools.Log;
import com.brilaria.zhiying.yumi.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

/**
 * 我的资金
 */
public class MyCapitalActivity extends BaseActivity implements View.OnClickListener {

    /**
     * 返回按钮
     */
    private LinearLayout llBack;
    /**
     * 客户代码/码
     */
    private TextView tvNo;
    /**
     * Receives the OPF value from the fund reply.
     */
    private TextView tvCQYE;
    /**
     * 冻结资金
     */
    private TextView tvDJZJ;
    /**
     * Receives the OTF value from the fund reply; its sign label depends on PAID.
     */
    private TextView tvZJBH;
    /**
     * Set to "(+)" when PAID is "1" and to "(-)" otherwise.
     */
    private TextView TvZJBHName;
    /**
     * 可用资金
     */
    private TextView tvKYZJ;
    /**
     * 冻结资金Name
     */
    private TextView TvDJZJName;
    /**
     * Set to "(+)" whichever PAID value is stored.
     */
    private TextView TvCQYEName;
    /**
     * 报表
     */
    private LinearLayout ll_report;
    /**
     * 退出登录
     */
    private RelativeLayout logOut;

    /**
     * initView must run before getData, because the asynchronous reply writes straight into the
     * views that initView looks up.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_capital_detail);
        updateStatusBarColor(getResources().getColor(R.color.black_2b));
        initView();
        // Returns at once; the fields stay empty until the server answers with RESULT "1".
        getData();
    }

    /**
     * 初始化控件
     */
    private void initView() {
        ll_report = (LinearLayout) findViewById(R.id.ll_report);
        // Method reference to this activity's onClick, so it has the same effect as passing this.
        ll_report.setOnClickListener(this::onClick);
        TvCQYEName = (TextView) findViewById(R.id.tv_cqye_name);
        TvDJZJName = (TextView) findViewById(R.id.tv_djzj_name);
        TvZJBHName = (TextView) findViewById(R.id.tv_zjbh_name);
        logOut = (RelativeLayout) findViewById(R.id.rl_log_out);
        tvNo = (TextView) findViewById(R.id.tv_goods_no);
        tvCQYE = (TextView) findViewById(R.id.tv_cqye);
        tvDJZJ = (TextView) findViewById(R.id.tv_djzj);
        tvZJBH = (TextView) findViewById(R.id.tv_zjbh);
        tvKYZJ = (TextView) findViewById(R.id.tv_kyzj);
        llBack = (LinearLayout) findViewById(R.id.ll_back);
        llBack.setOnClickListener(this);
        logOut.setOnClickListener(this);
    }


    /**
     * Dispatches on view id; ids not listed in the switch are ignored.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.ll_report://报表
                Intent intent = new Intent(this, CapitalActivity.class);
                // CapitalActivity receives "type" as the string "2", not a number.
                intent.putExtra("type", "2");
                startActivity(intent);
                break;
            case R.id.rl_log_out://退出登录
                logOutAccount();
                break;

        }

    }

    /**
     * 退出登录
     */
    private void logOutAccount() {
        // Dialog width comes from the screen width and a 270dp dimension, so it stays narrower
        // than small screens.
        final Dialog dialog = new Dialog(this, R.style.dialog_Translucent_NoTitle);
        dialog.setContentView(R.layout.dialog_tip);
        dialog.setCancelable(true);
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);  //为获取屏幕宽、高
        int width = dm.widthPixels;
        int px = (int) getResources().getDimension(R.dimen.margin_270dp);//270dp
        // If 270dp in pixels reaches 90% of the screen width, 75% of the width is used instead. At
        // 540 px wide and density 2, px is 540 ≥ 486, so the width is 405. At 720 px, 540 < 648,
        // so the width is 540.
        if (px >= width * 0.9) {
            params.width = (int) (width * 0.75);
        } else {
            params.width = px;
        }
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        TextView tvTitle = (TextView) dialog.findViewById(R.id.tv_pay_type_title);
        final TextView tv_content = (TextView) dialog.findViewById(R.id.tv_content);
        ImageView iv_cancel = (ImageView) dialog.findViewById(R.id.iv_cancel);
        Button btn_cancel = (Button) dialog.findViewById(R.id.btn_cancel);
        Button btn_sure = (Button) dialog.findViewById(R.id.btn_sure);
        tvTitle.setText("提示");
        tv_content.setText("是否退出登录?");
        // The close icon and the cancel button both only dismiss the dialog, with no request sent.
        iv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // sureLogOut only starts an asynchronous request, so the dialog is dismissed right
                // away, before the server answers.
                sureLogOut();
                dialog.dismiss();

            }
        });
        // Replaces the earlier setCancelable(true), so the back key leaves the dialog open; only
        // its icon and buttons close it.
        dialog.setCancelable(false);
        dialog.show();

    }

    /**
     * 退出登录请求事件
     */
    private void sureLogOut() {
        // The session code and UID must be read before any success handling, since that handling
        // blanks these same keys.
        String retcode = SharedPreferencesUtil.getinstance(MyCapitalActivity.this).getString(SharedPreferencesUtil.RETCODE);
        String uid = SharedPreferencesUtil.getinstance(MyCapitalActivity.this).getString(SharedPreferencesUtil.UID);
        final JSONObject jsob = new JSONObject();
        jsob.put("PTN", "P302024");
        jsob.put("U", uid);
        jsob.put("SI", retcode);
        HttpUtils.doHttpReqeust("POST", "http://jj.trade.example:40299/priceranking-frontend-trade/mobileHttpServlet",
                jsob.toString(), new HttpUtils.StringCallback() {

            @Override
            public void onSuccess(String response) {
                Log.e("BiddingActivity", "onSuccess: " + response);
                MyCapitalBean myCapitalBean = myCapitalBean(response);
                // Logout success is judged by RETCODE "0", unlike getData, which checks RESULT.
                if (myCapitalBean.getRETURNRESULT().getRETCODE().equals("0")) {
                    showCusToast("退出成功!!!");
                    // Blanks RETCODE, UID, PAID, BDH and PRICE, but not TOKEN, which sentLog still
                    // reads afterwards.
                    SharedPreferencesUtil.getinstance(MyCapitalActivity.this).setString(SharedPreferencesUtil.RETCODE, "");
                    SharedPreferencesUtil.getinstance(MyCapitalActivity.this).setString(SharedPreferencesUtil.UID, "");
                    SharedPreferencesUtil.getinstance(MyCapitalActivity.this).setString(SharedPreferencesUtil.PAID, "");
                    SharedPreferencesUtil.getinstance(MyCapitalActivity.this).setString(SharedPreferencesUtil.BDH, "");
                    SharedPreferencesUtil.getinstance(MyCapitalActivity.this).setString(SharedPreferencesUtil.PRICE, "");
                    //发送通知
                    EventBus.getDefault().post(new EventBusEntity(1002, "finish()"));
                    // The activity is not finished here; sentLog finishes it once the log request
                    // completes.
                    sentLog(response, jsob);
                } else {
                    // On refusal the server's MSG is shown and the user stays logged in.
                    showCusToast(myCapitalBean.getRETURNRESULT().getMSG());
                }
            }

            @Override
            public void onFaileure(int e, Exception ex) {
                Log.e("BiddingActivity", "onFaileure: " + ex.getMessage());
                // On a network failure nothing is cleared, so the user can try the logout again.
                showCusToast("退出失败,请重试");

            }
        });

    }

    /**
     * 退出 请求日志
     *
     * @param content
     * @param sendContent
     */
    private void sentLog(String content, JSONObject sendContent) {
        // TOKEN survives the logout clearing, so it still holds the session's token here.
        String token = SharedPreferencesUtil.getinstance(MyCapitalActivity.this).getString(SharedPreferencesUtil.TOKEN);
        String uid = sendContent.getString("U"); // the request's user: the logout has cleared UID
        // Sends the raw request JSON and raw response text as "req" and "rep" together with the
        // token and user.
        OkHttpUtils.post().url("http://console.trade.example:8086/bid/log?")
                .addParams("token", token)
                .addParams("createUser", uid)
                .addParams("req", sendContent.toString())
                .addParams("rep", content)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The screen closes whether the log upload fails or succeeds, so a log
                        // error never blocks leaving.
                        finish();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        finish();

                    }
                });

    }

    /**
     * 获取我的资金信息
     */
    private void getData() {
        // All three values come from shared preferences; PAID is sent here and also decides the
        // sign labels in resultData.
        String retcode = SharedPreferencesUtil.getinstance(MyCapitalActivity.this).getString(SharedPreferencesUtil.RETCODE);
        String uid = SharedPreferencesUtil.getinstance(MyCapitalActivity.this).getString(SharedPreferencesUtil.UID);
        String paid = SharedPreferencesUtil.getinstance(MyCapitalActivity.this).getString(SharedPreferencesUtil.PAID);
        final JSONObject jsob = new JSONObject();
        jsob.put("PTN", "P302010");
        jsob.put("U", uid);
        jsob.put("SI", retcode);
        jsob.put("PAID", paid);
        HttpUtils.doHttpReqeust("POST", "http://jj.trade.example:40299/priceranking-frontend-trade/mobileHttpServlet",
                jsob.toString(), new HttpUtils.StringCallback() {

            @Override
            public void onSuccess(String response) {
                Log.e("BiddingActivity", "onSuccess: " + response);
                MyCapitalBean myCapitalBean = myCapitalBean(response);
                // Only a RESULT of "1" fills the view; any other value shows the server's MSG
                // instead.
                if (myCapitalBean.getRETURNRESULT().getRESULT().equals("1")) {
                    // Passes the raw string, which resultData parses again rather than reusing
                    // this bean.
                    resultData(response);
                } else {
                    showCusToast(myCapitalBean.getRETURNRESULT().getMSG());
                }
            }

            @Override
            public void onFaileure(int e, Exception ex) {
                // A failure is only logged; the amount fields stay blank and no message is shown.
                Log.e("BiddingActivity", "onFaileure: " + ex.getMessage());


            }
        });

    }

    /**
     * 解析数据
     *
     * @param response
     */
    private void resultData(String response) {
        MyCapitalBean myCapitalBean = myCapitalBean(response);
        String uid = SharedPreferencesUtil.getinstance(MyCapitalActivity.this).getString(SharedPreferencesUtil.UID);
        // The customer code shown is the stored UID, not a value from the reply.
        tvNo.setText(uid);
        String paid = SharedPreferencesUtil.getinstance(MyCapitalActivity.this).getString(SharedPreferencesUtil.PAID);
        // The two branches differ only in TvZJBHName: "(+)" for PAID "1", "(-)" for anything else.
        if (paid.equals("1")) {
            TvCQYEName.setText("(+)");
            TvDJZJName.setText("(-)");
            TvZJBHName.setText("(+)");
        } else {
            TvCQYEName.setText("(+)");
            TvDJZJName.setText("(-)");
            TvZJBHName.setText("(-)");
        }
        // Maps the reply fields to the screen: OPF, FRF, OTF and BAL go to the four amount views.
        tvCQYE.setText(myCapitalBean.getRETURNRESULT().getOPF());
        tvDJZJ.setText(myCapitalBean.getRETURNRESULT().getFRF());
        tvZJBH.setText(myCapitalBean.getRETURNRESULT().getOTF());
        tvKYZJ.setText(myCapitalBean.getRETURNRESULT().getBAL());
    }

    /**
     * 反序列化
     *
     * @param content
     * @return
     */
    private MyCapitalBean myCapitalBean(String content) {
        // Parses the whole reply into MyCapitalBean; callers then read its RETURNRESULT section.
        Gson gson = new Gson();
        MyCapitalBean capitalBean = gson.fromJson(content, MyCapitalBean.class);
        return capitalBean;
    }
}
