package com.brilaria.yumi.apps.activity.priceactivity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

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
 * 添加进厂联系人：为 "id" 指定的深加工企业提交联系人姓名和电话。
 */
public class AddContactActivity extends BaseActivity implements View.OnClickListener {
    private EditText etName;
    private EditText etPhone;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_contact);
        etName = (EditText) findViewById(R.id.et_contact_name);
        etPhone = (EditText) findViewById(R.id.et_contact_phone);
        findViewById(R.id.ll_back).setOnClickListener(this);
        findViewById(R.id.btn_add_contact).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.btn_add_contact:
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
            showCusToast("请输入联系人姓名");
            return;
        }
        if (!StringUtil.isMobile(phone)) {
            showCusToast("请输入正确的手机号");
            return;
        }
        String token = SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.TOKEN);
        OkHttpUtils.get().url("http://api.grainprice.example:8082/api/deepPrice/addDeepCompanyContacts?")
                .addParams("token", token)
                .addParams("deep_company_id", getIntent().getStringExtra("id"))
                .addParams("name", name)
                .addParams("mobile", phone)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                showCusToast("网络异常");
            }

            @Override
            public void onResponse(String s, int i) {
                CommResultBean bean = new Gson().fromJson(s, CommResultBean.class);
                if (bean.isSuccess()) {
                    showCusToast("添加成功!");
                    finish();
                } else {
                    showCusToast(bean.getMessage());
                }
            }
        });
    }
}
