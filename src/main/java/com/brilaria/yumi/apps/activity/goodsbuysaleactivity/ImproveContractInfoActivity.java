/*
 * Collects mailing-address and bank-account details for one contract and submits them to the
 * contract edit endpoint as either party A or party B. Clicking an address or bank row opens a
 * picker screen for a result, and onActivityResult copies the returned values into the text views.
 * On submit, onClick validates those text views in a fixed order and reads them back. It then
 * calls submitMessageA or submitMessageB depending on the launching intent's "type" extra. Both
 * submit paths send the server reply to resultData, which finishes the screen only on success.
 */
package com.brilaria.yumi.apps.activity.goodsbuysaleactivity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.brilaria.yumi.apps.base.BaseActivity;
import com.brilaria.yumi.apps.bean.CommResultBean;
import com.brilaria.yumi.apps.utils.SharedPreferencesUtil;
import com.brilaria.zhiying.yumi.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class ImproveContractInfoActivity extends BaseActivity implements View.OnClickListener {

    /**
     * These views are the form's only store: onActivityResult writes them and the submit branch
     * reads them back. tvCode always carries the mailbox label prefix once an address has been
     * returned.
     */
    private TextView tvBankName, tvAccountName, tvBankNo, tvCode, tvName, tvPhone, tvAddress, tvSure;
    /**
     * llAddBank and llAddAddress are the empty-state rows; onActivityResult hides each one and
     * shows llBank or llAddress once data for that section arrives.
     */
    private LinearLayout llAddress, llBank, llAddBank, llAddAddress, llBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contract_info);
        updateStatusBarColor(getResources().getColor(R.color.black_2b));
        initView();
    }

    /**
     * Must run after setContentView so the lookups find the inflated views; all six clickable rows
     * share this activity as their listener.
     */
    private void initView() {
        llBack = (LinearLayout) findViewById(R.id.ll_back);
        llAddBank = (LinearLayout) findViewById(R.id.ll_add_bank);
        llAddAddress = (LinearLayout) findViewById(R.id.ll_add_address);
        llAddress = (LinearLayout) findViewById(R.id.ll_address);
        llBank = (LinearLayout) findViewById(R.id.ll_bank);
        tvSure = (TextView) findViewById(R.id.tv_submit);
        tvBankName = (TextView) findViewById(R.id.tv_bank_name);
        tvAccountName = (TextView) findViewById(R.id.tv_account_name);
        tvBankNo = (TextView) findViewById(R.id.tv_bank_no);
        tvCode = (TextView) findViewById(R.id.tv_code);
        tvName = (TextView) findViewById(R.id.tv_name);
        tvPhone = (TextView) findViewById(R.id.tv_phone);
        tvAddress = (TextView) findViewById(R.id.tv_address);
        llAddress.setOnClickListener(this);
        llBank.setOnClickListener(this);
        tvSure.setOnClickListener(this);
        llAddBank.setOnClickListener(this);
        llAddAddress.setOnClickListener(this);
        llBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The empty-state row and the filled row of each section open the same picker, with
        // request code 111 for the address picker and 222 for the bank picker.
        switch (v.getId()){
            case R.id.ll_address:
            case R.id.ll_add_address:
                Intent intent = new Intent().setClass(ImproveContractInfoActivity.this, AddressInfoActivity.class);
                intent.putExtra("act","2");
                startActivityForResult(intent,111);
                break;
            case R.id.ll_add_bank:
            case R.id.ll_bank:
                Intent intent1 = new Intent().setClass(ImproveContractInfoActivity.this, BankInfoActivity.class);
                startActivityForResult(intent1,222);
                break;
            case R.id.tv_submit:
                // This first check fires only when all four address views are empty at once. The
                // single-field checks below then run in order: account name, account number, bank,
                // contact, phone, address, mailbox. The first one that fails shows its toast and
                // returns before any request is sent.
                if (TextUtils.isEmpty(tvName.getText().toString()) && TextUtils.isEmpty(tvPhone.getText().toString())
                        && TextUtils.isEmpty(tvAddress.getText().toString()) && TextUtils.isEmpty(tvCode.getText().toString())){
                    showCusToast("请添加邮寄地址信息");
                    return;
                }
                if (TextUtils.isEmpty(tvAccountName.getText().toString())){
                    showCusToast("请输入银行账户户名");
                    return;
                }
                if (TextUtils.isEmpty(tvBankNo.getText().toString())){
                    showCusToast("请输入银行账号");
                    return;
                }
                if (TextUtils.isEmpty(tvBankName.getText().toString())){
                    showCusToast("请输入开户行");
                    return;
                }
                if (TextUtils.isEmpty(tvName.getText().toString())){
                    showCusToast("请输入联系人");
                    return;
                }
                if (TextUtils.isEmpty(tvPhone.getText().toString())){
                    showCusToast("请输入电话");
                    return;
                }
                if (TextUtils.isEmpty(tvAddress.getText().toString())){
                    showCusToast("请输入邮寄地址");
                    return;
                }
                // The prefix is stripped first because tvCode is never empty after an address
                // result; a label holding only the prefix becomes "" here and is rejected.
                if (TextUtils.isEmpty(tvCode.getText().toString().replace("邮箱:", ""))){
                    showCusToast("请输入邮箱");
                    return;
                }


                // The field mapping is not one-to-one by name: tvAccountName is sent as the
                // BankUserName parameter, and tvBankName is sent as the Bank parameter.
                String etBankName = tvAccountName.getText().toString();
                String etBankNo = tvBankNo.getText().toString();
                String etBankBranch = tvBankName.getText().toString();
                String etMailbox = tvCode.getText().toString().replace("邮箱:", "");
                String etPeople = tvName.getText().toString();
                String etPhone = tvPhone.getText().toString();
                String etShouAddress = tvAddress.getText().toString();
                // The launching intent must supply "type"; if it is missing, getStringExtra
                // returns null and the equals call throws. Any value other than the party-A marker
                // is submitted as party B.
                String contractId = getIntent().getStringExtra("id");
                if (getIntent().getStringExtra("type").equals("甲")){
                    submitMessageA(etBankName,etBankNo,etBankBranch,etMailbox,etPeople,etPhone,etShouAddress,contractId);
                } else {
                    submitMessageB(etBankName,etBankNo,etBankBranch,etMailbox,etPeople,etPhone,etShouAddress,contractId);
                }
                break;
            case R.id.ll_back:
                finish();
                break;
        }
    }

    /**
     * Posts the form to the shared contract edit endpoint under party-B parameter names with
     * isPartyBExist set to "1". The trade token is read from shared preferences at call time. A
     * transport failure only shows a toast and leaves the screen open for another try.
     */
    private void submitMessageB(String etBankName, String etBankNo, String etBankBranch,
                                String etMailbox, String etPeople, String etPhone,
                                String etShouAddress, String contractId) {
        String tradeToken = SharedPreferencesUtil.getinstance(ImproveContractInfoActivity.this).getString(SharedPreferencesUtil.TRADETOKEN);
        OkHttpUtils.post().url("http://api.example:8085/spot/contract/edit?")
                .addParams("token", tradeToken)
                .addParams("id", contractId)
                .addParams("partyBBankUserName",etBankName)
                .addParams("partyBBank", etBankBranch)
                .addParams("partyBBankAccount", etBankNo)
                .addParams("partyBMailbox", etMailbox)
                .addParams("partyBContacts", etPeople)
                .addParams("partyBPhone", etPhone)
                .addParams("partyBmailingAddress", etShouAddress)
                .addParams("isPartyBExist", "1")
                .build().execute(new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                resultData(response);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                showCusToast("提交失败，请检查网络");
            }
        });
    }

    /**
     * Mirrors submitMessageB with party-A parameter names and isPartyAExist; the two methods
     * differ only in that prefix.
     */
    private void submitMessageA(String etBankName, String etBankNo, String etBankBranch,
                                String etMailbox, String etPeople, String etPhone,
                                String etShouAddress, String contractId) {
        String tradeToken = SharedPreferencesUtil.getinstance(ImproveContractInfoActivity.this).getString(SharedPreferencesUtil.TRADETOKEN);
        OkHttpUtils.post().url("http://api.example:8085/spot/contract/edit?")
                .addParams("token", tradeToken)
                .addParams("id", contractId)
                .addParams("partyABankUserName", etBankName)
                .addParams("partyABank", etBankBranch)
                .addParams("partyABankAccount", etBankNo)
                .addParams("partyAMailbox", etMailbox)
                .addParams("partyAContacts", etPeople)
                .addParams("partyAPhone", etPhone)
                .addParams("partyAmailingAddress", etShouAddress)
                .addParams("isPartyAExist", "1")
                .build().execute(new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                resultData(response);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                showCusToast("提交失败，请检查网络");
            }
        });
    }

    /**
     * On success the screen shows a toast and closes; otherwise it stays open and shows the
     * server's message so the user can correct and resubmit.
     */
    private void resultData(String response) {
        CommResultBean commResultBean = commResultBean(response);
        if (commResultBean.isSuccess()){
            showCusToast("提交成功");
            finish();
        } else {
            showCusToast(commResultBean.getMessage());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 222){
            llAddBank.setVisibility(View.GONE);
            llBank.setVisibility(View.VISIBLE);
            String name = data.getStringExtra("name");
            String bankname = data.getStringExtra("bankname");
            String no = data.getStringExtra("no");
            tvBankName.setText(bankname);
            tvAccountName.setText(name);
            tvBankNo.setText(no);
        }
        if (resultCode == 111){
            llAddAddress.setVisibility(View.GONE);
            llAddress.setVisibility(View.VISIBLE);
            String name = data.getStringExtra("name");
            String phone = data.getStringExtra("phone");
            String code = data.getStringExtra("code");
            String address = data.getStringExtra("address");
            tvName.setText(name);
            tvPhone.setText(phone);

            // A missing mailbox is normalized to "", so the label shows only the prefix and the
            // mailbox check on submit rejects it.
            if (code == null || TextUtils.isEmpty(code)){
                code = "";
            }
            tvCode.setText("邮箱:" + code);
            tvAddress.setText(address);
        }
    }

    /**
     * Converts the raw response into CommResultBean with a fresh Gson instance on each call.
     */
    private CommResultBean commResultBean(String result) {
        Gson gson = new Gson();
        return gson.fromJson(result, CommResultBean.class);
    }
}
