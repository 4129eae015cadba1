/*
 * Checks LoginActivity and its register screen against the server. Registering leads back to
 * sign-in; signing in keeps the token, mobile, follow count, time and avatar in preferences; a
 * wrong password shows the server's message; and local checks on the phone number, password length
 * and agreement come first. Every test starts signed out from cleared preferences. signIn fills
 * the phone, password and agreement box, taps sign-in and settles.
 */
package com.brilaria.yumi.apps.activity.loginactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.brilaria.yumi.ScreenRunner;
import com.brilaria.yumi.SentRequests;
import com.brilaria.yumi.apps.utils.SharedPreferencesUtil;
import com.brilaria.zhiying.yumi.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Before
    public void signedOut() {
        SharedPreferencesUtil.getinstance(RuntimeEnvironment.getApplication()).clearAll();
    }

    @Test
    public void registeredUserSignsInAndKeepsTheToken() throws Exception {
        Activity login = ScreenRunner.open(ScreenRunner.intent(LoginActivity.class.getName()));
        login.findViewById(R.id.me_register).performClick();
        // The register button starts RegisterActivity, which is opened from the login screen's
        // next started intent.
        Activity register = ScreenRunner.open(shadowOf(login).getNextStartedActivity());
        ((EditText) register.findViewById(R.id.register_phone)).setText("13912345678");
        ((EditText) register.findViewById(R.id.register_pwd)).setText("secret12");
        register.findViewById(R.id.btn_register).performClick();
        ScreenRunner.settle();

        // After registering, the register screen starts LoginActivity again, and the new account
        // signs in there.
        Activity again = ScreenRunner.open(shadowOf(register).getNextStartedActivity());
        assertEquals(LoginActivity.class, again.getClass());
        SentRequests.record();
        signIn(again, "13912345678", "secret12", true);
        // The password typed must be the one sent in the sign-in form's pwd field.
        assertEquals("secret12", SentRequests.formOnly("/api/user/login", "pwd"));

        assertEquals("登录成功!", ShadowToast.getTextOfLatestToast());
        assertTrue(again.isFinishing());
        SharedPreferencesUtil prefs = SharedPreferencesUtil.getinstance(again);
        assertTrue(prefs.getString(SharedPreferencesUtil.TOKEN).startsWith("token-"));
        assertEquals("13912345678", prefs.getString(SharedPreferencesUtil.MOBILE));
        // the answer counts the user's follows, so the sign-in time is kept, and gives the avatar the me tab shows
        assertEquals("0", prefs.getString(SharedPreferencesUtil.CONCERN));
        // TIME must be digits only, the same millisecond form that the loading screen's thirty-day
        // check reads.
        assertTrue(prefs.getString(SharedPreferencesUtil.TIME).matches("\\d+"));
        // The avatar URL is the gridfs path plus the stored AVATAR value, and the server must
        // answer it with a PNG.
        HttpURLConnection avatar = (HttpURLConnection) new URL("http://api.exchange.example:8082/gridfs/"
                + prefs.getString(SharedPreferencesUtil.AVATAR)).openConnection();
        assertEquals("image/png", avatar.getContentType());
        MainActivity main = (MainActivity) ScreenRunner.open(ScreenRunner.intent(MainActivity.class.getName()));
        main.findViewById(R.id.tab_me).performClick();
        ScreenRunner.settle();
        // fragmentList index 4 is the fragment the me-tab tap shows; once signed in, it shows the
        // avatar icon and hides the sign-in prompt.
        assertEquals(View.VISIBLE, main.fragmentList.get(4).getView().findViewById(R.id.me_icon).getVisibility());
        assertEquals(View.GONE, main.fragmentList.get(4).getView().findViewById(R.id.tv_login).getVisibility());
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() throws Exception {
        Activity register = ScreenRunner.open(ScreenRunner.intent(RegisterActivity.class.getName()));
        ((EditText) register.findViewById(R.id.register_phone)).setText("13987654321");
        ((EditText) register.findViewById(R.id.register_pwd)).setText("secret12");
        // The account is registered with secret12, so secret99 fails as a wrong password rather
        // than as an unknown phone.
        register.findViewById(R.id.btn_register).performClick();
        ScreenRunner.settle();

        Activity login = ScreenRunner.open(ScreenRunner.intent(LoginActivity.class.getName()));
        signIn(login, "13987654321", "secret99", true);

        assertEquals("手机号或密码错误", ShadowToast.getTextOfLatestToast());
        // A refused sign-in stores no token.
        assertEquals("", SharedPreferencesUtil.getinstance(login).getString(SharedPreferencesUtil.TOKEN));
    }

    @Test
    public void checksThePhonePasswordAndAgreementBeforeAsking() throws Exception {
        Activity login = ScreenRunner.open(ScreenRunner.intent(LoginActivity.class.getName()));
        // The checks run in the order phone, password length, agreement, and each case breaks only
        // the one under test: 12345 has 5 digits, 123 is 3 characters, and the last case only
        // leaves the box unticked.
        signIn(login, "12345", "secret12", true);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        signIn(login, "13912345678", "123", true);
        assertEquals("密码过短！", ShadowToast.getTextOfLatestToast());
        signIn(login, "13912345678", "secret12", false);
        assertEquals("请阅读并同意用户协议和隐私政策!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void atAPhonesSizeSignInAndRegisterShowTheirButtons() throws Exception {
        // as the me tab opens it
        Activity login = ScreenRunner.open(ScreenRunner.intent(LoginActivity.class.getName()));
        ScreenRunner.reachable(login.getWindow().getDecorView(), R.id.iv_back, R.id.me_register, R.id.forget_pwd, R.id.btn_login);
        login.findViewById(R.id.me_register).performClick();
        Activity register = ScreenRunner.open(shadowOf(login).getNextStartedActivity());
        ScreenRunner.reachable(register.getWindow().getDecorView(), R.id.iv_back, R.id.btn_register);
    }

    /**
     * Sets the phone, password and agreement box, taps sign-in, then settles so the request and
     * its toast finish before the caller asserts; it does not check the result itself.
     */
    private static void signIn(Activity login, String phone, String pwd, boolean agreed) throws Exception {
        ((EditText) login.findViewById(R.id.login_phone)).setText(phone);
        ((EditText) login.findViewById(R.id.login_pwd)).setText(pwd);
        ((CheckBox) login.findViewById(R.id.ch_box)).setChecked(agreed);
        login.findViewById(R.id.btn_login).performClick();
        ScreenRunner.settle();
    }
}
