/*
 * Checks LoadingActivity, the start screen, on a fresh install and on later starts. The first
 * start leads to the NaviActivity guide and later ones to MainActivity; a start also stores
 * start-up data and checks how long the sign-in has been kept. Preferences are cleared before
 * every test. Because the screen moves on from its own thread, startedWithin polls by settling and
 * then checking the shadow's next started activity.
 */
package com.brilaria.yumi.apps.activity.loginactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.brilaria.yumi.ScreenRunner;
import com.brilaria.yumi.apps.utils.SharedPreferencesUtil;
import com.brilaria.zhiying.yumi.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LoadingActivityTest {

    @Before
    public void freshInstall() {
        // Clearing every preference makes each test start as a fresh install, which is what sends
        // the first start to the guide.
        SharedPreferencesUtil.getinstance(RuntimeEnvironment.getApplication()).clearAll();
    }

    @Test
    public void firstRunShowsTheGuideThenLaterStartsGoToMain() throws Exception {
        Activity guide = ScreenRunner.follow(ScreenRunner.intent(LoadingActivity.class.getName()), 1);
        assertEquals(NaviActivity.class, guide.getClass());

        // Entering from the guide starts MainActivity and finishes the guide; the next start then
        // goes to MainActivity without the guide.
        guide.findViewById(R.id.tv_enter).performClick();
        Intent main = shadowOf(guide).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(guide.isFinishing());

        Activity loading = ScreenRunner.open(ScreenRunner.intent(LoadingActivity.class.getName()));
        Intent next = startedWithin(loading, 6000);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("isShow", false));
    }

    @Test
    public void keepsTheServersColumnsAndIndexQuotesForTheHomeTab() throws Exception {
        Activity guide = ScreenRunner.follow(ScreenRunner.intent(LoadingActivity.class.getName()), 1);
        guide.findViewById(R.id.tv_enter).performClick();
        Activity loading = ScreenRunner.open(ScreenRunner.intent(LoadingActivity.class.getName()));

        SharedPreferencesUtil prefs = SharedPreferencesUtil.getinstance(loading);
        // columns holds comma-separated key/label pairs, in the order the server lists them.
        assertEquals("quicknews/快讯,analysis/分析,evaluate/点评,jcceDynamic/交易所,vipnews/VIP数据,"
                + "designatedWarehouse/交割库,pricedata/价格数据,pricedifference/基差,marketSurvey/市场调查",
                prefs.getString("columns"));
        // only the products marked show_index=1 go to the home quotes
        assertEquals("DCE_c2409,DCE_cs2409", prefs.getString("codes"));
        assertEquals("ws://api.market.example:8084/ws", prefs.getString(SharedPreferencesUtil.SOCKETURL));
        // Waiting for the next screen lets the loading thread finish inside this test.
        startedWithin(loading, 6000);
    }

    @Test
    public void aSignInKeptThirtyDaysIsDroppedAtTheNextStart() throws Exception {
        ScreenRunner.follow(ScreenRunner.intent(LoadingActivity.class.getName()), 1).findViewById(R.id.tv_enter).performClick();
        SharedPreferencesUtil prefs = SharedPreferencesUtil.getinstance(RuntimeEnvironment.getApplication());
        // One day is 86,400,000 ms, so 29 days is 2,505,600,000 ms and 30 days is 2,592,000,000
        // ms.
        long day = 24L * 60 * 60 * 1000;
        prefs.setString(SharedPreferencesUtil.TOKEN, "token-7");
        // A sign-in kept for 29 days is still within the limit, so the token survives this start.
        prefs.setString(SharedPreferencesUtil.TIME, String.valueOf(System.currentTimeMillis() - 29 * day));
        startedWithin(ScreenRunner.open(ScreenRunner.intent(LoadingActivity.class.getName())), 6000);
        assertEquals("token-7", prefs.getString(SharedPreferencesUtil.TOKEN));

        // At 30 days the token is cleared at the next start, so the cut-off lies above 29 days and
        // at or below 30.
        prefs.setString(SharedPreferencesUtil.TIME, String.valueOf(System.currentTimeMillis() - 30 * day));
        startedWithin(ScreenRunner.open(ScreenRunner.intent(LoadingActivity.class.getName())), 6000);
        assertEquals("", prefs.getString(SharedPreferencesUtil.TOKEN));
    }

    /** LoadingActivity waits on a thread of its own before it moves on. */
    public static Intent startedWithin(Activity activity, long millis) throws InterruptedException {
        for (long waited = 0; waited < millis; waited += 1000) {
            ScreenRunner.settle();
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                return next;
            }
        }
        return null;
    }
}
