/*
 * Lets a logged-in user change their password. The submit button checks both entered passwords
 * and, if they pass, posts them along with the stored token. The screen closes on a successful
 * reply; otherwise a toast shows the failure.
 */
package com.brilaria.yumi.apps.activity.meactivity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.brilaria.yumi.apps.base.BaseActivity;
import com.brilaria.yumi.apps.bean.RegisterBean;
import com.brilaria.yumi.apps.utils.SharedPreferencesUtil;
import com.brilaria.zhiying.yumi.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * @Description : 修改密码
 */
public class ModifyPwdActivity extends BaseActivity implements
        View.OnClickListener {
    private ImageView modifyPwd;
    private LinearLayout oldPwd, newPwd;    //旧密码view 和 新密码view
    private RelativeLayout btnModifyPwd;     //修改密码按钮
    private EditText etOld, etNew;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_pwd);
        initView();
    }

    private void initView() {
        modifyPwd = (ImageView) findViewById(R.id.modify_pwd_back);
        oldPwd = (LinearLayout) findViewById(R.id.ll_old_pwd);
        newPwd = (LinearLayout) findViewById(R.id.ll_new_pwd);
        btnModifyPwd = (RelativeLayout) findViewById(R.id.btn_modify_pwd);
        etOld = (EditText) findViewById(R.id.old_pwd);
        etNew = (EditText) findViewById(R.id.new_pwd);
        btnModifyPwd.setOnClickListener(this);
        modifyPwd.setOnClickListener(this);

    }


    /**
     * Back finishes the activity. The modify button runs the checks in judgeCondition, which are
     * the only way to reach the network request.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.modify_pwd_back:
                finish();
                break;

            /*
             * 修改按钮
             */
            case R.id.btn_modify_pwd:
                judgeCondition();
                break;

            default:
                break;
        }

    }

    /**
     * Both inputs are trimmed and must be 6 to 16 characters long, inclusive. Checks run on the
     * old password first and then the new one, short before long, and stop at the first failure.
     * For example, a 5-character old password shows the too-short toast even if the new one is
     * also invalid.
     */
    private void judgeCondition() {
        String old_pwd = etOld.getText().toString().trim();
        String new_pwd = etNew.getText().toString().trim();
        if (old_pwd.length() < 6) {
            showCusToast("旧密码过短！");
        } else if (old_pwd.length() > 16) {
            showCusToast("旧密码为6-16位！");
        } else if (new_pwd.length() < 6) {
            showCusToast("新密码过短！");
        } else if (new_pwd.length() > 16) {
            showCusToast("新密码为6-16位！");
        } else {
            getInformationData(old_pwd, new_pwd);
        }

    }

    private void getInformationData(String old, String news) {
        String token = SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.TOKEN);
        // "token" is the placeholder stored when the user is not logged in
        if (token != null && !token.equals("token") && !token.isEmpty()) {
            // The request is sent only with a usable token. When the token is null, empty or the
            // placeholder, the tap does nothing visible.
            OkHttpUtils.post()
                    .url("http://api.exchange.example:8082/api/user/updatePwd?")
                    .addParams("token",token)
                    .addParams("oldPwd",old)
                    .addParams("newPwd",news)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onResponse(String response, int id) {
                            // Every HTTP response, including one reporting a server-side failure,
                            // goes to processdata2, which checks isSuccess.
                            processdata2(response);
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // A transport failure is reported as a network problem, and the
                            // request is not retried.
                            showCusToast("修改失败!请检查网络后重试");
                        }
                    });
        }
    }

    private void processdata2(String paramStr) {
        RegisterBean informationBean = parsed2(paramStr);
        // On failure the server's message is added to the end of the toast. On success the
        // activity finishes after the toast, which returns the user to the previous screen.
        if (!informationBean.isSuccess()) {
            showCusToast("修改失败!" + informationBean.getMessage().toString());
        } else {
            showCusToast("修改成功!");
            this.finish();
        }

    }

    /**
     * Gson maps the reply onto RegisterBean, used here only for its success flag and message.
     */
    private RegisterBean parsed2(String paramStr) {
        return new Gson().fromJson(paramStr, RegisterBean.class);
    }

}
