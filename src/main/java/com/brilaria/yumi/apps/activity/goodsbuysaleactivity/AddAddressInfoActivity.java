/*
 * Form for adding a new mailing address, or editing or deleting an existing one. A non-empty "def"
 * intent extra selects edit mode: the fields are pre-filled, the delete button is shown, and
 * submitting sends the address id. Without it, submitting adds a new address. Add and edit both
 * post to the same userMail/edit endpoint with the trade token, and the default switch is sent as
 * "1" or "0". All three result handlers finish the screen on success. On a login-expired code they
 * clear the stored trade token, trade id and trade session id before finishing; otherwise they
 * show the server message.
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
import com.brilaria.yumi.apps.utils.TradeUtils;
import com.brilaria.zhiying.yumi.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * 添加地址   可编辑删除地址
 */
public class AddAddressInfoActivity extends BaseActivity implements View.OnClickListener {

    private EditText etName, etPhone, etAddress, etCode;
    private RelativeLayout rlSure;
    private LinearLayout llBack;
    private SwitchButton switchButton;
    /**
     * Holds "1" or "0" for the is_checked parameter; initView sets it from the switch's final
     * state, and the listener keeps it current afterwards.
     */
    private String isDefault = "";
    /**
     * Comes from the intent; it is only sent by the edit and delete requests.
     */
    private String id;
    private TextView tvDelete;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_address);
        updateStatusBarColor(getResources().getColor(R.color.black_2b));
        initView();
    }

    private void initView() {

        tvDelete = (TextView) findViewById(R.id.tv_delete);
        etName = (EditText) findViewById(R.id.et_name);
        etPhone = (EditText) findViewById(R.id.et_phone);
        etAddress = (EditText) findViewById(R.id.et_address);
        etCode = (EditText) findViewById(R.id.et_code);  //邮箱
        switchButton = (SwitchButton) findViewById(R.id.switch_button);
        rlSure = (RelativeLayout) findViewById(R.id.rl_sure);
        llBack = (LinearLayout) findViewById(R.id.ll_back);
        llBack.setOnClickListener(this);
        rlSure.setOnClickListener(this);

        switchButton.setChecked(false);
        tvDelete.setOnClickListener(this);


        // These calls run before the listener is attached, so they cannot change isDefault; the
        // value is derived from the switch state at the end of initView.
        switchButton.isChecked();// true or false
        switchButton.toggle();     //switch state
        switchButton.toggle(true);
        switchButton.setShadowEffect(true);
        switchButton.setEnabled(true);

        switchButton.setEnableEffect(true);
        switchButton.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                // Maps the switch state to the "1"/"0" string the server parameter expects.
                if (isChecked) {
                    isDefault = "1";
                } else {
                    isDefault = "0";
                }

            }
        });
        String name = getIntent().getStringExtra("name");
        String phone = getIntent().getStringExtra("phone");
        String code = getIntent().getStringExtra("code");
        String address = getIntent().getStringExtra("address");
        String def = getIntent().getStringExtra("def");
        id = getIntent().getStringExtra("id");
        // A non-empty "def" means an existing address is being edited; the mail code is
        // null-checked separately because it is optional.
        if (!TextUtils.isEmpty(def)) {
            tvDelete.setVisibility(View.VISIBLE);
            etName.setText(name);
            // Moves the cursor to the end of the pre-filled text.
            etName.setSelection(name.length());
            etPhone.setText(phone);
            etPhone.setSelection(phone.length());
            etCode.setText(code);
            if (!TextUtils.isEmpty(code)) {
                etCode.setSelection(code.length());
            }
            etAddress.setText(address);
            etAddress.setSelection(address.length());
            // Only the exact string "true" turns the default switch on; any other non-empty value
            // leaves it off.
            if (def.equals("true")) {
                switchButton.setChecked(true);
            } else {
                switchButton.setChecked(false);
            }
        } else {
            tvDelete.setVisibility(View.GONE);
        }
        // Recomputed from the final switch state, so isDefault is correct whether or not
        // setChecked fired the listener.
        isDefault = switchButton.isChecked() ? "1" : "0";
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_sure:
                // Name, phone and address are checked in that order and only the first empty one
                // is reported; the mail code may stay empty.
                if (TextUtils.isEmpty(etName.getText().toString())) {
                    showCusToast("请填写联系人!");
                    return;
                }
                if (TextUtils.isEmpty(etPhone.getText().toString())) {
                    showCusToast("请填写联系人电话!");
                    return;
                }
                if (TextUtils.isEmpty(etAddress.getText().toString())) {
                    showCusToast("请填写邮寄地址!");
                    return;
                }
                String name = etName.getText().toString();
                String phone = etPhone.getText().toString();
                String address = etAddress.getText().toString();
                String code = etCode.getText().toString();
                // Re-reads the same extra used in initView so that submit chooses edit or add
                // consistently with the form's mode.
                String def = getIntent().getStringExtra("def");
                if (TextUtils.isEmpty(def)) {
                    submitData(name, phone, address, code);
                } else {

                    updateData(name, phone, address, code);
                }

                break;
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_delete:
                // Deletion starts immediately, without a confirmation dialog.
                deleteData();
                //删除
                break;
        }
    }

    private void deleteData() {
        // Both callbacks hide this loading dialog before handling the outcome.
        showNetLoadingProgressDialog(null);
        String tradetoken = SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.TRADETOKEN);
        OkHttpUtils.post().url("http://spot.example:8085/spot/userMail/delete?").addParams("token", tradetoken)
                .addParams("id", id)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                hideNetLoadingProgressDialog();
                showCusToast("删除失败,请检查网络后重试!");
            }

            @Override
            public void onResponse(String response, int id) {
                hideNetLoadingProgressDialog();
                delData(response);
            }
        });
    }

    /**
     * On success the screen closes. A login-expired code clears the three stored trade keys and
     * also closes the screen; any other failure only shows the server message.
     */
    private void delData(String response) {
        CommResultBean bean = commResultBean(response);
        if (bean.isSuccess()) {
            showCusToast("删除成功!");
            finish();
        } else if (TradeUtils.xhIsLogin(bean.getCode())) {
            showCusToast("账号登录已失效,请重新登录");
            SharedPreferencesUtil.getinstance(this).setString(
                    SharedPreferencesUtil.TRADETOKEN, "");
            SharedPreferencesUtil.getinstance(this).setString(
                    SharedPreferencesUtil.XHTRADEID, "");
            SharedPreferencesUtil.getinstance(this).setString(
                    SharedPreferencesUtil.XHTRADESEID, "");
            finish();
        } else {
            showCusToast(bean.getMessage().toString());
        }
    }

    private void updateData(String name, String phone, String address, String code) {

        // The user id and token are read from the trade preferences, the same keys that the result
        // handlers clear when the login has expired.
        String userId = SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.XHTRADEID);
        String token = SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.TRADETOKEN);


        // An empty mail code is sent as a single space in edit mode only; the add request sends it
        // unchanged.
        if (code.equals("")) {
            code = " ";
        }
        // The same endpoint as the add request, but this one also sends the address id.
        OkHttpUtils.post().url("http://spot.example:8085/spot/userMail/edit?").addParams("token", token)
                .addParams("userid", userId).addParams("contacts", name)
                .addParams("phone", phone).addParams("mailingAddress", address)
                .addParams("mailbox", code).addParams("is_checked", isDefault).addParams("id", id)

                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Only a toast is shown; the form stays open with its input so the user can retry.
                showCusToast("修改失败,请检查网络后重试!");
            }

            @Override
            public void onResponse(String response, int id) {
                updateResult(response);
            }
        });
    }

    private void submitData(String name, String phone, String address, String code) {

        String userId = SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.XHTRADEID);
        String token = SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.TRADETOKEN);


        // Identical to the edit request apart from the missing id parameter.
        OkHttpUtils.post().url("http://spot.example:8085/spot/userMail/edit?").addParams("token", token)
                .addParams("userid", userId).addParams("contacts", name)
                .addParams("phone", phone).addParams("mailingAddress", address)
                .addParams("mailbox", code).addParams("is_checked", isDefault)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A network failure keeps the form open with the entered values.
                showCusToast("添加失败,请检查网络后重试!");
            }

            @Override
            public void onResponse(String response, int id) {
                resultData(response);
            }
        });

    }

    /**
     * Uses the same success, login-expired and message handling as delData and resultData,
     * differing only in the success text.
     */
    private void updateResult(String response) {
        CommResultBean bean = commResultBean(response);
        if (bean.isSuccess()) {
            showCusToast("修改成功!");
            finish();
        } else if (TradeUtils.xhIsLogin(bean.getCode())) {
            showCusToast("账号登录已失效,请重新登录");
            SharedPreferencesUtil.getinstance(this).setString(
                    SharedPreferencesUtil.TRADETOKEN, "");
            SharedPreferencesUtil.getinstance(this).setString(
                    SharedPreferencesUtil.XHTRADEID, "");
            SharedPreferencesUtil.getinstance(this).setString(
                    SharedPreferencesUtil.XHTRADESEID, "");
            finish();
        } else {
            showCusToast(bean.getMessage().toString());
        }


    }

    /**
     * Handles the add response; success closes the form so the previous screen is shown again.
     */
    private void resultData(String response) {
        CommResultBean bean = commResultBean(response);
        if (bean.isSuccess()) {
            showCusToast("添加成功!");
            finish();
        } else if (TradeUtils.xhIsLogin(bean.getCode())) {
            showCusToast("账号登录已失效,请重新登录");
            SharedPreferencesUtil.getinstance(this).setString(
                    SharedPreferencesUtil.TRADETOKEN, "");
            SharedPreferencesUtil.getinstance(this).setString(
                    SharedPreferencesUtil.XHTRADEID, "");
            SharedPreferencesUtil.getinstance(this).setString(
                    SharedPreferencesUtil.XHTRADESEID, "");
            finish();
        } else {
            showCusToast(bean.getMessage().toString());
        }

    }

    /**
     * Parses the common result object with a fresh Gson instance on each call.
     */
    private CommResultBean commResultBean(String response) {
        Gson gson = new Gson();
        CommResultBean bean = gson.fromJson(response, CommResultBean.class);
        return bean;
    }
}
