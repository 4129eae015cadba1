/*
 * Robolectric tests that open MainActivity through ScreenRunner and check what it shows or starts.
 * They cover the upgrade dialog and the download service it launches, the bottom tabs swapping the
 * visible fragment, and push payloads routed to a detail or notice activity, either from the start
 * intent or from a later onNewIntent. Each test reads started activities and services from the
 * activity's Robolectric shadow queue, so earlier entries must be drained before the one under
 * test is read. The shown helper returns the single visible fragment, and every tab check depends
 * on it.
 */
package com.brilaria.yumi.apps.activity.loginactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.brilaria.yumi.ScreenRunner;
import com.brilaria.yumi.apps.activity.homeactivity.PushNewsDetailActivity;
import com.brilaria.yumi.apps.fragment.HomeFragment;
import com.brilaria.yumi.apps.fragment.InformationListFragment;
import com.brilaria.yumi.moudle.push.activity.QuickNewsActivity;
import com.brilaria.yumi.moudle.push.entity.PushMsgObj;
import com.brilaria.yumi.moudle.upgradeversion.DownloadService;
import com.brilaria.zhiying.yumi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void anOutdatedVersionIsOfferedTheUpgradeWhichStartsTheDownload() throws Exception {
        // Opening with no extras is enough to bring up the upgrade dialog, which is then read as
        // the latest dialog Robolectric recorded.
        MainActivity main = (MainActivity) ScreenRunner.open(ScreenRunner.intent(MainActivity.class.getName()));
        Dialog upgrade = ShadowDialog.getLatestDialog();
        assertEquals("版本1.0.0", ((TextView) upgrade.findViewById(R.id.tv_upgradeversion)).getText().toString());
        assertEquals("首页行情更快。",
                ((TextView) upgrade.findViewById(R.id.tv_upgradecontent)).getText().toString());

        // Empties the shadow's queue of services started during startup, so that the next
        // getNextStartedService after the click returns the service the commit button starts and
        // not an earlier one.
        while (shadowOf(main).getNextStartedService() != null) {
            // the services the start brings up
        }
        upgrade.findViewById(R.id.btn_commit).performClick();
        // The commit click is expected to start DownloadService with the package address in the
        // "upgradeInfo" extra and to dismiss the dialog.
        Intent download = shadowOf(main).getNextStartedService();
        assertEquals(DownloadService.class.getName(), download.getComponent().getClassName());
        assertEquals("http://api.backend.example:8082/app/yumi-1.0.0.apk", download.getStringExtra("upgradeInfo"));
        assertFalse(upgrade.isShowing());

        // the served package is downloaded
        java.io.File apk = new java.io.File(main.getApplication().getExternalFilesDir(null), "upgrade.apk");
        // Builds the service from the captured intent and calls onStartCommand with flags 0 and
        // start id 1, as the system would after startService.
        Robolectric.buildService(DownloadService.class, download).create().startCommand(0, 1);
        // Polls at most 100 times at 50 ms, about five seconds in all, because the file is written
        // off the test thread; the loop exits as soon as the file has any bytes.
        for (int i = 0; i < 100 && apk.length() == 0; i++) {
            Thread.sleep(50);
        }
        assertTrue(apk.length() > 0);
    }

    @Test
    public void opensOnHomeAndTheNewsTabSwitchesTheShownFragment() throws Exception {
        MainActivity main = (MainActivity) ScreenRunner.open(ScreenRunner.intent(MainActivity.class.getName()));
        // With no tab extra the home fragment is the only visible one.
        assertTrue(shown(main) instanceof HomeFragment);

        main.findViewById(R.id.tab_evaluate).performClick();
        ScreenRunner.settle();
        assertTrue(shown(main) instanceof InformationListFragment);
        // The home fragment is hidden rather than removed when the news tab is shown, so
        // fragmentList still holds it at index 0.
        assertTrue(main.fragmentList.get(0).isHidden());

        main.findViewById(R.id.tab_home).performClick();
        ScreenRunner.settle();
        assertTrue(shown(main) instanceof HomeFragment);
        // The adapter's own notion of the current fragment must agree with what the fragment
        // manager shows.
        assertTrue(main.tabAdapter.getCurrentFragment() instanceof HomeFragment);
    }

    @Test
    public void aCurrentTabExtraAsTheCancelledOrdersOpenItStillOpensOnHome() throws Exception {
        // A "cur" extra that would select another tab does not change the start screen.
        MainActivity main = (MainActivity) ScreenRunner.open(
                ScreenRunner.intent(MainActivity.class.getName()).putExtra("cur", "1111"));
        assertTrue(shown(main) instanceof HomeFragment);
    }

    @Test
    public void aNewsPushPayloadOpensTheNewsDetail() throws Exception {
        // The "parm" extra holds a JSON payload; type 4 is expected to start
        // PushNewsDetailActivity with info_type and info_id copied over as string extras.
        Intent intent = ScreenRunner.intent(MainActivity.class.getName())
                .putExtra("parm", "{\"type\":4,\"info_type\":\"analysis\",\"info_id\":\"a1\",\"title\":\"t\"}");
        Activity main = ScreenRunner.open(intent);

        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(PushNewsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("analysis", detail.getStringExtra("info_type"));
        assertEquals("a1", detail.getStringExtra("info_id"));
    }

    @Test
    public void aTappedQuickNewsNotificationOpensTheQuickNewsNotice() throws Exception {
        MainActivity main = (MainActivity) ScreenRunner.open(ScreenRunner.intent(MainActivity.class.getName()));
        PushMsgObj quick = new PushMsgObj();
        quick.setType(10);
        quick.setContent("Port offers steady");
        // Calls onNewIntent directly, as when a notification is tapped while the activity is
        // already running; a type 10 object under "send_quick_news" must reach QuickNewsActivity
        // unchanged and must not finish main.
        main.onNewIntent(new Intent(main, MainActivity.class).putExtra("send_quick_news", quick));

        Intent notice = shadowOf(main).getNextStartedActivity();
        assertEquals(QuickNewsActivity.class.getName(), notice.getComponent().getClassName());
        assertEquals("Port offers steady",
                ((PushMsgObj) notice.getSerializableExtra("send_quick_news")).getContent());
        assertFalse(main.isFinishing());
    }

    /**
     * Returns the one fragment that is added, not hidden and has a view, or null if there is none;
     * the assertEquals(null, visible) check fails the test as soon as a second such fragment is
     * found, so at most one may be visible.
     */
    private static Fragment shown(FragmentActivity activity) {
        Fragment visible = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f.isAdded() && !f.isHidden() && f.getView() != null) { // not headless ones such as Glide's
                assertEquals(null, visible);
                visible = f;
            }
        }
        return visible;
    }
}
