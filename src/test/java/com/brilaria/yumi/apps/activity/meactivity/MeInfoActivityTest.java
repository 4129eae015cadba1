/*
 * Signing out from the settings screen must show a toast, finish the screen and make
 * TradeUtils.isLogin report false. The check before the click shows the sign-in had taken effect.
 */
package com.brilaria.yumi.apps.activity.meactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.brilaria.yumi.ScreenRunner;
import com.brilaria.yumi.apps.SignedInUser;
import com.brilaria.yumi.apps.utils.TradeUtils;
import com.brilaria.zhiying.yumi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MeInfoActivityTest {

    @Test
    public void signingOutForgetsTheSignedInUser() throws Exception {
        SignedInUser.signIn("13844440002");
        Activity info = ScreenRunner.open(ScreenRunner.intent(MeInfoActivity.class.getName()));
        assertTrue(TradeUtils.isLogin());
        info.findViewById(R.id.tv_log_out).performClick();
        assertEquals("已退出登录", ShadowToast.getTextOfLatestToast());
        assertTrue(info.isFinishing());
        assertFalse(TradeUtils.isLogin());
    }
}
