/*
 * Robolectric test of the screen that reports a community post. It posts as one user, opens the
 * report screen with that post's id and taps submit. The checks come in this order: a reason
 * first, then a signed-in user. Finally it confirms that the StandInServer kept the report.
 */
package com.brilaria.yumi.apps.activity.commnuity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.CheckBox;
import android.widget.EditText;

import com.brilaria.yumi.ScreenRunner;
import com.brilaria.yumi.apps.utils.SharedPreferencesUtil;
import com.brilaria.zhiying.yumi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import stubserver.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class CircleReportActivityTest {

    @Test
    public void reportWantsAReasonAndASignedInUserAndIsKept() throws Exception {
        // Preferences are cleared so the first submits run signed out.
        SharedPreferencesUtil.getinstance(RuntimeEnvironment.getApplication()).clearAll();
        String token = CommunityUsers.signUp("13700000051");
        CommunityUsers.post(token, "Cheap corn, call me");
        String id = StandInServer.start().items("community-circles").get(0).get("id");
        // the extra the feed's sheet passes
        Activity report = ScreenRunner.open(ScreenRunner.intent(CircleReportActivity.class.getName()).putExtra("attentionId", id));
        report.findViewById(R.id.tv_submit).performClick();
        assertEquals("请选择/或填写举报信息!", ShadowToast.getTextOfLatestToast());

        ((CheckBox) report.findViewById(R.id.check_four)).setChecked(true);
        ((EditText) report.findViewById(R.id.circle_reprot_content)).setText("spam");
        report.findViewById(R.id.tv_submit).performClick();
        assertEquals("请登录之后举报!", ShadowToast.getTextOfLatestToast());

        CommunityUsers.signIn(report, CommunityUsers.signUp("13700000052"));
        report.findViewById(R.id.tv_submit).performClick();
        ScreenRunner.settle();
        assertEquals("举报成功!", ShadowToast.getTextOfLatestToast());
        assertTrue(report.isFinishing());
        Map<String, String> kept = StandInServer.start().items("community-reports").get(0);
        // pathKey holds the reported post's id.
        assertEquals(id, kept.get("pathKey"));
        assertEquals("含有造谣信息spam", kept.get("content"));
    }
}
