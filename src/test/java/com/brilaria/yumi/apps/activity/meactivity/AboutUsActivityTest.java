/*
 * Checks the about screen's actions. The version check compares the installed version name with
 * the server's latest. The notice, SDK, about, risk and privacy rows each start another screen.
 * Robolectric only records started intents, so each one is fetched with getNextStartedActivity and
 * then opened by hand or checked by class. The page helper downloads the URL a web screen last
 * loaded over a real HTTP connection, so those tests need the server to answer with HTML.
 */
package com.brilaria.yumi.apps.activity.meactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.webkit.WebView;
import android.widget.TextView;

import com.brilaria.yumi.ScreenRunner;
import com.brilaria.yumi.apps.activity.loginactivity.PrivacyPolicyActivity;
import com.brilaria.yumi.apps.activity.webActivity.WebaActivity;
import com.brilaria.zhiying.yumi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class AboutUsActivityTest {

    @Test
    public void checksTheVersionAndOpensTheNoticesAndTheSdkNote() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Raising the installed version name to the value the upgrade dialog offers in the next
        // test makes the check answer with a toast instead of a dialog.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "1.0.0";
        Activity about = ScreenRunner.open(ScreenRunner.intent(AboutUsActivity.class.getName()));
        // The check is answered asynchronously, so settle runs the pending work before the toast
        // is read.
        about.findViewById(R.id.check_version).performClick();
        ScreenRunner.settle();
        assertEquals("已经是最新版本!", ShadowToast.getTextOfLatestToast());

        about.findViewById(R.id.me_notice).performClick();
        // Only the class of the started intent is checked here; the notice screen itself is not
        // opened.
        assertEquals(NoticeListActivity.class.getName(), shadowOf(about).getNextStartedActivity().getComponent().getClassName());
        about.findViewById(R.id.rl_sdk).performClick();
        Activity sdk = ScreenRunner.open(shadowOf(about).getNextStartedActivity());
        assertEquals(PrivacyPolicyActivity.class, sdk.getClass());
        // The SDK note reuses the privacy-policy screen and is told apart only by the state extra
        // it is started with.
        assertEquals("6", sdk.getIntent().getStringExtra("state"));
    }

    @Test
    public void theAppsOwnVersionIsShownAndOfferedTheUpgrade() throws Exception {
        Activity about = ScreenRunner.open(ScreenRunner.intent(AboutUsActivity.class.getName()));
        // Without the override from the first test, the screen shows the build's own version name.
        // That name is lower than the server's, so the check opens the upgrade dialog.
        assertEquals("当前版本：0.9.0", ((TextView) about.findViewById(R.id.tv_version_num)).getText().toString());
        about.findViewById(R.id.check_version).performClick();
        ScreenRunner.settle();
        Dialog upgrade = ShadowDialog.getLatestDialog();
        assertTrue(upgrade.isShowing());
        assertEquals("版本1.0.0", ((TextView) upgrade.findViewById(R.id.tv_upgradeversion)).getText().toString());
    }

    @Test
    public void opensTheServedAboutRiskAndPrivacyPages() throws Exception {
        Activity about = ScreenRunner.open(ScreenRunner.intent(AboutUsActivity.class.getName()));
        about.findViewById(R.id.about_us).performClick();
        Activity us = ScreenRunner.open(shadowOf(about).getNextStartedActivity());
        assertEquals(WebaActivity.class, us.getClass());
        // Each page is checked by its HTML title as the server returns it, not by what the WebView
        // shows.
        assertTrue(page(us).contains("<title>关于我们</title>"));
        about.findViewById(R.id.tips).performClick();
        Activity risk = ScreenRunner.open(shadowOf(about).getNextStartedActivity());
        // The risk screen also sets its own title view, which is checked alongside the served
        // page.
        assertEquals("风险提示", ((TextView) risk.findViewById(R.id.tv_title)).getText().toString());
        assertTrue(page(risk).contains("<title>风险提示</title>"));
        about.findViewById(R.id.yinsi).performClick();
        assertTrue(page(ScreenRunner.open(shadowOf(about).getNextStartedActivity())).contains("<title>隐私政策</title>"));
    }

    /** The web page that the screen's WebView loads, as the server answers it. */
    static String page(Activity web) throws Exception {
        // getLastLoadedUrl gives the URL of the WebView's last loadUrl call. If nothing was loaded
        // it is null, and new URL then throws.
        String url = shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl();
        HttpURLConnection call = (HttpURLConnection) new URL(url).openConnection();
        // The URL is the failure message, so a wrong content type reports which page failed.
        assertTrue(url, call.getContentType().startsWith("text/html"));
        // The body is decoded as UTF-8 whatever charset the header names, which the title
        // comparisons depend on.
        return new String(call.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }
}
