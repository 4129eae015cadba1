/*
 * Tests the trader's own pages reached from the my-info page: fund details, adding a bank account,
 * cash in and out, and a withdrawal larger than the funds. Every test starts through myInfo, which
 * signs in as trader T1001 and walks from the goods screen to MyInfoActivity. The from helpers
 * click a view, check that the expected activity was started, and open it, so each step of a path
 * both drives and asserts navigation. The text helpers read a TextView's text, and other tests in
 * the package reuse these helpers.
 */
package com.brilaria.yumi.apps.activity.goodsbuysaleactivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.brilaria.yumi.ScreenRunner;
import com.brilaria.yumi.view.pulltorefresh.PullToRefreshListView;
import com.brilaria.zhiying.yumi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The trader's own pages, opened from the goods screen: funds, bank accounts, cash in and out. */
@RunWith(RobolectricTestRunner.class)
public class MyInfoActivityTest {

    @Test
    public void fundDetailShowsTheAccountsFunds() throws Exception {
        Activity funds = from(myInfo(), R.id.ll_fund_detail, FundDetailActivity.class);
        assertEquals("T1001", text(funds, R.id.tv_trade_code));
        assertEquals("105310.00", text(funds, R.id.tv_kyzj));
        assertEquals("5000.00", text(funds, R.id.tv_bzj));
    }

    @Test
    public void anAddedBankAccountIsListed() throws Exception {
        Activity info = myInfo();
        Activity banks = from(info, R.id.ll_bank, BankInfoActivity.class);
        Activity add = from(banks, R.id.rl_add_bank, AddBankInfoActivity.class);
        // Confirming before any field is filled is refused, and the account-name message comes
        // first.
        add.findViewById(R.id.rl_sure).performClick();
        assertEquals("请填写开户名!", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.et_bank_name)).setText("Test Trader");
        ((EditText) add.findViewById(R.id.et_bank_no)).setText("6222000000000009");
        ((EditText) add.findViewById(R.id.et_bank_phone)).setText("示例银行");
        add.findViewById(R.id.rl_sure).performClick();
        ScreenRunner.settle();
        // The add screen finishes itself once the account is saved; a fresh BankInfoActivity,
        // opened again from the same info page, then lists it.
        assertEquals(true, add.isFinishing());
        ListView list = ((PullToRefreshListView) from(info, R.id.ll_bank, BankInfoActivity.class)
                .findViewById(R.id.contract_pulltorefreshlayout)).getRefreshableView();
        assertEquals(1, list.getAdapter().getCount());
    }

    @Test
    public void cashInIsRecorded() throws Exception {
        Activity fund = from(myInfo(), R.id.ll_fund_operate, FundOperate.class);
        fund.findViewById(R.id.tv_sure).performClick();
        assertEquals("请输入金额!", ShadowToast.getTextOfLatestToast());
        // Switching to cash out makes 999999 be checked against the available funds of 105310.00,
        // so the screen refuses it with its own message.
        fund.findViewById(R.id.ll_out).performClick();
        ((EditText) fund.findViewById(R.id.et_money)).setText("999999");
        fund.findViewById(R.id.tv_sure).performClick();
        assertEquals("可用资金不足!!!", ShadowToast.getTextOfLatestToast());
        fund.findViewById(R.id.ll_in).performClick();
        ((EditText) fund.findViewById(R.id.et_money)).setText("300");
        // The cash in of 300 is not sent by this click; the click on the confirming dialog's
        // tv_sure sends it.
        fund.findViewById(R.id.tv_sure).performClick();
        ((TextView) org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure)).performClick();
        ScreenRunner.settle();
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // The record screen opened from the fund screen lists exactly the one cash in just made.
        Activity record = from(fund, R.id.tv_cash_in_out, CashInOutRecordActivity.class);
        ListView list = ((PullToRefreshListView) record.findViewById(R.id.contract_pulltorefreshlayout)).getRefreshableView();
        assertEquals(1, list.getAdapter().getCount());
    }

    @Test
    public void aPendingWithdrawalHoldsItsAmountFromTheFunds() throws Exception {
        Activity info = myInfo();
        Activity fund = from(info, R.id.ll_fund_operate, FundOperate.class);
        for (String money : new String[] {"104000", "2345.60"}) { // the screen still reckons with 105310.00 for the second
            fund.findViewById(R.id.ll_out).performClick();
            ((EditText) fund.findViewById(R.id.et_money)).setText(money);
            fund.findViewById(R.id.tv_sure).performClick();
            org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
            ScreenRunner.settle();
        }
        // This message lacks the screen's own !!!, so it is the refusal of the 2345.60 submit:
        // holding 104000 leaves 105310.00 − 104000 = 1310.00 available, which is less than
        // 2345.60.
        assertEquals("可用资金不足", ShadowToast.getTextOfLatestToast());
        // A fresh fund detail shows 1310.00, so the pending 104000 is already taken off the
        // available funds.
        assertEquals("1310.00", text(from(info, R.id.ll_fund_detail, FundDetailActivity.class), R.id.tv_kyzj));
    }

    /**
     * The one-argument signIn uses trader T1001. The method returns the info page so callers can
     * branch from it to any of the trader's pages.
     */
    static Activity myInfo() throws Exception {
        SpotTrader.signIn("13822220003");
        Activity goods = ScreenRunner.open(ScreenRunner.intent(GoodsBuySaleActivity.class.getName()));
        return from(goods, R.id.ll_my_info, MyInfoActivity.class);
    }

    static Activity from(Activity activity, int clicked, Class<?> opened) throws Exception {
        return from(activity, activity.findViewById(clicked), opened);
    }

    /**
     * getNextStartedActivity takes intents one at a time, so calling from twice on the same
     * activity opens each screen in turn. If the click starts nothing, next is null and the call
     * fails with a NullPointerException rather than an assertion.
     */
    static Activity from(Activity activity, android.view.View clicked, Class<?> opened) throws Exception {
        clicked.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(opened.getName(), next.getComponent().getClassName());
        return ScreenRunner.open(next);
    }

    static String text(Activity activity, int id) {
        return text(activity.findViewById(id));
    }

    static String text(android.view.View row, int id) {
        return text(row.findViewById(id));
    }

    /**
     * The view is cast to TextView, so EditText fields are read too; any other view type fails
     * with ClassCastException.
     */
    static String text(android.view.View view) {
        return ((TextView) view).getText().toString();
    }
}
