/*
 * Same screen and flow as CashInFragment, with the label and the posted address switched to the
 * cash-out ones.
 */
package com.brilaria.yumi.apps.fragment.spottrade;

/**
 * 出金：输入金额和资金密码，从交易账户转出资金。
 */
public class CashOutFragment extends CashInFragment {

    @Override
    protected String actionName() {
        return "出金";
    }

    @Override
    protected String actionUrl() {
        return "http://api.example:8081/trade/trade/cashOut?";
    }
}
