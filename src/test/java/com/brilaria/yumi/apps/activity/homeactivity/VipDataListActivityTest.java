/*
 * Checks VipDataListActivity, which lists the reports of a class id, and how access to VIP reports
 * depends on sign-in and on the term of a bound VIP account. The first test opens a free class and
 * taps its rows. The second walks one user through the signed-out, unbound, lapsed and running
 * states: bindPaid edits the StandInServer's "vip-accounts" and "users" items directly, and
 * memberReports reopens the class-3 list after each change. Dialog buttons start the bind and
 * renewal screens from the application context, so those intents are read from the application's
 * shadow.
 */
package com.brilaria.yumi.apps.activity.homeactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.brilaria.yumi.ScreenRunner;
import com.brilaria.yumi.apps.SignedInUser;
import com.brilaria.yumi.apps.activity.meactivity.BindVipActivity;
import com.brilaria.yumi.apps.activity.meactivity.OpenVipActivity;
import com.brilaria.yumi.apps.activity.loginactivity.LoginActivity;
import com.brilaria.yumi.apps.utils.SharedPreferencesUtil;
import com.brilaria.yumi.view.pulltorefresh.PullToRefreshListView;
import com.brilaria.zhiying.yumi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import stubserver.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class VipDataListActivityTest {

    @Test
    public void listsTheClassesReportsAndOpensAFreeOneButSendsVipOnesToSignIn() throws Exception {
        // Cleared preferences mean signed out, so tapping the VIP row goes to sign-in.
        SharedPreferencesUtil.getinstance(RuntimeEnvironment.getApplication()).clearAll();
        // as NewsAdapterOne opens it from the home tab's VIP column
        Activity list = ScreenRunner.open(ScreenRunner.intent(VipDataListActivity.class.getName())
                .putExtra("classId", "1").putExtra("name", "现货价格"));
        String screen = ScreenRunner.dump(list);
        assertTrue(screen, screen.contains("\"南方港口现货价格\""));
        ListView rows = ((PullToRefreshListView) list.findViewById(R.id.vip_pulltorefreshlayout)).getRefreshableView();

        // Row 1 holds a VIP report and row 0 a free one; only the free one opens
        // VipListDetailActivity, with report id 101.
        rows.getChildAt(1).findViewById(R.id.ll_item).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());

        rows.getChildAt(0).findViewById(R.id.ll_item).performClick();
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(VipListDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("101", detail.getStringExtra("id"));
        String report = ScreenRunner.dump(ScreenRunner.open(detail));
        assertTrue(report, report.contains("\"北方港口现货价格\""));
    }

    @Test
    public void vipReportsAreRefusedUntilAPaidUnlapsedAccountIsBound() throws Exception {
        // a VIP class: signed out, the list sends to sign-in
        SharedPreferencesUtil.getinstance(RuntimeEnvironment.getApplication()).clearAll();
        // memberReports returns the opened list, and that list's shadow records the sign-in screen
        // it started.
        assertEquals(LoginActivity.class.getName(), shadowOf(memberReports()).getNextStartedActivity().getComponent().getClassName());

        // signed in without a binding: the binding tip
        SignedInUser.signIn("13877770002");
        // The returned list is not needed here; opening it shows the binding dialog, whose commit
        // button is tapped next.
        memberReports();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_commit).performClick();
        assertEquals(BindVipActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());

        // a VIP report of a free class is refused too, and its text is not in the list
        String report = ScreenRunner.dump(ScreenRunner.open(ScreenRunner.intent(VipListDetailActivity.class.getName())
                .putExtra("classid", "1").putExtra("parentid", "0").putExtra("id", "102").putExtra("vip", "1")));
        // Opened directly with vip=1 under class 1, the detail must leave out the report text and
        // show the bind-first toast instead.
        assertFalse(report, report.contains("南方港口现货价格"));
        assertEquals("请先绑定VIP账号", ShadowToast.getTextOfLatestToast());

        // a lapsed account: the renewal tip
        bindPaid("13877770002", "2000-01-01");
        // A stop time of 2000-01-01 has already passed, so the account counts as lapsed and the
        // dialog's commit leads to OpenVipActivity.
        memberReports();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_commit).performClick();
        assertEquals(OpenVipActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());

        // a running term: the reports
        bindPaid("13877770002", "2099-12-31");
        // With a stop time of 2099-12-31 the term is still running, and the class-3 list shows its
        // reports.
        String screen = ScreenRunner.dump(memberReports());
        assertTrue(screen, screen.contains("\"会员展望：新粮\""));
        // Signing out keeps this user from carrying over into later tests.
        SignedInUser.signOut();
    }

    /**
     * Each call starts a new list activity for class 3, so a binding changed since the last call
     * is read afresh.
     */
    private static Activity memberReports() throws Exception {
        return ScreenRunner.open(ScreenRunner.intent(VipDataListActivity.class.getName()).putExtra("classId", "3").putExtra("name", "会员报告"));
    }

    /** Binds that signed-in user to a paid VIP account (stored as a test's own call may) whose term ends on that day. */
    public static void bindPaid(String mobile, String stopTime) throws Exception {
        // The account id comes from the mobile, for example 13877770002 gives vip-13877770002, so
        // rebinding the same user targets the same record.
        String id = "vip-" + mobile;
        // Any earlier record with that id is removed first, so binding twice, as the second test
        // does, leaves one account holding the latest stopTime.
        StandInServer.start().items("vip-accounts").removeIf(a -> id.equals(a.get("id")));
        // Map.of is unmodifiable, so it is copied into a HashMap to give a record that can still
        // be changed.
        StandInServer.start().items("vip-accounts").add(new HashMap<>(Map.of("id", id, "stopTime", stopTime)));
        // findFirst().get() throws NoSuchElementException when no user has this mobile, so the
        // user must exist before binding; that user's vip_sid then points at the new account.
        StandInServer.start().items("users").stream().filter(u -> mobile.equals(u.get("mobile"))).findFirst().get().put("vip_sid", id);
    }
}
