/*
 * Drives the bidding login screen under Robolectric. The first test binds a trade account through
 * the account list's bind screen. It then submits an empty account, a wrong password and the right
 * one, and checks each toast, the password sent to the login path, the started bidding screen
 * carrying the same type extra and the bidding-login flag. The second test submits an account that
 * must change its password, fills the dialog that appears and checks the change request. The
 * private login helper is shared by the bind screen and the login screen.
 */
package com.brilaria.yumi.apps.activity.biddingactivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.brilaria.yumi.ScreenRunner;
import com.brilaria.yumi.SentRequests;
import com.brilaria.yumi.apps.SignedInUser;
import com.brilaria.yumi.apps.activity.spottradeactivity.TradeAccountList;
import com.brilaria.yumi.apps.utils.TradeUtils;
import com.brilaria.zhiying.yumi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The bidding login (opened from the bidding screens with the trade type): a bound trade account signs in, or first changes its password when the account must. */
@RunWith(RobolectricTestRunner.class)
public class BiddingLoginTest {

    @Test
    public void aBoundTradeAccountSignsInToBiddingAndAWrongPasswordIsRefused() throws Exception {
        SignedInUser.signIn("13900001403");
        Activity list = ScreenRunner.open(ScreenRunner.intent(TradeAccountList.class.getName()));
        list.findViewById(R.id.ll_show).performClick();
        Activity bind = ScreenRunner.open(shadowOf(list).getNextStartedActivity());
        // The bind screen is reached from the list's show row and uses the same account and
        // password field ids as the login screen, so the shared helper fills it and only the
        // button id differs.
        login(bind, R.id.tv_account_bind, "T1403", "pass1403");

        Activity login = ScreenRunner.open(ScreenRunner.intent(BiddingLogin.class.getName()).putExtra("type", "1"));
        login(login, R.id.tv_login, "", "pass1403");
        assertEquals("交易账号不能为空!", ShadowToast.getTextOfLatestToast());
        login(login, R.id.tv_login, "T1403", "wrong1");
        assertEquals("交易账号或密码错误", ShadowToast.getTextOfLatestToast());
        // Recording begins after the two refused attempts, so the sent-form check below covers
        // only the third, successful submission.
        SentRequests.record();
        login(login, R.id.tv_login, "T1403", "pass1403");
        assertEquals("pass1403", SentRequests.formOnly("/trade/trade/login", "PASSWORD"));
        assertEquals("登录成功!", ShadowToast.getTextOfLatestToast());
        Intent bidding = shadowOf(login).getNextStartedActivity();
        assertEquals(BiddingActivity.class.getName(), bidding.getComponent().getClassName());
        assertEquals("1", bidding.getStringExtra("type"));
        assertEquals(true, TradeUtils.isBiddingLogin());
    }

    @Test
    public void anAccountThatMustChangeItsPasswordChangesItFromTheBiddingLogin() throws Exception {
        SignedInUser.signIn("13900001438");
        Activity login = ScreenRunner.open(ScreenRunner.intent(BiddingLogin.class.getName()).putExtra("type", "1"));
        login(login, R.id.tv_login, "T1438", "pwT1438");
        // The click on login leaves the password-change dialog as the latest dialog. The old
        // password typed into it matches the one just submitted, and the two new entries match
        // each other.
        Dialog reset = ShadowDialog.getLatestDialog();
        ((EditText) reset.findViewById(R.id.et_acount_old_pwd)).setText("pwT1438");
        ((EditText) reset.findViewById(R.id.et_acount_new_pwd)).setText("next1438");
        ((EditText) reset.findViewById(R.id.et_acount_new_again_pwd)).setText("next1438");
        SentRequests.record();
        reset.findViewById(R.id.btn_t_acount_pwd_submit).performClick();
        ScreenRunner.settle();
        assertEquals("修改成功，请去登录!", ShadowToast.getTextOfLatestToast());
        assertEquals("next1438", SentRequests.formOnly("/trade/trade/changePassword", "NEW_PASSWORD"));
    }

    /**
     * Sets both fields before clicking and settles after the click, so a caller can read the toast
     * or the started intent right away. An empty account string is passed through as is, which is
     * how the empty-account check is reached.
     */
    private static void login(Activity screen, int button, String account, String pwd) throws Exception {
        ((EditText) screen.findViewById(R.id.et_account)).setText(account);
        ((EditText) screen.findViewById(R.id.et_pwd)).setText(pwd);
        screen.findViewById(button).performClick();
        ScreenRunner.settle();
    }
}
