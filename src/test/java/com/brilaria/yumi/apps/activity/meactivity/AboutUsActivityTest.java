package com.brilaria.yumi.apps.activity.meactivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.brilaria.yumi.ScreenRunner;
import com.brilaria.yumi.apps.activity.loginactivity.PrivacyPolicyActivity;
import com.brilaria.zhiying.yumi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AboutUsActivityTest {

    @Test
    public void checksTheVersionAndOpensTheNoticesAndTheSdkNote() throws Exception {
        Activity about = ScreenRunner.open(ScreenRunner.intent(AboutUsActivity.class.getName()));
        about.findViewById(R.id.check_version).performClick();
        ScreenRunner.settle();
        assertEquals("已经是最新版本!", ShadowToast.getTextOfLatestToast());

        about.findViewById(R.id.me_notice).performClick();
        assertEquals(NoticeListActivity.class.getName(), shadowOf(about).getNextStartedActivity().getComponent().getClassName());
        about.findViewById(R.id.rl_sdk).performClick();
        Activity sdk = ScreenRunner.open(shadowOf(about).getNextStartedActivity());
        assertEquals(PrivacyPolicyActivity.class, sdk.getClass());
        assertEquals("6", sdk.getIntent().getStringExtra("state"));
    }
}
