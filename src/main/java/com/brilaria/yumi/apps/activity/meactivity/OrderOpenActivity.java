package com.brilaria.yumi.apps.activity.meactivity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.brilaria.yumi.apps.base.BaseActivity;
import com.brilaria.yumi.apps.bean.CommResultBean;
import com.brilaria.yumi.apps.utils.SharedPreferencesUtil;
import com.brilaria.yumi.tools.StringUtil;
import com.brilaria.zhiying.yumi.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * 预约开户：向 "name" 指定的公司提交姓名和手机号。
 */
public class OrderOpenActivity extends BaseActivity implements View.OnClickListener {
    private EditText etName;
    private EditText etPhone;
    private String company;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_open);
        company = getIntent().getStringExtra("name");
        ((TextView) findViewById(R.id.tv_company_name)).setText(company);
        etName = (EditText) findViewById(R.id.et_open_name);
        etPhone = (EditText) findViewById(R.id.et_open_phone);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.btn_order_open).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_order_open:
                submit();
                break;
            default:
                break;
        }
    }

    private void submit() {
        String name = etName.getText().toString().trim();
        String phone = etPhone.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            showCusToast("请输入姓名");
            return;
        }
        if (!StringUtil.isMobile(phone)) {
            showCusToast("请输入正确的手机号");
            return;
        }
        OkHttpUtils.post().url("http://api.exchange.example:8082/api/open/apply")
                .addParams("token", SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.TOKEN))
                .addParams("company", company == null ? "" : company)
                .addParams("name", name)
                .addParams("mobile", phone)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showCusToast("网络异常");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        CommResultBean bean = new Gson().fromJson(response, CommResultBean.class);
                        if (bean.isSuccess()) {
                            showCusToast("预约成功!");
                            if (SelectOneActivity.instance != null) {
                                SelectOneActivity.instance.finish();
                            }
                            finish();
                        } else {
                            showCusToast(bean.getMessage());
                        }
                    }
                });
    }
}
