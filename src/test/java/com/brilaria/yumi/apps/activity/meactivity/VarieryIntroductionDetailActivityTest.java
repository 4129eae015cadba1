/*
 * Opens one variety's detail by its id and checks three things: the HTML page loaded into the
 * WebView, the formatted time, and the picture hook. The page's picture hook starts the viewer
 * with the tapped picture as its first list entry.
 */
package com.brilaria.yumi.apps.activity.meactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.brilaria.yumi.ScreenRunner;
import com.brilaria.yumi.apps.activity.homeactivity.AnalysisDetailActivity;
import com.brilaria.yumi.apps.view.CampuspictureTest;
import com.brilaria.zhiying.yumi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class VarieryIntroductionDetailActivityTest {

    @Test
    public void showsTheVarietysPageWithWidenedPicturesThatOpenWhenTapped() throws Exception {
        // as VarietyIntroductionActivity opens it for a tapped variety
        Activity detail = ScreenRunner.open(ScreenRunner.intent(VarieryIntroductionDetailActivity.class.getName())
                .putExtra("id", "d1"));
        WebView content = detail.findViewById(R.id.evaluate_detail_news_content);
        // The page is loaded with loadDataWithBaseURL, so its HTML is read back from the shadow
        // rather than fetched from a URL.
        String page = shadowOf(content).getLastLoadDataWithBaseURL().data;
        assertTrue(page, page.contains("黄玉米，二等"));
        // Pictures in the page are widened with width="100%" so they fit the WebView.
        assertTrue(page, page.contains("width=\"100%\""));
        // The time is formatted in the default time zone, so the expected text is built with the
        // same pattern from the same millisecond value instead of being written out.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(1767225600000L)),
                ((TextView) detail.findViewById(R.id.evaluate_detail_comment_time)).getText().toString());

        // The interface registered as imagelistner is called directly, in the way the page's
        // script calls it on a tap.
        String picture = "http://api.exchange.example:8082/gridfs/corn-sample.png";
        ((AnalysisDetailActivity.JavaScriptInterface) shadowOf(content).getJavascriptInterface("imagelistner")).openImage(picture);
        Intent viewer = shadowOf(detail).getNextStartedActivity();
        assertEquals(CampuspictureTest.class.getName(), viewer.getComponent().getClassName());
        // The viewer receives the tapped picture as entry 0 of the "list" extra.
        assertEquals(picture, viewer.getStringArrayListExtra("list").get(0));
    }
}
