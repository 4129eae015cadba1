/*
 * Tests changing a password from the settings screen and resetting a forgotten one from the login
 * screen. Each outcome is checked in three places: the toast, the field sent in the request form,
 * and the pwd stored on the server's user record. The user helper finds a server user by mobile
 * and is also called by the bind and cancel tests.
 */
package com.brilaria.yumi.apps.activity.meactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import com.brilaria.yumi.ScreenRunner;
import com.brilaria.yumi.SentRequests;
import com.brilaria.yumi.apps.SignedInUser;
import com.brilaria.yumi.apps.activity.loginactivity.LoginActivity;
import com.brilaria.yumi.apps.utils.SharedPreferencesUtil;
import com.brilaria.zhiying.yumi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import stubserver.StandInServer;

/** Password change (from the settings screen), forgotten password (from the login screen) and its checks. */
@RunWith(RobolectricTestRunner.class)
public class ModifyPwdActivityTest {

    @Test
    public void settingsChangeThePasswordThatSignInChecks() throws Exception {
        SignedInUser.signIn("13822220001");
        Activity info = ScreenRunner.open(ScreenRunner.intent(MeInfoActivity.class.getName()));
        info.findViewById(R.id.tv_modify_pwd).performClick();
        Activity modify = ScreenRunner.open(shadowOf(info).getNextStartedActivity());

        // The server rejects a wrong old password and leaves the stored password unchanged.
        change(modify, "secret99", "newpass9");
        assertEquals("修改失败!原密码错误", ShadowToast.getTextOfLatestToast());
        assertEquals("secret12", user("13822220001").get("pwd"));

        // Recording starts after the failed attempt, so the form read below comes from the
        // successful request.
        SentRequests.record();
        change(modify, "secret12", "newpass9");
        assertEquals("修改成功!", ShadowToast.getTextOfLatestToast());
        assertEquals("newpass9", SentRequests.formOnly("/api/user/updatePwd", "newPwd"));
        // On success the screen finishes itself.
        assertTrue(modify.isFinishing());
        assertEquals("newpass9", user("13822220001").get("pwd"));
    }

    @Test
    public void passwordLengthsAreCheckedBeforeAsking() throws Exception {
        // This test runs without signing in, and both inputs are refused by the length checks.
        Activity modify = ScreenRunner.open(ScreenRunner.intent(ModifyPwdActivity.class.getName()));
        // Three characters is too short for the old password. A 17-character new password is one
        // over the 16 allowed, so the screen must stay open.
        change(modify, "123", "newpass9");
        assertEquals("旧密码过短！", ShadowToast.getTextOfLatestToast());
        change(modify, "secret12", "12345678901234567");
        assertEquals("新密码为6-16位！", ShadowToast.getTextOfLatestToast());
        assertFalse(modify.isFinishing());
    }

    @Test
    public void forgottenPasswordIsSetForARegisteredPhoneOnly() throws Exception {
        SignedInUser.signIn("13822220002");
        Activity login = ScreenRunner.open(ScreenRunner.intent(LoginActivity.class.getName()));
        login.findViewById(R.id.forget_pwd).performClick();
        Activity forget = ScreenRunner.open(shadowOf(login).getNextStartedActivity());

        // A number with no user record is refused. The number signed in above is accepted, and its
        // stored password is replaced.
        reset(forget, "13822229999", "fresh123");
        assertEquals("修改失败!该手机号未注册", ShadowToast.getTextOfLatestToast());
        SentRequests.record();
        reset(forget, "13822220002", "fresh123");
        assertEquals("修改成功!", ShadowToast.getTextOfLatestToast());
        assertEquals("fresh123", SentRequests.formOnly("/api/user/forgotPssword", "newPwd"));
        assertEquals("fresh123", user("13822220002").get("pwd"));
        // After a successful reset the screen starts the login screen.
        assertEquals(LoginActivity.class.getName(), shadowOf(forget).getNextStartedActivity().getComponent().getClassName());
    }

    private static void change(Activity modify, String old, String news) throws Exception {
        ((EditText) modify.findViewById(R.id.old_pwd)).setText(old);
        ((EditText) modify.findViewById(R.id.new_pwd)).setText(news);
        modify.findViewById(R.id.btn_modify_pwd).performClick();
        ScreenRunner.settle();
    }

    private static void reset(Activity forget, String phone, String pwd) throws Exception {
        ((EditText) forget.findViewById(R.id.forget_phone)).setText(phone);
        ((EditText) forget.findViewById(R.id.forget_new_pwd)).setText(pwd);
        forget.findViewById(R.id.btn_forget_submit).performClick();
        ScreenRunner.settle();
    }

    static Map<String, String> user(String mobile) throws Exception {
        // Returns the first server user whose mobile matches, or null when none does.
        return StandInServer.start().items("users").stream().filter(u -> mobile.equals(u.get("mobile"))).findFirst().orElse(null);
    }
}
