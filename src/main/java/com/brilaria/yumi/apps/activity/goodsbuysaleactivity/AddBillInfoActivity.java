/*
 * Lets the user add, edit or delete an invoice record (tax ID, taxpayer name, phone, address and a
 * default flag) held by a remote userInvoice service. initView pre-fills the form from Intent
 * extras and shows the delete button only when a non-empty "checked" extra is present. One submit
 * path, sumitData, serves both add and edit, and sends id only when the Intent supplied a
 * non-empty one. The shared commResultBean parser feeds deleteData(String) and resultData, which
 * close the screen on success and otherwise show the server's message.
 */
package com.brilaria.yumi.apps.activity.goodsbuysaleactivity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.suke.widget.SwitchButton;
import com.brilaria.yumi.apps.base.BaseActivity;
import com.brilaria.yumi.apps.bean.CommResultBean;
import com.brilaria.yumi.apps.utils.SharedPreferencesUtil;
import com.brilaria.zhiying.yumi.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class AddBillInfoActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout llBack;
    private TextView tvDelete;
    private RelativeLayout rlSure;
    private SwitchButton switchButton;
    private EditText etNo;
    private EditText etName;
    private EditText etPhone;
    private EditText etAddress;
    /**
     * Recomputed from the switch inside sumitData just before posting, so its value between
     * initView and submit does not change what is sent.
     */
    private String isDefault = "";//当前默认开关
    /**
     * From the "id" extra. When non-empty, sumitData adds it so the request edits that record, and
     * deleteData sends it as is.
     */
    private String id = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_bill);
        updateStatusBarColor(getResources().getColor(R.color.black_2b));//修改状态栏颜色
        initView();
    }

    private void initView() {

        tvDelete = (TextView) findViewById(R.id.tv_delete);
        rlSure = (RelativeLayout) findViewById(R.id.rl_sure);
        etNo = (EditText) findViewById(R.id.et_no);
        etName = (EditText) findViewById(R.id.et_name);
        etPhone = (EditText) findViewById(R.id.et_phone);
        etAddress = (EditText) findViewById(R.id.et_address);
        llBack = (LinearLayout) findViewById(R.id.ll_back);
        llBack.setOnClickListener(this);
        rlSure.setOnClickListener(this);
        switchButton = (SwitchButton) findViewById(R.id.switch_button);
        switchButton.setOnClickListener(this);
        tvDelete.setOnClickListener(this);
        // These calls run before the listener is set, so none of them touch isDefault.
        switchButton.setChecked(false);
        //获取开关当前状态
        switchButton.isChecked();
        //toggle切换
        switchButton.toggle();     //switch state
        switchButton.toggle(true);
        switchButton.setShadowEffect(true);
        switchButton.setEnabled(true);
        switchButton.setEnableEffect(true);
        //监听切换按钮打开或者关闭事件
        switchButton.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                if (isChecked) {
                    isDefault = "1";
                } else {
                    isDefault = "0";
                }
            }
        });
        String no = getIntent().getStringExtra("no");//纳税人识别号
        String name = getIntent().getStringExtra("name");//纳税人名称
        String phone = getIntent().getStringExtra("phone");//电话
        String address = getIntent().getStringExtra("address");//地址
        String checked = getIntent().getStringExtra("checked");//默认开关
        id = getIntent().getStringExtra("id");//id
        // Edit mode depends only on "checked". Fields are filled without moving the caret, and
        // only the exact string "true" turns the switch on.
        if (!TextUtils.isEmpty(checked)) {
            tvDelete.setVisibility(View.VISIBLE);
            etNo.setText(no);
            etName.setText(name);
            etPhone.setText(phone);
            etAddress.setText(address);
            if (checked.equals("true")) {
                switchButton.setChecked(true);
            } else {
                switchButton.setChecked(false);
            }
        } else {
            tvDelete.setVisibility(View.GONE);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            // The four checks run in field order and stop at the first empty field with its own
            // toast. Nothing is trimmed, so spaces count as filled.
            case R.id.rl_sure:
                if (TextUtils.isEmpty(etNo.getText().toString())) {
                    showCusToast("请填写税务登记号!");
                    return;
                }
                if (TextUtils.isEmpty(etName.getText().toString())) {
                    showCusToast("请填写纳税人名称!");
                    return;
                }
                if (TextUtils.isEmpty(etPhone.getText().toString())) {
                    showCusToast("请填写手机号码!");
                    return;
                }
                if (TextUtils.isEmpty(etAddress.getText().toString())) {
                    showCusToast("请填写地址!");
                    return;
                }
                sumitData(etNo.getText().toString(), etName.getText().toString(), etPhone.getText().toString(), etAddress.getText().toString());
                break;
            case R.id.tv_delete:
                //删除
                deleteData();
                break;
        }
    }

    /**
     * The no-argument deleteData sends the request and the String overload handles the reply. On a
     * network error the dialog is hidden and a failure toast is shown, and the screen stays open.
     */
    private void deleteData() {
        showNetLoadingProgressDialog(null);
        String sessionId = SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.TRADETOKEN);
        OkHttpUtils.post().url("http://api.example:8085/spot/userInvoice/delete?").addParams("token", sessionId)
                .addParams("id", id).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        hideNetLoadingProgressDialog();
                        showCusToast("删除失败!");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        hideNetLoadingProgressDialog();
                        deleteData(response);
                    }
                });
    }

    /**
     * Success closes the screen; any other result shows the server message and keeps the form
     * open.
     */
    private void deleteData(String response) {
        CommResultBean commResultBean = commResultBean(response);
        if (commResultBean.isSuccess()) {
            showCusToast("删除成功!");
            finish();
        } else {
            showCusToast(commResultBean.getMessage());
        }
    }

    private void sumitData(String no, String name, String phone, String address) {

        String sessionId = SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.TRADETOKEN);
        String userId = SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.XHTRADEID);

        // Reads the switch directly so the posted flag matches the screen even if the listener
        // never fired: "1" when on, "0" when off.
        isDefault = switchButton.isChecked() ? "1" : "0";
        PostFormBuilder builder = OkHttpUtils.post().url("http://api.example:8085/spot/userInvoice/edit?").addParams("token", sessionId)
                .addParams("userid", userId).addParams("taxID", no).addParams("taxpayer", name)
                .addParams("comPhone", phone).addParams("comAddress", address).addParams("is_checked", isDefault);
        // A null or empty id means add. For example, an Intent carrying id "12" makes this request
        // an edit of that record.
        if (!TextUtils.isEmpty(id)) {
            builder.addParams("id", id);
        }
        builder.build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showCusToast("提交失败!");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        resultData(response);
                    }
                });
    }

    /**
     * Handles add and edit alike: success shows one message and closes the screen, and failure
     * shows the server message.
     */
    private void resultData(String response) {
        CommResultBean commResultBean = commResultBean(response);
        if (commResultBean.isSuccess()) {
            showCusToast("提交成功!");
            finish();
        } else {
            showCusToast(commResultBean.getMessage());
        }
    }

    /**
     * 解析通用返回结果
     *
     * @param comm
     * @return
     */
    private CommResultBean commResultBean(String comm) {

        // Both result handlers parse through here before reading isSuccess and getMessage.
        Gson gson = new Gson();

        return gson.fromJson(comm, CommResultBean.class);
    }

    /**
     * Only calls super; no form state is reloaded when the screen returns to the foreground.
     */
    @Override
    protected void onResume() {
        super.onResume();

    }
}
