/*
 * Tests the funds page reached from the spot trade screen's deposit entry. page finds a deposit or
 * withdrawal fragment by exact class and returns its view. submit types the amount and fund
 * password, clicks and settles, and text reads a TextView. SentRequests.record is called before
 * the action whose form fields formOnly then reads. Balances are checked on the spot trade screen
 * and on the account's capital report, with the expected values derived from a starting balance of
 * 100000.00.
 */
package com.brilaria.yumi.apps.activity.spottradeactivity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.brilaria.yumi.ScreenRunner;
import com.brilaria.yumi.SentRequests;
import com.brilaria.yumi.apps.activity.meactivity.CapitalActivityTest;
import com.brilaria.yumi.apps.fragment.spottrade.CashInFragment;
import com.brilaria.yumi.apps.fragment.spottrade.CashOutFragment;
import com.brilaria.zhiying.yumi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The deposit and withdrawal of the spot trade screen (its funds page): amount and fund password are asked for; each
 * account's funds change with its own; a withdrawal past the usable funds or with a wrong fund password is refused. The
 * account's capital report shows its own flows for the dates asked.
 */
@RunWith(RobolectricTestRunner.class)
public class MoneyDetailActivityTest {

    @Test
    public void depositsAnAmountWithTheFundPassword() throws Exception {
        Activity main = SpotTradeScreen.open("13900001413", "T1413");
        Activity money = SpotTradeScreen.next(main, R.id.ll_deposit);

        // The loop keeps the view of the last CashInFragment found. If there is none, deposit
        // stays null and the next click throws.
        View deposit = null;
        for (Fragment page : ((FragmentActivity) money).getSupportFragmentManager().getFragments()) {
            deposit = page.getClass() == CashInFragment.class ? page.getView() : deposit;
        }
        deposit.findViewById(R.id.tv_cash_submit).performClick();
        // The empty-amount and empty-password refusals are read right after the click, without
        // settling.
        assertEquals("请输入入金金额", ShadowToast.getTextOfLatestToast());
        ((EditText) deposit.findViewById(R.id.et_cash_money)).setText("5000");
        deposit.findViewById(R.id.tv_cash_submit).performClick();
        assertEquals("请输入资金密码", ShadowToast.getTextOfLatestToast());
        ((EditText) deposit.findViewById(R.id.et_cash_pwd)).setText("fund1413");
        // Recording starts just before the successful deposit, so formOnly reads that request's
        // form.
        SentRequests.record();
        deposit.findViewById(R.id.tv_cash_submit).performClick();
        ScreenRunner.settle();
        assertEquals("入金成功", ShadowToast.getTextOfLatestToast());
        assertEquals("fund1413", SentRequests.formOnly("/trade/trade/cashIn", "pwd"));
        // After a successful deposit, the amount field is cleared.
        assertEquals("", ((EditText) deposit.findViewById(R.id.et_cash_money)).getText().toString());
    }

    @Test
    public void eachAccountsFundsChangeWithItsOwnDepositsAndWithdrawals() throws Exception {
        // T1419 is bound first. Its fund password can then be tried on T1418's withdrawal, and its
        // balance checked as untouched at the end.
        SpotTradeScreen.open("13900001419", "T1419");
        Activity money = SpotTradeScreen.next(SpotTradeScreen.open("13900001418", "T1418"), R.id.ll_deposit);
        submit(page(money, CashInFragment.class), "5000", "fund1418");
        assertEquals("入金成功", ShadowToast.getTextOfLatestToast());
        View withdrawal = page(money, CashOutFragment.class);
        // T1418 holds 100000 + 5000 = 105000 after the deposit, so 105000.01 is one cent past the
        // usable funds.
        submit(withdrawal, "105000.01", "fund1418");
        assertEquals("可出资金不足", ShadowToast.getTextOfLatestToast());
        submit(withdrawal, "1000", "fund1419");
        // The other account's fund password is refused here.
        assertEquals("资金密码错误", ShadowToast.getTextOfLatestToast());
        submit(withdrawal, "1000", "fund1418");
        assertEquals("出金成功", ShadowToast.getTextOfLatestToast());
        // The balance is 100000 + 5000 - 1000 = 104000.00.
        assertEquals("104000.00", ((TextView) ScreenRunner.open(ScreenRunner.intent(SpotTradeMainActivity.class.getName()))
                .findViewById(R.id.tv_present_interest)).getText().toString());

        Activity other = SpotTradeScreen.open("13900001419", "T1419");
        // Rebinding T1419 shows its balance unchanged by T1418's deposit and withdrawal.
        assertEquals("100000.00", ((TextView) other.findViewById(R.id.tv_present_interest)).getText().toString());
    }

    @Test
    public void theCapitalReportShowsTheAccountsOwnFlowsForTheDates() throws Exception {
        Activity main = SpotTradeScreen.open("13900001594", "T1412"); // T1412 bought 10 at 2490 on 2024-01-15, fee 24.90
        submit(page(SpotTradeScreen.next(main, R.id.ll_deposit), CashInFragment.class), "5000", "fund1412");
        Activity report = SpotTradeScreen.next(ScreenRunner.open(ScreenRunner.intent(SpotTradeMainActivity.class.getName())), R.id.ll_report);
        assertEquals("T1412", text(report, R.id.tv_code));
        assertEquals("5000.00", text(report, R.id.tv_cash_in)); // today's
        // The balance is 100000 - 24.90 fee + 5000 deposit = 104975.10.
        assertEquals("104975.10", text(report, R.id.tv_drzjye));
        // The report is narrowed to the single day of the deal.
        CapitalActivityTest.search(report, "2024-01-15", "2024-01-15");
        assertEquals("0.00", text(report, R.id.tv_cash_in));
        assertEquals("24.90", text(report, R.id.tv_jysxf));
        // On the day of the deal there was no deposit, the opening balance is 100000.00, and the
        // closing balance is 100000 - 24.90 = 99975.10.
        assertEquals("100000.00", text(report, R.id.tv_srzzye));
        assertEquals("99975.10", text(report, R.id.tv_drzjye));
        assertEquals("2490.00", text(report, R.id.tv_drbzj)); // the margin of what the deal holds
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Matching is on the exact class, so subclasses are not found. Returns null when no fragment
     * matches.
     */
    private static View page(Activity money, Class<?> type) {
        for (Fragment page : ((FragmentActivity) money).getSupportFragmentManager().getFragments()) {
            if (page.getClass() == type) {
                return page.getView();
            }
        }
        return null;
    }

    /**
     * Settles after the click so the toast that follows the reply can be asserted.
     */
    private static void submit(View page, String amount, String pwd) throws Exception {
        ((EditText) page.findViewById(R.id.et_cash_money)).setText(amount);
        ((EditText) page.findViewById(R.id.et_cash_pwd)).setText(pwd);
        page.findViewById(R.id.tv_cash_submit).performClick();
        ScreenRunner.settle();
    }
}
