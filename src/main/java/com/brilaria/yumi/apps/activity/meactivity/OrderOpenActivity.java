/*
 * Collects a name and a mobile number, checks them, and sends them with a request whose answer
 * leads either to a success step or to a toast. onCreate calls showForm, which picks the layout
 * and hands the view ids to bind. submit then calls request to build the call, and calls done on
 * success. Subclasses change the form, the request and the success step by overriding those three
 * methods and the nameMissing text, as AddContactActivity does.
 */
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
import com.zhy.http.okhttp.request.RequestCall;

import okhttp3.Call;

/**
 * 预约开户：向 "name" 指定的公司提交姓名和手机号。AddContactActivity 用同样的姓名、手机号表单。
 */
public class OrderOpenActivity extends BaseActivity implements View.OnClickListener {
    private EditText etName;
    private EditText etPhone;
    /**
     * The back view's id differs between layouts, so it is kept here for onClick to compare
     * against.
     */
    private int backId;
    /**
     * Holds the "name" extra from the launching intent; it is null when absent, and request then
     * sends an empty parameter.
     */
    private String company;
    /** The toast for an empty name; AddContactActivity asks for the contact's name. */
    protected String nameMissing = "请输入姓名";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showForm();
    }

    /** Shows the form and binds its fields and buttons through bind. */
    protected void showForm() {
        setContentView(R.layout.activity_order_open);
        company = getIntent().getStringExtra("name");
        ((TextView) findViewById(R.id.tv_company_name)).setText(company);
        bind(R.id.et_open_name, R.id.et_open_phone, R.id.iv_back, R.id.btn_order_open);
    }

    /**
     * Must run after setContentView, because the views are looked up in the current layout; only
     * the back and submit views get click listeners.
     */
    protected void bind(int nameId, int phoneId, int backId, int submitId) {
        etName = (EditText) findViewById(nameId);
        etPhone = (EditText) findViewById(phoneId);
        this.backId = backId;
        findViewById(backId).setOnClickListener(this);
        findViewById(submitId).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the back and submit views are registered, so any other id reaching this point is
        // the submit button.
        if (v.getId() == backId) {
            finish();
        } else {
            submit();
        }
    }

    /** The request that books the account opening with the company. */
    protected RequestCall request(String name, String phone) {
        return OkHttpUtils.post().url("http://api.exchange.example:8082/api/open/apply")
                .addParams("token", SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.TOKEN))
                .addParams("company", company == null ? "" : company)
                .addParams("name", name)
                .addParams("mobile", phone)
                .build();
    }

    /** After a successful answer: closes the company choice as well. */
    protected void done() {
        showCusToast("预约成功!");
        // The null check lets done run when no SelectOneActivity instance is held in the static
        // field.
        if (SelectOneActivity.instance != null) {
            SelectOneActivity.instance.finish();
        }
        finish();
    }

    private void submit() {
        String name = etName.getText().toString().trim();
        String phone = etPhone.getText().toString().trim();
        // Both fields were trimmed, so a name made only of spaces counts as empty; the phone must
        // pass StringUtil.isMobile before any request is made.
        if (TextUtils.isEmpty(name)) {
            showCusToast(nameMissing);
            return;
        }
        if (!StringUtil.isMobile(phone)) {
            showCusToast("请输入正确的手机号");
            return;
        }
        request(name, phone)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showCusToast("网络异常");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        CommResultBean bean = new Gson().fromJson(response, CommResultBean.class);
                        if (bean.isSuccess()) {
                            done();
                        } else {
                            showCusToast(bean.getMessage());
                        }
                    }
                });
    }
}
