package com.brilaria.yumi;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.brilaria.yumi.apps.utils.SharedPreferencesUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class H9ProbeTest {
    private static final String H = "com.brilaria.yumi.apps.activity.homeactivity.";

    private void probe(Intent intent) {
        System.out.println("PROBE>>> " + intent.getComponent().getClassName() + " " + intent.getExtras());
        try {
            Activity a = ScreenRunner.open(intent);
            System.out.println(ScreenRunner.dump(a));
        } catch (Throwable t) {
            System.out.println("PROBE FAIL " + t);
            int n = 0;
            for (Throwable c = t; c != null && n < 4; c = c.getCause(), n++) {
                System.out.println(" cause " + c);
                for (int i = 0; i < Math.min(8, c.getStackTrace().length); i++) {
                    System.out.println("   at " + c.getStackTrace()[i]);
                }
            }
        }
        System.out.println("PROBE<<<");
    }

    @Test
    public void probeAll() {
        SharedPreferencesUtil.getinstance(RuntimeEnvironment.getApplication()).setString(SharedPreferencesUtil.TOKEN, "token-7");
        String[][] screens = {
            {H + "HomeDataPortPriceActivity", "infoId=3", "name=Port", "day=2024-06-01"},
            {H + "HomeDataCenterActivity", "infoId=1", "name=Corn", "day=2024-06-01"},
            {H + "HomeDataPirceDetail", "infoId=1", "name=Corn", "day=2024-06-01"},
            {H + "PriceDifDetials", "id=5"},
            {H + "PriceMapActivity"},
            {H + "AreaMapActivity"},
            {H + "AreaListActivity", "id=21"},
            {H + "WebDetailActivity", "id=9"},
            {H + "ReViewDetailActivity", "id=e1", "title=T", "share=1", "zan=2"},
            {H + "PushNewsDetailActivity", "info_type=analysis", "info_id=a1"},
            {H + "PDFViewerActivity"},
            {"com.brilaria.yumi.moudle.product.activity.InstrumentInfoActivity"},
            {"com.brilaria.yumi.moudle.product.activity.ProductActivity"},
            {"com.brilaria.yumi.moudle.product.activity.ProductManagerActivity"},
            {"com.brilaria.yumi.moudle.me.activity.WeipanMsgDetailActivity"},
            {"com.brilaria.yumi.moudle.chatroom.activity.PlayView"},
        };
        for (String[] s : screens) {
            Intent i = ScreenRunner.intent(s[0]);
            for (int k = 1; k < s.length; k++) {
                i.putExtra(s[k].split("=")[0], s[k].split("=")[1]);
            }
            if (s[0].endsWith("PDFViewerActivity")) {
                i.setData(Uri.parse("file:///tmp/report.pdf"));
            }
            probe(i);
        }
    }
}
