/*
 * Walks the trade account screens opened from the me tab. Accounts are bound on the bind screen,
 * logged in to, have their password changed, and are unbound. The bind helper fills the bind
 * screen, clicks and settles, then checks that NewMainActivity was started and returns that intent
 * without opening it. Callers either open the intent or read its extras. Every request whose form
 * is checked with formOnly is preceded by SentRequests.record. The last test runs at a phone size
 * and checks with reachable that each entry of the trade screen and of its buy and sell pages can
 * be reached, after placing a buy order.
 */
package com.brilaria.yumi.apps.activity.spottradeactivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.brilaria.yumi.ScreenRunner;
import com.brilaria.yumi.SentRequests;
import com.brilaria.yumi.apps.SignedInUser;
import com.brilaria.yumi.apps.activity.loginactivity.NewMainActivity;
import com.brilaria.yumi.apps.fragment.spottrade.BuyOutFragment;
import com.brilaria.zhiying.yumi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The spot trade accounts (opened from the me tab): bind one, log in to it, change its password, unbind it; at a phone's
 * size the trade screen it opens shows each entry, and its 买入 page places an order.
 */
@RunWith(RobolectricTestRunner.class)
public class TradeAccountListTest {

    @Test
    public void bindsAnAccountAndOpensTheTradeScreenWithItsFunds() throws Exception {
        SignedInUser.signIn("13900001401");
        Activity list = ScreenRunner.open(ScreenRunner.intent(TradeAccountList.class.getName()));
        // With no bound account, the add entry is visible.
        assertEquals(View.VISIBLE, list.findViewById(R.id.ll_show).getVisibility());
        list.findViewById(R.id.ll_show).performClick();
        Activity bind = ScreenRunner.open(shadowOf(list).getNextStartedActivity());
        bind.findViewById(R.id.tv_account_bind).performClick();
        // An empty account is refused before any request is made.
        assertEquals("交易账号不能为空!", ShadowToast.getTextOfLatestToast());
        SentRequests.record();
        // The returned intent is opened to get the trade screen of the new account.
        Activity trade = ScreenRunner.open(bind(bind, "T1401", "pass1401"));
        // The bind request sends the typed password under PASSWORD.
        assertEquals("pass1401", SentRequests.formOnly("/trade/trade/bind", "PASSWORD"));
        assertEquals("交易账号-T1401", text(trade, R.id.tv_trade_id));
        // A newly bound account shows funds of 100000.00 and nothing occupied.
        assertEquals("100000.00", text(trade, R.id.tv_present_interest));
        assertEquals("0.00", text(trade, R.id.tv_occupy));
    }

    @Test
    public void logsInWithThePasswordAndChangesAndUnbindsWithIt() throws Exception {
        SignedInUser.signIn("13900001402");
        Activity list = ScreenRunner.open(ScreenRunner.intent(TradeAccountList.class.getName()));
        list.findViewById(R.id.ll_show).performClick();
        bind(ScreenRunner.open(shadowOf(list).getNextStartedActivity()), "T1402", "pass1402");
        // The list is reopened so that it shows the newly bound row.
        list = ScreenRunner.open(ScreenRunner.intent(TradeAccountList.class.getName()));
        RecyclerView rows = list.findViewById(R.id.bind_recyclerview);
        rows.measure(0, 0);
        // Layout gives the RecyclerView its child views, so the first row can be clicked.
        rows.layout(0, 0, 1000, 1000);
        rows.getChildAt(0).findViewById(R.id.ll_item).performClick();
        Activity login = ScreenRunner.open(shadowOf(list).getNextStartedActivity());
        // The login screen shows the trader id of the clicked row.
        assertEquals("T1402", text(login, R.id.trade_id));
        ((EditText) login.findViewById(R.id.et_trade_pwd)).setText("wrong1");
        login.findViewById(R.id.tv_trade_commit).performClick();
        ScreenRunner.settle();
        assertEquals("交易账号或密码错误", ShadowToast.getTextOfLatestToast());
        ((EditText) login.findViewById(R.id.et_trade_pwd)).setText("pass1402");
        // Recording starts before the correct login. The changePassword and unbind forms checked
        // later are read from this same recording.
        SentRequests.record();
        login.findViewById(R.id.tv_trade_commit).performClick();
        ScreenRunner.settle();
        assertEquals("登录成功!", ShadowToast.getTextOfLatestToast());
        assertEquals("pass1402", SentRequests.formOnly("/trade/trade/login", "PASSWORD"));

        // The change-password screen is opened directly by class, with no extra.
        Activity pwd = ScreenRunner.open(ScreenRunner.intent(TradeUpdatePwdActivity.class.getName()));
        change(pwd, "wrong1", "next1402");
        // A wrong old password is refused.
        assertEquals("原交易密码错误", ShadowToast.getTextOfLatestToast());
        change(pwd, "pass1402", "next1402");
        assertEquals("修改成功!", ShadowToast.getTextOfLatestToast());
        // The request sends the old password under OLD_PASSWORD.
        assertEquals("pass1402", SentRequests.formOnly("/trade/trade/changePassword", "OLD_PASSWORD"));

        // The unbind screen is told which account to unbind through the TRADER_ID extra.
        Activity unbind = ScreenRunner.open(ScreenRunner.intent(TradeUnbindActivity.class.getName()).putExtra("TRADER_ID", "T1402"));
        ((EditText) unbind.findViewById(R.id.et_unbind_pwd)).setText("next1402");
        unbind.findViewById(R.id.tv_account_unbind).performClick();
        ScreenRunner.settle();
        assertEquals("解绑成功!", ShadowToast.getTextOfLatestToast());
        // Unbinding takes the changed password.
        assertEquals("next1402", SentRequests.formOnly("/trade/trade/unbind", "PASSWORD"));
        list = ScreenRunner.open(ScreenRunner.intent(TradeAccountList.class.getName()));
        // After the unbind, the add entry shows again.
        assertEquals(View.VISIBLE, list.findViewById(R.id.ll_show).getVisibility());
    }

    @Test
    public void aMadeUpAccountIsRefusedAndABoundOneBringsItsUnreadNotice() throws Exception {
        SignedInUser.signIn("13900001434");
        Activity list = ScreenRunner.open(ScreenRunner.intent(TradeAccountList.class.getName()));
        list.findViewById(R.id.ll_show).performClick();
        Activity bind = ScreenRunner.open(shadowOf(list).getNextStartedActivity());
        ((EditText) bind.findViewById(R.id.et_account)).setText("T9434");
        ((EditText) bind.findViewById(R.id.et_pwd)).setText("pwT9434");
        bind.findViewById(R.id.tv_account_bind).performClick();
        ScreenRunner.settle();
        assertEquals("交易账号或密码错误", ShadowToast.getTextOfLatestToast());
        // On refusal, no screen is started.
        assertEquals(null, shadowOf(bind).getNextStartedActivity());
        Intent main = bind(bind, "T1434", "pwT1434");
        // The main screen's intent carries the extras num, no and title. The title is the same
        // notice title seen in NoticeActivityTest.
        assertEquals("1", main.getStringExtra("num"));
        assertEquals("2", main.getStringExtra("no"));
        assertEquals("交易时间", main.getStringExtra("title"));
    }

    @Test
    public void anAccountThatMustChangeItsPasswordIsAskedToOnLogin() throws Exception {
        SignedInUser.signIn("13900001417");
        Activity list = ScreenRunner.open(ScreenRunner.intent(TradeAccountList.class.getName()));
        list.findViewById(R.id.ll_show).performClick();
        bind(ScreenRunner.open(shadowOf(list).getNextStartedActivity()), "T1417", "pwT1417");
        // Login is opened directly with TRADER_ID instead of going through the list.
        Activity login = ScreenRunner.open(ScreenRunner.intent(TradeAccountLogin.class.getName()).putExtra("TRADER_ID", "T1417"));
        ((EditText) login.findViewById(R.id.et_trade_pwd)).setText("pwT1417");
        login.findViewById(R.id.tv_trade_commit).performClick();
        ScreenRunner.settle();
        // For this account, a correct login brings up a reset dialog, which requires the old
        // password and the new one twice.
        android.app.Dialog reset = ShadowDialog.getLatestDialog();
        ((EditText) reset.findViewById(R.id.et_acount_old_pwd)).setText("pwT1417");
        ((EditText) reset.findViewById(R.id.et_acount_new_pwd)).setText("next1417");
        ((EditText) reset.findViewById(R.id.et_acount_new_again_pwd)).setText("next1417");
        SentRequests.record();
        reset.findViewById(R.id.btn_t_acount_pwd_submit).performClick();
        ScreenRunner.settle();
        assertEquals("修改成功!", ShadowToast.getTextOfLatestToast());
        // The reset sends the old password under OLD_PASSWORD.
        assertEquals("pwT1417", SentRequests.formOnly("/trade/trade/changePassword", "OLD_PASSWORD"));
        // Logging in again with the new password succeeds.
        login = ScreenRunner.open(ScreenRunner.intent(TradeAccountLogin.class.getName()).putExtra("TRADER_ID", "T1417"));
        ((EditText) login.findViewById(R.id.et_trade_pwd)).setText("next1417");
        login.findViewById(R.id.tv_trade_commit).performClick();
        ScreenRunner.settle();
        assertEquals("登录成功!", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Runs at a 360 by 640 dp screen.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void theTradeScreenShowsEachEntryAndItsBuyPageOrdersOnAPhone() throws Exception {
        Activity main = SpotTradeScreen.open("13900001420", "T1420");
        // reachable is given the decor view and every entry id of the trade screen.
        ScreenRunner.reachable(main.getWindow().getDecorView(), R.id.ll_report, R.id.tv_market_notice, R.id.tv_notice,
                R.id.ll_back, R.id.ll_update_pwd, R.id.ll_trade_user, R.id.ll_trade_logo_out, R.id.ll_deposit,
                R.id.ll_out_deposit, R.id.ll_details_cash, R.id.ll_buy_in, R.id.ll_buy_out, R.id.ll_cancel_order,
                R.id.ll_entrustment, R.id.ll_query);
        Activity trade = SpotTradeScreen.next(main, R.id.ll_buy_in);
        // The same field ids are checked on the buy page and on the sell page.
        int[] fields = {R.id.ll_goods_list, R.id.ll_trade_cd, R.id.rl_buy_and_buy, R.id.rl_buy_transfer, R.id.et_order_price,
                R.id.ed_num, R.id.ll_order};
        ((EditText) trade.findViewById(R.id.et_order_price)).setText("2501");
        ((EditText) trade.findViewById(R.id.ed_num)).setText("3");
        // The checks run after the price and quantity are typed in.
        ScreenRunner.reachable(trade.getWindow().getDecorView(), fields);
        trade.findViewById(R.id.ll_order).performClick();
        // The order is placed only after the confirmation dialog's sure button is clicked.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure).performClick();
        ScreenRunner.settle();
        assertEquals("下单成功!", ShadowToast.getTextOfLatestToast());
        trade.findViewById(R.id.lable02).performClick(); // 卖出
        // slid is run on the decor view after the tab click and before the fragments are scanned.
        ScreenRunner.slid(trade.getWindow().getDecorView());
        // The sell page's fields are checked only if a BuyOutFragment is attached. If there is
        // none, the loop asserts nothing.
        for (Fragment page : ((FragmentActivity) trade).getSupportFragmentManager().getFragments()) {
            if (page instanceof BuyOutFragment) {
                ((EditText) page.getView().findViewById(R.id.et_order_price)).setText("2498");
                ((EditText) page.getView().findViewById(R.id.ed_num)).setText("2");
                ScreenRunner.reachable(page.getView(), fields);
            }
        }
    }


    /** Fills the bind screen and binds; the trade screen it starts. */
    private static Intent bind(Activity bind, String account, String pwd) throws Exception {
        ((EditText) bind.findViewById(R.id.et_account)).setText(account);
        ((EditText) bind.findViewById(R.id.et_pwd)).setText(pwd);
        // Fills the bind screen, then clicks and settles.
        bind.findViewById(R.id.tv_account_bind).performClick();
        ScreenRunner.settle();
        Intent main = shadowOf(bind).getNextStartedActivity();
        // Fails the calling test if the started screen is not NewMainActivity. A failed bind
        // starts nothing, so the intent would be null and getComponent would throw.
        assertEquals(NewMainActivity.class.getName(), main.getComponent().getClassName());
        return main;
    }

    /**
     * Fills the old and new password fields, then clicks and settles so the reply's toast can be
     * read.
     */
    private static void change(Activity pwd, String old, String now) throws Exception {
        ((EditText) pwd.findViewById(R.id.et_old_pwd)).setText(old);
        ((EditText) pwd.findViewById(R.id.et_new_pwd)).setText(now);
        pwd.findViewById(R.id.tv_sure_update).performClick();
        ScreenRunner.settle();
    }

    /**
     * Reads a TextView's text as a String.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
