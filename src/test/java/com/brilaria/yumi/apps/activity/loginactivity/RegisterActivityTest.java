/*
 * Robolectric tests that fill RegisterActivity's phone and password fields and press register
 * through the register helper. They then check the toast, whether the activity finished, and what
 * the server's users collection holds. The first test shows that a malformed phone or an
 * out-of-range password is refused on the device with no user stored. The second shows that a
 * second registration with the same phone is refused by the server and leaves exactly one user.
 */
package com.brilaria.yumi.apps.activity.loginactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import com.brilaria.yumi.ScreenRunner;
import com.brilaria.yumi.SentRequests;
import com.brilaria.zhiying.yumi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {

    @Test
    public void aWrongPhoneOrPasswordLengthIsRefusedBeforeAsking() throws Exception {
        Activity register = ScreenRunner.open(ScreenRunner.intent(RegisterActivity.class.getName()));
        // A 7-digit phone fails the phone check; the next call uses an 11-digit phone with a
        // 5-character password, one short of the 6 to 16 range.
        register(register, "1391234", "secret12");
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        register(register, "13912340001", "12345");
        assertEquals("密码为6-16位！", ShadowToast.getTextOfLatestToast());
        assertFalse(register.isFinishing());
        // Neither refused attempt may create a user with that phone on the server.
        assertTrue(StandInServer.start().items("users").stream().noneMatch(u -> "13912340001".equals(u.get("mobile"))));

        // The back arrow is expected to start LoginActivity rather than only finishing.
        register.findViewById(R.id.iv_back).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(register).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aPhoneAlreadyRegisteredGetsTheServersRefusal() throws Exception {
        Activity first = ScreenRunner.open(ScreenRunner.intent(RegisterActivity.class.getName()));
        // Starts recording outgoing requests so the submitted form field can be inspected
        // afterwards.
        SentRequests.record();
        register(first, "13912340002", "secret12");
        assertTrue(first.isFinishing());
        // The password travels as the "pwd" form field of the register request, unchanged.
        assertEquals("secret12", SentRequests.formOnly("/api/user/register", "pwd"));

        Activity second = ScreenRunner.open(ScreenRunner.intent(RegisterActivity.class.getName()));
        register(second, "13912340002", "other123");
        assertEquals("该手机号已注册", ShadowToast.getTextOfLatestToast());
        assertFalse(second.isFinishing());
        // Exactly one user with that phone exists after both attempts, so the refusal stored
        // nothing.
        assertEquals(1, StandInServer.start().items("users").stream().filter(u -> "13912340002".equals(u.get("mobile"))).count());
    }

    /**
     * Types both fields, clicks register and settles, so the request and its response have been
     * handled before the caller asserts.
     */
    private static void register(Activity register, String phone, String pwd) throws Exception {
        ((EditText) register.findViewById(R.id.register_phone)).setText(phone);
        ((EditText) register.findViewById(R.id.register_pwd)).setText(pwd);
        register.findViewById(R.id.btn_register).performClick();
        ScreenRunner.settle();
    }
}
