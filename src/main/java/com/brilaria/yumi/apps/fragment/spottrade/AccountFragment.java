/*
 * Shows the spot-trading account menu, where five rows open cash-in, cash-out, money-details,
 * report and change-password screens. Every row passes the same two checks before it opens
 * anything. When TradeUtils.isLogin() is false, the user is sent to LoginActivity. When it is true
 * but TradeUtils.sessionId() is false, TradeUtils.Login is called with the host activity. Only
 * when both checks hold does the row's own target activity start.
 */
package com.brilaria.yumi.apps.fragment.spottrade;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.brilaria.yumi.apps.activity.loginactivity.LoginActivity;
import com.brilaria.yumi.apps.activity.meactivity.CapitalActivity;
import com.brilaria.yumi.apps.activity.spottradeactivity.MoneyDetailActivity;
import com.brilaria.yumi.apps.activity.spottradeactivity.TradeUpdatePwdActivity;
import com.brilaria.yumi.apps.base.BaseFragment;
import com.brilaria.yumi.apps.utils.TradeUtils;
import com.brilaria.zhiying.yumi.R;

public class AccountFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Row views bound in initView. Each one uses this fragment as its click listener, so onClick
     * tells them apart only by view id.
     */
    private LinearLayout llCashIn;
    private LinearLayout llCashOut;
    private LinearLayout llModifyPwd;
    private LinearLayout llMoneyDetails;
    private LinearLayout ll_report;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_account, container, false);
        initView(view);
        return view;
    }

    /**
     * Runs before onCreateView returns the view, because onClick only fires for rows given this
     * fragment as listener here. If an id is missing from fragment_account, findViewById returns
     * null and the matching setOnClickListener call throws.
     */
    private void initView(View view) {
        ll_report = (LinearLayout) view.findViewById(R.id.ll_report);
        llCashIn = (LinearLayout) view.findViewById(R.id.ll_cash_in);
        llCashOut = (LinearLayout) view.findViewById(R.id.ll_cash_out);
        llMoneyDetails = (LinearLayout) view.findViewById(R.id.ll_money_details);
        llModifyPwd = (LinearLayout) view.findViewById(R.id.ll_modify_pwd);
        llCashIn.setOnClickListener(this);
        llCashOut.setOnClickListener(this);
        llMoneyDetails.setOnClickListener(this);
        llModifyPwd.setOnClickListener(this);
        ll_report.setOnClickListener(this);
    }

    /**
     * Each case repeats the same nested check. The outer isLogin() test chooses between the row's
     * work and showNoLogin. The inner sessionId() test chooses between starting the target screen
     * and calling TradeUtils.Login. Ids not listed fall through with no action.
     */
    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.ll_cash_in://资金调入
                if (TradeUtils.isLogin()) {
                    if (TradeUtils.sessionId()) {
                        intent = new Intent(getActivity(), MoneyDetailActivity.class);
                        // The three MoneyDetailActivity rows share one target and differ only by
                        // the int extra selectIndex: 0 for cash in, 1 for cash out, 2 for money
                        // details.
                        intent.putExtra("selectIndex", 0);
                        startActivity(intent);
                    } else {
                        // Logged in but sessionId() returned false, so TradeUtils.Login is handed
                        // the host activity instead of this fragment starting LoginActivity.
                        TradeUtils.Login(getActivity());
                    }
                } else {
                    showNoLogin();
                }
                break;
            case R.id.ll_cash_out://资金调出
                if (TradeUtils.isLogin()) {
                    if (TradeUtils.sessionId()) {
                        intent = new Intent(getActivity(), MoneyDetailActivity.class);
                        intent.putExtra("selectIndex", 1);
                        startActivity(intent);
                    } else {
                        TradeUtils.Login(getActivity());
                    }
                } else {
                    showNoLogin();
                }
                break;
            case R.id.ll_money_details://资金明细
                if (TradeUtils.isLogin()) {
                    if (TradeUtils.sessionId()) {
                        intent = new Intent(getActivity(), MoneyDetailActivity.class);
                        intent.putExtra("selectIndex", 2);
                        startActivity(intent);
                    } else {
                        TradeUtils.Login(getActivity());
                    }
                } else {
                    showNoLogin();
                }
                break;
            case R.id.ll_report://报表查询
                if (TradeUtils.isLogin()) {
                    if (TradeUtils.sessionId()) {
                        // The type extra is the String "1", not an int, so the receiving screen
                        // must read it as a string.
                        startActivity(new Intent(getActivity(), CapitalActivity.class).putExtra("type", "1"));
                    } else {
                        TradeUtils.Login(getActivity());
                    }
                } else {
                    showNoLogin();
                }
                break;
            case R.id.ll_modify_pwd://修改账号密码
                if (TradeUtils.isLogin()) {
                    if (TradeUtils.sessionId()) {
                        startActivity(new Intent(getActivity(), TradeUpdatePwdActivity.class));
                    } else {
                        TradeUtils.Login(getActivity());
                    }
                } else {
                    showNoLogin();
                }
                break;
        }
    }

    /**
     * Used when isLogin() is false. The row that was tapped is not passed along, so the user has
     * to tap it again after logging in.
     */
    private void showNoLogin() {
        startActivity(new Intent(getActivity(), LoginActivity.class));
    }
}
