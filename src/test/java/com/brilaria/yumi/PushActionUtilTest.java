package com.brilaria.yumi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.brilaria.yumi.apps.activity.loginactivity.MainActivity;
import com.brilaria.yumi.moudle.push.activity.NewsNotifyActivity;
import com.brilaria.yumi.moudle.push.activity.QuickNewsActivity;
import com.brilaria.yumi.moudle.push.entity.PushMsgObj;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class PushActionUtilTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void aQuickNewsPushInFrontOpensTheQuickNewsNotice() throws Exception {
        PushActionUtil.open(app, push(4, "quicknews", "Port offers steady"));

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(QuickNewsActivity.class.getName(), started.getComponent().getClassName());
        Activity notice = ScreenRunner.open(started);
        assertTrue(ScreenRunner.dump(notice).contains("\"Port offers steady\""));
    }

    @Test
    public void otherNewsPushesOpenTheNewsNotice() {
        PushActionUtil.open(app, push(4, "analysis", "Corn holds its range"));
        assertEquals(NewsNotifyActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void inTheBackgroundAPushBecomesANotificationThatOpensMain() {
        ActivityManager.RunningTaskInfo other = new ActivityManager.RunningTaskInfo();
        other.topActivity = new ComponentName("org.example.other", "org.example.other.Front");
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE))
                .setTasks(Collections.singletonList(other));

        PushActionUtil.open(app, push(4, "quicknews", "Port offers steady"));

        assertNull(shadowOf(app).getNextStartedActivity());
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification shown = shadowOf(nm).getAllNotifications().get(0);
        Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals("Port offers steady",
                ((PushMsgObj) tap.getSerializableExtra("send_quick_news")).getContent());
    }

    @Test
    public void aPushWithoutContentOrOfAnUnknownTypeIsDropped() {
        PushActionUtil.open(app, push(4, "quicknews", null));
        PushActionUtil.open(app, push(99, "quicknews", "x"));
        PushActionUtil.open(app, null);
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    private static PushMsgObj push(int type, String infoType, String content) {
        PushMsgObj obj = new PushMsgObj();
        obj.setType(type);
        obj.setInfo_type(infoType);
        obj.setTitle("Corn");
        obj.setContent(content);
        return obj;
    }
}
