/*
 * Checks that WebDetailActivity loads a different results page for each survey id. results opens
 * the screen, takes the URL its WebView last loaded, fetches it over HTTP and returns the body
 * once its content type is confirmed as HTML.
 */
package com.brilaria.yumi.apps.activity.homeactivity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import com.brilaria.yumi.ScreenRunner;
import com.brilaria.zhiying.yumi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class WebDetailActivityTest {

    @Test
    public void eachSurveyShowsItsOwnResults() throws Exception {
        assertTrue(results("s1").contains("种植面积增加2%"));
        String feed = results("s2");
        // s2's page must not hold s1's wording, so a single page returned for both ids would fail.
        assertTrue(feed, feed.contains("饲料厂预计需求增加3%") && !feed.contains("种植面积"));
    }

    /** The page that the screen opened for that survey (as NewsAdapterMarketExam opens it) loads. */
    private static String results(String id) throws Exception {
        Activity web = ScreenRunner.open(ScreenRunner.intent(WebDetailActivity.class.getName()).putExtra("id", id));
        String url = shadowOf((WebView) web.findViewById(R.id.web_market_detail)).getLastLoadedUrl();
        HttpURLConnection call = (HttpURLConnection) new URL(url).openConnection();
        // The content type is checked before the body is read, so an answer that is not HTML fails
        // with the URL as the message.
        assertTrue(url, call.getContentType().startsWith("text/html"));
        return new String(call.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }
}
