package com.brilaria.yumi.apps.activity.priceactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapView;
import com.brilaria.yumi.ScreenRunner;
import com.brilaria.zhiying.yumi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class TestMapActivityTest {

    /** A tap just above the middle of the map, where the marker of the point the map is centred on stands. */
    static void tapCentre(MapView map) throws Exception {
        View surface = map.getChildAt(0);
        long now = SystemClock.uptimeMillis();
        surface.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP,
                surface.getWidth() / 2f, surface.getHeight() / 2f - 2, 0));
        ScreenRunner.settle();
    }

    @Test
    public void tappingAnAreaZoomsInToItsProvincesThenCitiesThenCompaniesAndACompanyOpensItsPage() throws Exception {
        Activity screen = ScreenRunner.follow(ScreenRunner.intent(TestMapActivity.class.getName()), 0);
        MapView map = screen.findViewById(R.id.map);
        assertTrue(new File(screen.getFilesDir(), "price_map.json").exists()); // its style, copied from the assets
        MapStatus status = map.getMap().getMapStatus();
        assertEquals(6f, status.zoom, 0.01);
        assertEquals(45.0, status.target.latitude, 0.01); // the areas, centred on the first

        tapCentre(map); // 东北: its provinces, centred on the first of them
        status = map.getMap().getMapStatus();
        assertEquals(7f, status.zoom, 0.01);
        assertEquals(46.2, status.target.latitude, 0.01);
        assertEquals(127.5, status.target.longitude, 0.01);

        tapCentre(map); // 黑龙江: its cities
        status = map.getMap().getMapStatus();
        assertEquals(8f, status.zoom, 0.01);
        assertEquals(45.75, status.target.latitude, 0.01);

        tapCentre(map); // 哈尔滨: its companies, and no company page for the city
        assertEquals(9f, map.getMap().getMapStatus().zoom, 0.01);
        assertNull(shadowOf(screen).getNextStartedActivity());

        tapCentre(map); // 北方淀粉厂: its page
        Intent company = shadowOf(screen).getNextStartedActivity();
        assertEquals("c1", company.getStringExtra("comId"));
        Activity page = ScreenRunner.open(company);
        assertEquals("北方淀粉厂", ((TextView) page.findViewById(R.id.tv_company_name)).getText().toString());
    }
}
