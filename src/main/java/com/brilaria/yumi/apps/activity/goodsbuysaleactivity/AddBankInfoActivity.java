/*
 * Lets the user add a bank card record, or edit or delete an existing one, by posting form
 * requests to a remote userBank service. initView fills the form from Intent extras. A non-empty
 * "checked" extra puts the screen in edit mode, which shows the delete button and pre-fills the
 * fields. The isDefault field follows the switch as "1" or "0" and is sent with add and edit
 * requests, while id from the Intent names the record for edit and delete. Each response is parsed
 * by commResultBean and passed to a result handler that closes the screen on success or when the
 * stored session is cleared.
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

public class AddBankInfoActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout llBack;
    private TextView tvDelete;
    private SwitchButton switchButton;
    private RelativeLayout rlSure;
    private EditText etBankName;
    private EditText etBankNo;
    private EditText etBankPhone;
    /**
     * Stays "" until the end of initView, which sets it from the switch; the change listener keeps
     * it in step after that.
     */
    private String isDefault = "" ; //当前默认开关
    /**
     * Read from the "id" extra, so it may be null when the screen opens for adding; it is sent as
     * is to edit and delete.
     */
    private String id = "";//编辑接口id

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_bank);
        updateStatusBarColor(getResources().getColor(R.color.black_2b));//修改状态栏颜色
        initView();
    }

    private void initView() {
        llBack = (LinearLayout) findViewById(R.id.ll_back);
        llBack.setOnClickListener(this);
        tvDelete = (TextView) findViewById(R.id.tv_delete);
        switchButton = (SwitchButton) findViewById(R.id.switch_button);
        switchButton.setOnClickListener(this);
        rlSure = (RelativeLayout) findViewById(R.id.rl_sure);
        etBankName = (EditText) findViewById(R.id.et_bank_name);
        etBankNo = (EditText) findViewById(R.id.et_bank_no);
        etBankPhone = (EditText) findViewById(R.id.et_bank_phone);
        rlSure = (RelativeLayout) findViewById(R.id.rl_sure);
        rlSure.setOnClickListener(this);
        // These setup calls run before any change listener is registered, so none of them update
        // isDefault; the sync at the end of initView covers that.
        switchButton.setChecked(false);
        //获取开关当前状态
        switchButton.isChecked();
        //toggle切换
        switchButton.toggle();     //switch state
        switchButton.toggle(true);
        switchButton.setShadowEffect(true);
        switchButton.setEnabled(true);
        switchButton.setEnableEffect(true);
        tvDelete.setOnClickListener(this);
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
        String name = getIntent().getStringExtra("name");//开户名称
        String bankname = getIntent().getStringExtra("bankname");//开户银行
        String no = getIntent().getStringExtra("no");//银行卡号
        String checked = getIntent().getStringExtra("checked");//默认开关
        id = getIntent().getStringExtra("id");//id
        // A non-empty "checked" extra marks an existing card being edited, and onClick repeats
        // this test to choose edit over add. Edit mode expects the name, no and bankname extras,
        // and each caret is moved to the end of its pre-filled text.
        if (!TextUtils.isEmpty(checked)) {
            tvDelete.setVisibility(View.VISIBLE);
            etBankName.setText(name);
            etBankName.setSelection(name.length());
            etBankNo.setText(no);
            etBankNo.setSelection(no.length());
            // The bank name extra goes into the etBankPhone field and is later posted as
            // "bankUserName".
            etBankPhone.setText(bankname);
            etBankPhone.setSelection(bankname.length());
            // Only the exact string "true" turns the switch on; any other non-empty value, such as
            // "false" or "1", leaves it off.
            if (checked.equals("true")) {
                switchButton.setChecked(true);
            } else {
                switchButton.setChecked(false);
            }
        } else {
            tvDelete.setVisibility(View.GONE);
        }
        // In add mode nothing after the listener calls setChecked, so isDefault would still be ""
        // here without this sync.
        isDefault = switchButton.isChecked() ? "1" : "0";

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            // The three checks run in field order and stop at the first empty field with its own
            // toast. Whitespace-only input passes, because TextUtils.isEmpty checks only for null
            // or zero length.
            case R.id.rl_sure:
                if (TextUtils.isEmpty(etBankName.getText().toString())) {
                    showCusToast("请填写开户名!");
                    return;
                }
                if (TextUtils.isEmpty(etBankNo.getText().toString())) {
                    showCusToast("请填写银行卡号!");
                    return;
                }
                if (TextUtils.isEmpty(etBankPhone.getText().toString())) {
                    showCusToast("请填写开户行!");
                    return;
                }
                // etBankName's text is posted as "bank" and etBankPhone's as "bankUserName", in
                // the parameter order of submitData and updateData.
                String name = etBankName.getText().toString();
                String no = etBankNo.getText().toString();
                String bankname = etBankPhone.getText().toString();
                // "checked" is read again from the Intent rather than kept in a field, so the
                // add/edit choice is the one fixed when the screen opened.
                String checked = getIntent().getStringExtra("checked");//默认开关
                if(TextUtils.isEmpty(checked)) {
                    //当前添加
                    submitData(name, no, bankname);
                }else {
                    //当前编辑
                    updateData(name, no, bankname);
                }
                break;
            case R.id.tv_delete:
                //删除
                deleteData();
                break;
        }
    }

    /**
     * Posts the same fields to the same edit endpoint as submitData, plus id, which is the only
     * difference between editing and adding. The user id and token come from SharedPreferences
     * under XHTRADEID and TRADETOKEN.
     */
    private void updateData(String name, String no, String bankname) {
        String userId = SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.XHTRADEID);
        String sessionId = SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.TRADETOKEN);
        OkHttpUtils.post().url("http://api.example:8085/spot/userBank/edit?").addParams("token", sessionId).addParams("userid", userId)
                .addParams("bank", name).addParams("bankAccount", no).addParams("bankUserName", bankname).addParams("is_checked", isDefault).addParams("id", id).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showCusToast("网络异常,请稍后重试!");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        updateResult(response);
                    }
                });
    }

    /**
     * Deletes the record named by id, sending only the token and id. The loading dialog is hidden
     * on both error and response, and a network error shows no message and leaves the screen open.
     */
    private void deleteData() {
        showNetLoadingProgressDialog(null);
        String sessionId = SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.TRADETOKEN);
        OkHttpUtils.post().url("http://api.example:8085/spot/userBank/delete?").addParams("token", sessionId)
                .addParams("id", id).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        hideNetLoadingProgressDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        hideNetLoadingProgressDialog();
                        resultData(response);
                    }
                });
    }

    /**
     * Handles the delete response. Success closes the screen. A code that TradeUtils.xhIsLogin
     * accepts first sets the stored token, user id and XHTRADESEID to empty strings, then closes.
     * Any other result shows the server message and keeps the form open.
     */
    private void resultData(String response) {
        CommResultBean commResultBean = commResultBean(response);
        if (commResultBean.isSuccess()) {
            showCusToast("删除成功!");
            finish();
        } else if (TradeUtils.xhIsLogin(commResultBean.getCode())) {
            showCusToast("账号登录已失效,请重新登录");
            SharedPreferencesUtil.getinstance(AddBankInfoActivity.this).setString(SharedPreferencesUtil.TRADETOKEN, "");
            SharedPreferencesUtil.getinstance(AddBankInfoActivity.this).setString(SharedPreferencesUtil.XHTRADEID, "");
            SharedPreferencesUtil.getinstance(AddBankInfoActivity.this).setString(SharedPreferencesUtil.XHTRADESEID, "");
            finish();
        } else {
            showCusToast(commResultBean.getMessage().toString());
        }
    }


    /**
     * Adds a card. No id parameter is sent, so the edit endpoint receives only the new record's
     * fields and isDefault.
     */
    private void submitData(String name, String no, String bankname) {
        String userId = SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.XHTRADEID);
        String sessionId = SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.TRADETOKEN);
        OkHttpUtils.post().url("http://api.example:8085/spot/userBank/edit?").addParams("token", sessionId).addParams("userid", userId)
                .addParams("bank", name).addParams("bankAccount", no).addParams("bankUserName", bankname).addParams("is_checked", isDefault).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showCusToast("网络异常,请稍后重试!");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        processData(response);
                    }
                });
    }

    /**
     * Same three-way handling as resultData, with the add success message.
     */
    private void processData(String response) {
        CommResultBean commResultBean = commResultBean(response);
        if (commResultBean.isSuccess()) {
            showCusToast("添加成功!");
            finish();
        } else if (TradeUtils.xhIsLogin(commResultBean.getCode())) {
            showCusToast("账号登录已失效,请重新登录");
            SharedPreferencesUtil.getinstance(AddBankInfoActivity.this).setString(SharedPreferencesUtil.TRADETOKEN, "");
            SharedPreferencesUtil.getinstance(AddBankInfoActivity.this).setString(SharedPreferencesUtil.XHTRADEID, "");
            SharedPreferencesUtil.getinstance(AddBankInfoActivity.this).setString(SharedPreferencesUtil.XHTRADESEID, "");
            finish();
        } else {
            showCusToast(commResultBean.getMessage().toString());
        }
    }
    /**
     * Same three-way handling for the edit response, with the modify success message.
     */
    private void updateResult(String response) {
        CommResultBean commResultBean = commResultBean(response);
        if (commResultBean.isSuccess()) {
            showCusToast("修改成功!");
            finish();
        } else if (TradeUtils.xhIsLogin(commResultBean.getCode())) {
            showCusToast("账号登录已失效,请重新登录");
            SharedPreferencesUtil.getinstance(AddBankInfoActivity.this).setString(SharedPreferencesUtil.TRADETOKEN, "");
            SharedPreferencesUtil.getinstance(AddBankInfoActivity.this).setString(SharedPreferencesUtil.XHTRADEID, "");
            SharedPreferencesUtil.getinstance(AddBankInfoActivity.this).setString(SharedPreferencesUtil.XHTRADESEID, "");
            finish();
        } else {
            showCusToast(commResultBean.getMessage().toString());
        }
    }
    /**
     * 解析通用返回结果
     *
     * @param comm
     * @return
     */
    private CommResultBean commResultBean(String comm) {

        // Each result handler calls this before reading isSuccess, getCode or getMessage from the
        // parsed response.
        Gson gson = new Gson();

        return gson.fromJson(comm, CommResultBean.class);
    }
}
