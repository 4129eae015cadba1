/*
 * Robolectric tests of the me tab of MainActivity, signed out and signed in. Before each test the
 * shared preferences store is cleared, so no session carries over from an earlier test; a test
 * signs in through SignedInUser when it needs a user. meTab then opens MainActivity, selects the
 * me tab, drains the activity-start intents recorded so far, and returns the view of fragment 4.
 * The field main is set by meTab and read by next, so next must only be called after meTab. Tests
 * then tap rows and check the toast, dialog, cookie or intent each tap produces.
 */
package com.brilaria.yumi.apps.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.CookieManager;
import android.widget.ListView;
import android.widget.TextView;

import com.brilaria.yumi.ScreenRunner;
import com.brilaria.yumi.apps.SignedInUser;
import com.brilaria.yumi.apps.activity.loginactivity.LoginActivity;
import com.brilaria.yumi.apps.activity.loginactivity.MainActivity;
import com.brilaria.yumi.apps.activity.loginactivity.NewMainActivity;
import com.brilaria.yumi.apps.activity.meactivity.MeInfoActivity;
import com.brilaria.yumi.apps.activity.spottradeactivity.TradeAccountList;
import com.brilaria.yumi.apps.activity.webActivity.WebURLActivity;
import com.brilaria.yumi.apps.utils.SharedPreferencesUtil;
import com.brilaria.zhiying.yumi.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MeFragmentTest {
    /**
     * Set anew by every meTab call; next reads the started-activity queue of this instance.
     */
    private MainActivity main;

    @Before
    public void signedOut() {
        // Runs before every test, so a test is signed out unless it calls SignedInUser.signIn
        // itself.
        SharedPreferencesUtil.getinstance(RuntimeEnvironment.getApplication()).clearAll();
    }

    @Test
    public void signedOutSettingsAskToSignIn() throws Exception {
        View me = meTab();
        // Signed out, tv_login is shown. Tapping settings gives the sign-in prompt toast and
        // queues LoginActivity instead of the settings screen.
        assertEquals(View.VISIBLE, me.findViewById(R.id.tv_login).getVisibility());
        me.findViewById(R.id.me_setting).performClick();
        assertEquals("您还未登录，请登录!", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void signedInTabOpensSettingsAndListsTheServicePhones() throws Exception {
        SignedInUser.signIn("13811110001");
        View me = meTab();
        me.findViewById(R.id.me_setting).performClick();
        assertEquals(MeInfoActivity.class.getName(), next().getComponent().getClassName());

        // A fixed 1080 width with an UNSPECIFIED height lets the tab take its full content height.
        // That gives the phone row a nonzero height even if it lies below a screen's worth of
        // content, and layout then uses that measured height.
        me.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        me.layout(0, 0, 1080, me.getMeasuredHeight());
        View phoneRow = me.findViewById(R.id.me_servers_phone);
        assertTrue(phoneRow.getHeight() > 0);
        // texts puts a bar after each TextView, so a single bar means the row holds exactly one
        // TextView with that label.
        assertEquals("服务电话|", texts(phoneRow));
        phoneRow.performClick();
        ScreenRunner.settle();
        // The tap shows a dialog whose list must hold two entries; the first entry's view is built
        // straight from the adapter with a null convertView.
        Dialog phones = ShadowDialog.getLatestDialog();
        ListView list = phones.findViewById(R.id.phone_recyclerview);
        assertEquals(2, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertTrue(texts(row).contains("4000000001"));
    }

    @Test
    public void logisticsSignsIntoTheDepotSystemAndOpensItWithTheCookie() throws Exception {
        // signIn returns the session token. The expected cookie value is "depot-" followed by the
        // token without its first six characters, so a token abcdef123 gives
        // Admin-Token=depot-123.
        String token = SignedInUser.signIn("13811110002");
        View me = meTab();
        me.findViewById(R.id.ll_logistics).performClick();
        ScreenRunner.settle();
        assertEquals(WebURLActivity.class.getName(), next().getComponent().getClassName());
        assertEquals("Admin-Token=depot-" + token.substring(6),
                CookieManager.getInstance().getCookie("http://jk.exchange.example:8088/"));
    }

    @Test
    public void accountRightsOpenTheTradeAccountsUntilATradeAccountIsBound() throws Exception {
        SignedInUser.signIn("13811110003");
        View me = meTab();
        me.findViewById(R.id.me_account).performClick();
        ScreenRunner.settle();
        // Signed in but with no SESSION_ID stored, the account row opens TradeAccountList.
        assertEquals(TradeAccountList.class.getName(), next().getComponent().getClassName());

        // Once SESSION_ID holds a value, the same tap is expected to open NewMainActivity rather
        // than TradeAccountList.
        SharedPreferencesUtil.getinstance(main).setString(SharedPreferencesUtil.SESSION_ID, "41");
        me.findViewById(R.id.me_account).performClick();
        ScreenRunner.settle();
        assertEquals(NewMainActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void atAPhonesSizeTheSignedInTabAndAboutUsReachEachRow() throws Exception {
        SignedInUser.signIn("13811110009");
        // the new user's picture, as the sign-in keeps it
        SharedPreferencesUtil.getinstance(RuntimeEnvironment.getApplication()).setString(SharedPreferencesUtil.AVATAR, "avatar.png");
        View me = meTab();
        // The expected height is 60 times the density cast to int, with the cast applied before
        // the multiply; at density 2 that is 120 pixels.
        assertEquals(60 * (int) main.getResources().getDisplayMetrics().density, me.findViewById(R.id.me_icon).getHeight());
        ScreenRunner.reachable(me, R.id.me_setting, R.id.me_introduction, R.id.me_bind_vip, R.id.me_servers_phone,
                R.id.me_online_servers, R.id.me_notice, R.id.me_about, R.id.me_open_account, R.id.rl_open, R.id.me_jyjl,
                R.id.me_qhzhgl, R.id.me_crjmx, R.id.me_bzjjkcx, R.id.me_lszdcx, R.id.tv_account_detail, R.id.text_myaccount_loginout);
        // The about screen is opened from the intent the tap queued, and its own controls are
        // checked for reachability too.
        me.findViewById(R.id.me_about).performClick();
        Activity about = ScreenRunner.open(next());
        ScreenRunner.reachable(about.getWindow().getDecorView(), R.id.about_us_back, R.id.rl_sdk, R.id.me_notice,
                R.id.yinsi, R.id.check_version, R.id.about_us, R.id.tips);
    }

    private View meTab() throws Exception {
        main = (MainActivity) ScreenRunner.open(ScreenRunner.intent(MainActivity.class.getName()));
        main.findViewById(R.id.tab_me).performClick();
        ScreenRunner.settle();
        assertTrue(main.tabAdapter.getCurrentFragment() instanceof MeFragment);
        // Each getNextStartedActivity call removes one recorded intent. The loop ends when the
        // queue is empty, dropping whatever MainActivity launched while opening.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // only what the me tab starts is looked at
        }
        // Index 4 of fragmentList is taken as the me tab's fragment, the one just checked to be
        // current.
        return main.fragmentList.get(4).getView();
    }

    private Intent next() {
        // Removes and returns the oldest queued intent, or null when none is left.
        return shadowOf(main).getNextStartedActivity();
    }

    private static String texts(View view) {
        // A depth-first walk in child order: a TextView adds its text and a bar, and a ViewGroup
        // adds the texts of its children. Any other view adds nothing, so an empty group or a
        // plain View gives an empty string.
        StringBuilder all = new StringBuilder();
        if (view instanceof TextView) {
            all.append(((TextView) view).getText()).append('|');
        } else if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                all.append(texts(((android.view.ViewGroup) view).getChildAt(i)));
            }
        }
        return all.toString();
    }
}
