/*
 * Robolectric tests of push message routing. PushActionUtil.open takes a PushMsgObj and, while the
 * app is in front, starts a notice screen chosen by type and info_type; once inTheBackground has
 * marked the process cached, it posts a notification whose tap starts MainActivity instead. The
 * longer tests start from LoadingActivity and pass JSON payloads through YMBPushService with
 * delivered. They check which screen each payload opens, and that the client id saved after
 * MainActivity runs is bound to the sign-in token on the server. inTheBackground must run before
 * the push it is meant to affect.
 */
package com.brilaria.yumi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.widget.CheckBox;
import android.widget.EditText;

import com.brilaria.yumi.apps.SignedInUser;
import com.brilaria.yumi.apps.activity.loginactivity.LoadingActivity;
import com.brilaria.yumi.apps.activity.loginactivity.LoginActivity;
import com.brilaria.yumi.apps.activity.loginactivity.MainActivity;
import com.brilaria.yumi.apps.utils.SharedPreferencesUtil;
import com.brilaria.yumi.moudle.push.activity.AccountDangerousNotifyActivity;
import com.brilaria.yumi.moudle.push.activity.ArticleMsgActivity;
import com.brilaria.yumi.moudle.push.activity.LogtisticNotifyAct;
import com.brilaria.yumi.moudle.push.activity.NewsNotifyActivity;
import com.brilaria.yumi.moudle.push.activity.QuickNewsActivity;
import com.brilaria.yumi.moudle.push.entity.PushMsgObj;
import com.brilaria.yumi.service.YMBPushService;
import com.brilaria.zhiying.yumi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.Map;

import stubserver.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class PushActionUtilTest {
    /**
     * The shadow of this application records started activities in a queue, which each test reads
     * right after the push it checks.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void aQuickNewsPushInFrontOpensTheQuickNewsNotice() throws Exception {
        // No process state is set here, so the push is handled as in front: type 4 with info_type
        // "quicknews" starts QuickNewsActivity.
        PushActionUtil.open(app, push(4, "quicknews", "Port offers steady"));

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(QuickNewsActivity.class.getName(), started.getComponent().getClassName());
        // dump wraps each TextView's text in double quotes, so searching for the quoted string
        // matches a whole text, not a fragment.
        Activity notice = ScreenRunner.open(started);
        assertTrue(ScreenRunner.dump(notice).contains("\"Port offers steady\""));
    }

    @Test
    public void otherNewsPushesOpenTheNewsNotice() {
        // Same type 4, but any other info_type goes to NewsNotifyActivity.
        PushActionUtil.open(app, push(4, "analysis", "Corn holds its range"));
        assertEquals(NewsNotifyActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    /** Another app is in front: this app's process is no longer a foreground one. */
    private void inTheBackground() {
        // Only this process is listed, under its own pid, so the app's foreground check finds it
        // cached.
        ActivityManager.RunningAppProcessInfo own = new ActivityManager.RunningAppProcessInfo();
        own.pid = android.os.Process.myPid();
        own.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(own));
    }

    @Test
    public void inTheBackgroundAPushBecomesANotificationThatOpensMain() {
        inTheBackground();

        PushActionUtil.open(app, push(4, "quicknews", "Port offers steady"));

        // In the background no screen starts; the message becomes a notification instead.
        assertNull(shadowOf(app).getNextStartedActivity());
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification shown = shadowOf(nm).getAllNotifications().get(0);
        // getSavedIntent unwraps the intent held by the notification's PendingIntent.
        Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), tap.getComponent().getClassName());
        // The whole PushMsgObj travels as a Serializable extra under "send_quick_news".
        assertEquals("Port offers steady",
                ((PushMsgObj) tap.getSerializableExtra("send_quick_news")).getContent());
    }

    @Test
    public void aPushWithoutContentOrOfAnUnknownTypeIsDropped() {
        // No content, an unknown type (99) and a null object must each be dropped; if any one
        // started a screen, the assertion below would see it.
        PushActionUtil.open(app, push(4, "quicknews", null));
        PushActionUtil.open(app, push(99, "quicknews", "x"));
        PushActionUtil.open(app, null);
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void fromTheStartPushPayloadsReachTheirScreensAndTheClientIdIsBoundAtSignIn() throws Exception {
        // Cleared preferences make LoadingActivity take its first-run path, and one hop reaches
        // the screen with tv_enter.
        SharedPreferencesUtil.getinstance(app).clearAll();
        Activity guide = ScreenRunner.follow(ScreenRunner.intent(LoadingActivity.class.getName()), 1);
        guide.findViewById(R.id.tv_enter).performClick();
        ScreenRunner.open(shadowOf(guide).getNextStartedActivity()); // MainActivity starts the push SDK
        // The client id is saved under CLIENTID once MainActivity has started the push SDK; it is
        // checked against the server bindings at the end.
        String clientId = SharedPreferencesUtil.getinstance(app).getString(SharedPreferencesUtil.CLIENTID);
        assertFalse(clientId.isEmpty());

        Activity notice = ScreenRunner.open(delivered("{\"type\":1,\"title\":\"Account\",\"content\":\"Signed in elsewhere\"}",
                AccountDangerousNotifyActivity.class));
        assertTrue(ScreenRunner.dump(notice).contains("\"Signed in elsewhere\""));
        // Type 4 with quicknews, type 5 with evaluate and type 61 with logisticsGoods each map to
        // their own screen.
        delivered("{\"type\":4,\"info_type\":\"quicknews\",\"title\":\"Corn\",\"content\":\"Port offers steady\"}", QuickNewsActivity.class);
        delivered("{\"type\":5,\"info_type\":\"evaluate\",\"title\":\"Review\",\"content\":\"An expert replied\"}", ArticleMsgActivity.class);
        delivered("{\"type\":61,\"info_type\":\"logisticsGoods\",\"title\":\"Goods\",\"content\":\"30 t to Dalian\"}", LogtisticNotifyAct.class);
        // Type 10 opens no screen; the toast is built from instrumentID and volume instead.
        assertNull(delivered("{\"type\":10,\"infotype\":\"1\",\"instrumentID\":\"c2109\",\"volume\":\"3\"}", null));
        assertEquals("c2109 成交 3 手", ShadowToast.getTextOfLatestToast());
        // Type 3 opens nothing.
        assertNull(delivered("{\"type\":3,\"title\":\"System\"}", null));

        inTheBackground();
        assertNull(delivered("{\"type\":61,\"info_type\":\"logisticsCar\",\"title\":\"Truck\",\"content\":\"A truck is free\"}", null));
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification is posted under an id equal to the message type, here 61.
        assertEquals("A truck is free", shadowOf(shadowOf(nm).getNotification(61)).getContentText().toString());

        // The token is stored in preferences before the login screen opens.
        String token = SignedInUser.signIn("13900001111");
        Activity login = ScreenRunner.open(ScreenRunner.intent(LoginActivity.class.getName()));
        ((EditText) login.findViewById(R.id.login_phone)).setText("13900001111");
        ((EditText) login.findViewById(R.id.login_pwd)).setText("secret12");
        ((CheckBox) login.findViewById(R.id.ch_box)).setChecked(true);
        login.findViewById(R.id.btn_login).performClick();
        // settle lets the login and binding requests finish before the server is read.
        ScreenRunner.settle();
        boolean bound = false;
        for (Map<String, String> binding : StandInServer.start().items("push-bindings")) {
            // The |= lets any one matching record pass, but that record must carry both this
            // client id and this token.
            bound |= clientId.equals(binding.get("clientid")) && token.equals(binding.get("token"));
        }
        assertTrue(bound);
    }

    @Test
    public void fromTheStartTwoNoticesPostedInTheBackgroundEachOpenTheirOwnScreenWhenTapped() throws Exception {
        SharedPreferencesUtil.getinstance(app).clearAll();
        Activity guide = ScreenRunner.follow(ScreenRunner.intent(LoadingActivity.class.getName()), 1);
        guide.findViewById(R.id.tv_enter).performClick();
        // A controller is kept so that the activity can be paused, stopped and later handed a new
        // intent.
        ActivityController<MainActivity> main =
                Robolectric.buildActivity(MainActivity.class, shadowOf(guide).getNextStartedActivity()).setup();
        ScreenRunner.settle();
        main.pause().stop(); // the user leaves the app for another one
        inTheBackground();
        // Both pushes arrive while in the background, so each only posts a notification.
        assertNull(delivered("{\"type\":1,\"title\":\"Account\",\"content\":\"Signed in elsewhere\"}", null));
        assertNull(delivered("{\"type\":4,\"info_type\":\"quicknews\",\"title\":\"Corn\",\"content\":\"Port offers steady\"}", null));

        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Parallel arrays: the notification id (the type) and the screen its tap must end on.
        int[] types = {1, 4};
        Class<?>[] screens = {AccountDangerousNotifyActivity.class, QuickNewsActivity.class};
        for (int i = 0; i < types.length; i++) {
            shadowOf(nm).getNotification(types[i]).contentIntent.send();
            Intent tap = shadowOf(app).getNextStartedActivity();
            assertEquals(MainActivity.class.getName(), tap.getComponent().getClassName());
            // the host hands a CLEAR_TOP start to the running instance, not a new one, unless its launch mode is standard
            ActivityInfo declared = app.getPackageManager().getActivityInfo(tap.getComponent(), 0);
            // Both conditions are needed for the tap to reach the running MainActivity instead of
            // creating another one, which newIntent below relies on.
            assertTrue((tap.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0 && declared.launchMode != ActivityInfo.LAUNCH_MULTIPLE);
            // The running instance receives the tapped intent and starts the screen of that push.
            main.newIntent(tap);
            assertEquals(screens[i].getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        }
    }

    /** Hands the payload to the push SDK's service as a message from the push server; the screen it opened, if any. */
    private Intent delivered(String payload, Class<?> screen) throws Exception {
        // Draining earlier starts makes the read after the push see only what this payload opened.
        while (shadowOf(app).getNextStartedActivity() != null) {
            // what opened before
        }
        // The payload rides in the "payload" extra; startCommand passes flags 0 and start id 1.
        Robolectric.buildService(YMBPushService.class, new Intent().putExtra("payload", payload)).create().startCommand(0, 1);
        ScreenRunner.settle();
        Intent opened = shadowOf(app).getNextStartedActivity();
        // A null screen skips the class check, so callers can assert that nothing opened.
        if (screen != null) {
            assertEquals(screen.getName(), opened.getComponent().getClassName());
        }
        return opened;
    }

    /**
     * The title is always "Corn"; only type, info_type and content vary between cases.
     */
    private static PushMsgObj push(int type, String infoType, String content) {
        PushMsgObj obj = new PushMsgObj();
        obj.setType(type);
        obj.setInfo_type(infoType);
        obj.setTitle("Corn");
        obj.setContent(content);
        return obj;
    }
}
