/*
 * Shows the account-cancellation screen. On start it fetches the user profile with the stored
 * token and shows a masked form of the bound mobile number. The cancel button opens a confirm
 * dialog, and only its confirm button sends the delete request. A successful reply clears the
 * shared preferences and closes the screen; a failed one shows a failure toast.
 */
package com.brilaria.yumi.apps.activity.meactivity;

import android.app.Dialog;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.brilaria.yumi.apps.base.BaseActivity;
import com.brilaria.yumi.apps.bean.MeInfoBean;
import com.brilaria.yumi.apps.bean.RegisterBean;
import com.brilaria.yumi.apps.utils.SharedPreferencesUtil;
import com.brilaria.zhiying.yumi.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * 账号注销页面
 */

public class CancelUserActivity extends BaseActivity implements View.OnClickListener{

    private ImageView imageBack;
    private TextView btnCancel,tvPhoneContent;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_canecl_user);

        // initView must run first because the profile reply writes to tvPhoneContent.
        initView();
        initData();
    }

    private void initView(){
        tvPhoneContent=(TextView)findViewById(R.id.tv_phone_text);
        btnCancel=(TextView)findViewById(R.id.cancel_user_btn);

        imageBack=(ImageView)findViewById(R.id.info_back);
        imageBack.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
    }

    private void initData(){
        String token = SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.TOKEN);
        // Without a usable token no request is made, and the text stays as the layout sets it.
        if (!token.equals("token") && token != "" && token != null) {
            getInfo();
        }
    }

    /**
     * 获取个人页面数据
     */
    private void getInfo(){
        String token = SharedPreferencesUtil.getinstance(this)
                .getString(SharedPreferencesUtil.TOKEN);
        String mUrl = "http://api.service.example:8082/api/user/getUser?";
        OkHttpUtils.get().url(mUrl).addParams("token",token).build().execute(new StringCallback() {
            // A failed profile request is ignored, which leaves the layout's text in place.
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                     // The reply is handed straight to processdata, which reads data.user and
                     // writes the masked number.
                     processdata(response);
            }
        });
    }

    private void processdata(String responce){
        MeInfoBean.DataBean.UserBean userBean = meInfoBean(responce).getData().getUser();
        String phone = userBean.getMobile();
        // Keeps the first three characters and those at indices 7 to 10, and puts four asterisks
        // in between; for example 12345678901 becomes 123****8901. A number shorter than 11
        // characters makes substring throw.
        String newPhone = phone.substring(0,3)+"****" +phone.substring(7,11);
        tvPhoneContent.setText("将" +newPhone+"所绑定的账号注销!");
    }

    private MeInfoBean meInfoBean(String responce) {
        Gson gson = new Gson();
        MeInfoBean authenticationBean = gson.fromJson(responce, MeInfoBean.class);
        return authenticationBean;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.info_back:
                finish();
                break;
            case R.id.cancel_user_btn:
                tipDialog();
                break;
        }
    }

    /**
     * 注销账号确认弹框
     */
    private void tipDialog(){
        final Dialog dialog = new Dialog(this, R.style.dialog_Translucent_NoTitle);//自定义dialog
        dialog.setContentView(R.layout.dialog_tip);
        dialog.setCancelable(true);// 可取消
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        DisplayMetrics d = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(d);
        int screenWidth = d.widthPixels;
        int titleWidth = (int) getResources().getDimension(R.dimen.margin_270dp);

        // Uses the 270dp width if it is under 90% of the screen width, otherwise 75% of the screen
        // width.
        if(titleWidth < screenWidth * 0.9){
            layoutParams.width = titleWidth;
        }else {
            layoutParams.width = (int) (screenWidth * 0.75);
        }
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

        TextView tvTipTitle = (TextView) dialog.findViewById(R.id.tv_pay_type_title);
        TextView tvTipContent = (TextView) dialog.findViewById(R.id.tv_content);
        ImageView ivClose = (ImageView)dialog.findViewById(R.id.iv_cancel);
        Button btnCancel = (Button) dialog.findViewById(R.id.btn_cancel);
        Button btnSure = (Button) dialog.findViewById(R.id.btn_sure);

        tvTipTitle.setText("提示");
        tvTipContent.setText("是否注销账号？");

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Only confirm sends the delete request, and it dismisses the dialog right after starting
        // it.
        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sureCancel();
                dialog.dismiss();
            }
        });

        // This overrides the setCancelable(true) call above, so the dialog's final state is not
        // cancelable.
        dialog.setCancelable(false);// 不可以用“返回键”取消
        dialog.show();
    }


    /**
     * Sends the token to the delete endpoint as a GET. A network error shows the failure toast,
     * and any reply goes to logoutData.
     */
    private void sureCancel(){
        String token = SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.TOKEN);
        String mUrl = "http://api.service.example:8082/api/user/delete?";
        OkHttpUtils.get().url(mUrl).addParams("token", token).build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showCusToast("注销失败！");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        logoutData(response);
                    }
                });
    }

    /**
     * On failure it appends the server's message to the toast. On success it calls clearAll on the
     * shared preferences and then finishes the activity.
     */
    private void logoutData(String response){
        RegisterBean bean = registerBean(response);
        if(!bean.isSuccess()){
            showCusToast("注销失败！"+bean.getMessage().toString());
        }else {
            showCusToast("注销成功！");
            SharedPreferencesUtil.getinstance(this).clearAll();
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * Parses the delete reply into a success flag and a message, building a new Gson instance on
     * each call.
     */
    private RegisterBean registerBean(String json) {
        Gson gson = new Gson();
        RegisterBean articleBean = gson.fromJson(json, RegisterBean.class);
        return articleBean;
    }

}
