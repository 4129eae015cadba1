/*
 * Screen that sends a transfer of money into the trade account. It reads an amount and a fund
 * password, posts them with the stored token, trader id and session id, and reports the outcome in
 * a toast. actionName and actionUrl are the two hooks a subclass overrides to reuse the same
 * layout and flow for another transfer. On a logged-out code it blanks the stored session id,
 * opens the login and finishes the activity.
 */
package com.brilaria.yumi.apps.fragment.spottrade;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.brilaria.yumi.apps.base.BaseFragment;
import com.brilaria.yumi.apps.bean.CommResultBean;
import com.brilaria.yumi.apps.utils.SharedPreferencesUtil;
import com.brilaria.yumi.apps.utils.TradeUtils;
import com.brilaria.zhiying.yumi.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * 入金：输入金额和资金密码，向交易账户转入资金。
 */
public class CashInFragment extends BaseFragment implements View.OnClickListener {
    private EditText etMoney;
    private EditText etPwd;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_cash_in_out, container, false);
        ((TextView) view.findViewById(R.id.tv_cash_submit)).setText(actionName());
        etMoney = (EditText) view.findViewById(R.id.et_cash_money);
        etPwd = (EditText) view.findViewById(R.id.et_cash_pwd);
        view.findViewById(R.id.tv_cash_submit).setOnClickListener(this);
        return view;
    }

    /**
     * Used for the button text, the empty-amount prompt and every result toast.
     */
    protected String actionName() {
        return "入金";
    }

    protected String actionUrl() {
        return "http://api.example:8081/trade/trade/cashIn?";
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_cash_submit) {
            submit();
        }
    }

    /**
     * Both fields are trimmed and must be non-empty; nothing here checks the amount's format
     * before it is posted.
     */
    private void submit() {
        String money = etMoney.getText().toString().trim();
        String pwd = etPwd.getText().toString().trim();
        if (TextUtils.isEmpty(money)) {
            showCusToast("请输入" + actionName() + "金额");
            return;
        }
        if (TextUtils.isEmpty(pwd)) {
            showCusToast("请输入资金密码");
            return;
        }
        // Read afresh on every submit, so a session id blanked after a logout is not sent again.
        String token = SharedPreferencesUtil.getinstance(getActivity()).getString(SharedPreferencesUtil.TOKEN);
        String traderId = SharedPreferencesUtil.getinstance(getActivity()).getString(SharedPreferencesUtil.TRADER_ID);
        String sessionId = SharedPreferencesUtil.getinstance(getActivity()).getString(SharedPreferencesUtil.SESSION_ID);
        OkHttpUtils.post().url(actionUrl())
                .addParams("token", token)
                .addParams("TRADER_ID", traderId)
                .addParams("SESSION_ID", sessionId)
                .addParams("money", money)
                .addParams("pwd", pwd)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                showCusToast(actionName() + "请求失败，请核对账户余额后再试");
            }

            @Override
            public void onResponse(String response, int id) {
                // Parsing assumes the body is JSON of CommResultBean's shape. On success both
                // fields are cleared, so a second tap stops at the empty-amount prompt.
                CommResultBean bean = new Gson().fromJson(response, CommResultBean.class);
                if (bean.isSuccess()) {
                    showCusToast(actionName() + "成功");
                    etMoney.setText("");
                    etPwd.setText("");
                } else if (TradeUtils.isLogOut(bean.getCode())) {
                    // The session id is blanked before the login opens, so the next submit does
                    // not send the old one.
                    SharedPreferencesUtil.getinstance(getActivity()).setString(SharedPreferencesUtil.SESSION_ID, "");
                    TradeUtils.Login(getActivity());
                    getActivity().finish();
                } else {
                    showCusToast(bean.getMessage());
                }
            }
        });
    }
}
