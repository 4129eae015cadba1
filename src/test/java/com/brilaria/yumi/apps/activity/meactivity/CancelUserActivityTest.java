/*
 * Follows account cancellation from the settings screen. The started cancel screen shows the
 * signed-in number with its middle four digits masked. Confirming in the dialog must finish the
 * screen, empty the stored token and remove the user record from the server.
 */
package com.brilaria.yumi.apps.activity.meactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import com.brilaria.yumi.ScreenRunner;
import com.brilaria.yumi.apps.SignedInUser;
import com.brilaria.yumi.apps.utils.SharedPreferencesUtil;
import com.brilaria.zhiying.yumi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CancelUserActivityTest {

    @Test
    public void settingsCancelTheSignedInAccount() throws Exception {
        SignedInUser.signIn("13844440001");
        Activity info = ScreenRunner.open(ScreenRunner.intent(MeInfoActivity.class.getName()));
        info.findViewById(R.id.tv_cancel_user).performClick();
        Activity cancel = ScreenRunner.open(shadowOf(info).getNextStartedActivity());
        assertEquals("将138****0001所绑定的账号注销!", ((TextView) cancel.findViewById(R.id.tv_phone_text)).getText().toString());

        cancel.findViewById(R.id.cancel_user_btn).performClick();
        // The cancel button only opens a confirmation dialog. The request goes from btn_sure, and
        // settle waits for its answer.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure).performClick();
        ScreenRunner.settle();
        assertEquals("注销成功！", ShadowToast.getTextOfLatestToast());
        assertTrue(cancel.isFinishing());
        assertEquals("", SharedPreferencesUtil.getinstance(cancel).getString(SharedPreferencesUtil.TOKEN));
        // user returns null when no record has this mobile, which is how the removal is seen.
        assertNull(ModifyPwdActivityTest.user("13844440001"));
    }
}
