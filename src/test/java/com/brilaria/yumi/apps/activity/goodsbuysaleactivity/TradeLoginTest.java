/*
 * Tests the trade sign-in screen reached when the goods screen finds an empty trade token.
 * openFromGoods signs into the app, blanks the token, and checks that tapping my-info starts
 * TradeLogin instead of the info page. login fills both fields, taps log in and settles. The tests
 * check the wrong-password and empty-field messages, the password sent in the /login form, the
 * stored token and the return to the goods screen.
 */
package com.brilaria.yumi.apps.activity.goodsbuysaleactivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.brilaria.yumi.ScreenRunner;
import com.brilaria.yumi.SentRequests;
import com.brilaria.yumi.apps.SignedInUser;
import com.brilaria.yumi.apps.utils.SharedPreferencesUtil;
import com.brilaria.zhiying.yumi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The spot trade sign-in, opened from the goods screen when no trade token is kept. */
@RunWith(RobolectricTestRunner.class)
public class TradeLoginTest {

    @Test
    public void signsInWithTheTradersPasswordAndOpensTheGoods() throws Exception {
        Activity login = openFromGoods();
        login(login, "T1001", "wrong");
        assertEquals("交易账号或密码错误", ShadowToast.getTextOfLatestToast());
        // Recording starts after the failed attempt, so the /login form checked below belongs to
        // the successful request.
        SentRequests.record();
        login(login, "T1001", "123456");
        assertEquals("登录成功!", ShadowToast.getTextOfLatestToast());
        assertEquals("123456", SentRequests.formOnly("/login", "PASSWORD"));
        assertEquals("token-T1001", prefs().getString(SharedPreferencesUtil.TRADETOKEN));
        assertEquals(GoodsBuySaleActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anEmptyAccountOrPasswordShowsItsMessage() throws Exception {
        Activity login = openFromGoods();
        // One screen serves both checks: the empty account is reported first, then, with the
        // account filled, the empty password.
        login(login, "", "123456");
        assertEquals("交易账号不能为空!", ShadowToast.getTextOfLatestToast());
        login(login, "T1001", "");
        assertEquals("交易密码不能为空!", ShadowToast.getTextOfLatestToast());
    }

    private static Activity openFromGoods() throws Exception {
        SignedInUser.signIn("13822220001");
        // An empty token makes the goods screen send my-info taps to TradeLogin, whereas
        // SpotTrader.signIn stores a token and so skips this screen.
        prefs().setString(SharedPreferencesUtil.TRADETOKEN, "");
        Activity goods = ScreenRunner.open(ScreenRunner.intent(GoodsBuySaleActivity.class.getName()));
        goods.findViewById(R.id.ll_my_info).performClick();
        Intent next = shadowOf(goods).getNextStartedActivity();
        assertEquals(TradeLogin.class.getName(), next.getComponent().getClassName());
        return ScreenRunner.open(next);
    }

    private static void login(Activity login, String account, String password) throws Exception {
        ((EditText) login.findViewById(R.id.et_account)).setText(account);
        ((EditText) login.findViewById(R.id.et_pwd)).setText(password);
        login.findViewById(R.id.tv_login).performClick();
        ScreenRunner.settle();
    }

    private static SharedPreferencesUtil prefs() {
        return SharedPreferencesUtil.getinstance(RuntimeEnvironment.getApplication());
    }
}
