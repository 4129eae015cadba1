/*
 * Opens WebURLActivity with no extras and checks the page it loads and the JavaScript bridge it
 * registers.
 */
package com.brilaria.yumi.apps.activity.webActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import com.brilaria.yumi.ScreenRunner;
import com.brilaria.yumi.apps.utils.AndroidAPIConfig;
import com.brilaria.zhiying.yumi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WebURLActivityTest {

    @Test
    public void theDepotPageLoadsAndItsBridgeClosesTheScreen() throws Exception {
        Activity web = ScreenRunner.open(ScreenRunner.intent(WebURLActivity.class.getName()));
        WebView view = web.findViewById(R.id.web_view);
        assertEquals(AndroidAPIConfig.DEPOT_SYS_URL, shadowOf(view).getLastLoadedUrl());
        // The bridge is the object added to the WebView under the name android; calling toBack on
        // it directly returns "true" and finishes the screen.
        AndroidFunction bridge = (AndroidFunction) shadowOf(view).getJavascriptInterface("android");
        assertEquals("true", bridge.toBack("back"));
        assertTrue(web.isFinishing());
    }
}
