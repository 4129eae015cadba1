/*
 * Opens the forward unbind screen with the three extras it reads and tries a wrong password, then
 * the right one. It checks the toast each try gives and the password carried by the unbind
 * request.
 */
package com.brilaria.yumi.apps.activity.tradeactivity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.EditText;

import com.brilaria.yumi.ScreenRunner;
import com.brilaria.yumi.SentRequests;
import com.brilaria.yumi.apps.SignedInUser;
import com.brilaria.zhiying.yumi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Unbinding a forward account (nothing in the app opens it: started with the extras it reads). */
@RunWith(RobolectricTestRunner.class)
public class ForwardUnbindActivityTest {

    @Test
    public void unbindsWithTheAccountsPasswordOnly() throws Exception {
        SignedInUser.signIn("13900001405");
        Activity unbind = ScreenRunner.open(ScreenRunner.intent(ForwardUnbindActivity.class.getName())
                .putExtra("userIdCtp", "F1001").putExtra("brokerId", "B01").putExtra("company_id", "company-2"));
        // A wrong password is answered with the account-or-password error toast.
        unbindWith(unbind, "wrong1");
        assertEquals("交易账号或密码错误", ShadowToast.getTextOfLatestToast());
        // Recording starts after the failed try, so the request read back comes from the
        // successful one.
        SentRequests.record();
        unbindWith(unbind, "forward1");
        assertEquals("forward1", SentRequests.formOnly("/deal/unbind", "password"));
        assertEquals("解绑成功!", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Types the password, taps the unbind button and settles, so the reply's toast is shown before
     * the caller reads it.
     */
    private static void unbindWith(Activity unbind, String pwd) throws Exception {
        ((EditText) unbind.findViewById(R.id.et_unbind_pwd)).setText(pwd);
        unbind.findViewById(R.id.tv_account_unbind).performClick();
        ScreenRunner.settle();
    }
}
