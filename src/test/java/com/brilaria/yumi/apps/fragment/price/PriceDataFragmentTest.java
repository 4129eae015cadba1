/*
 * Drives MainActivity to the price tab's data list and checks that tapping a price row opens its
 * screen only for a signed-in user whose VIP term is still running. dataPage switches to the price
 * tab, picks its third page and returns the laid-out list. It also clears the activity starts
 * queued so far, so that tap reads only the start its own click caused. The one test edits the
 * signed-in user's record in StandInServer between three fresh MainActivity launches. With no
 * vip_sid a tap shows the binding tip, a past stopTime shows the renewal tip, and a future
 * stopTime lets rows open their detail screens.
 */
package com.brilaria.yumi.apps.fragment.price;

import static com.brilaria.yumi.apps.fragment.PriceFragmentTest.laidOut;
import static com.brilaria.yumi.apps.fragment.PriceFragmentTest.shown;
import static com.brilaria.yumi.apps.fragment.PriceFragmentTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.brilaria.yumi.ScreenRunner;
import com.brilaria.yumi.apps.SignedInUser;
import com.brilaria.yumi.apps.activity.homeactivity.HomeDataCenterActivity;
import com.brilaria.yumi.apps.activity.homeactivity.HomeDataPirceDetail;
import com.brilaria.yumi.apps.activity.homeactivity.HomeDataPortPriceActivity;
import com.brilaria.yumi.apps.activity.loginactivity.MainActivity;
import com.brilaria.yumi.apps.activity.meactivity.BindVipActivity;
import com.brilaria.yumi.apps.activity.meactivity.OpenVipActivity;
import com.brilaria.yumi.apps.activity.priceactivity.DeepPriceActivity;
import com.brilaria.yumi.apps.fragment.PriceFragment;
import com.brilaria.zhiying.yumi.R;
import com.github.mikephil.charting.charts.LineChart;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import stubserver.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class PriceDataFragmentTest {

    /**
     * Runs after each test so the next test starts with no signed-in user.
     */
    @After
    public void signOut() {
        SignedInUser.signOut();
    }

    /** The price tab's third page (the price data list) of a new MainActivity. */
    static RecyclerView dataPage(MainActivity main) throws Exception {
        // Settling after the tab click lets the PriceFragment be added and shown before it is
        // looked up among the manager's fragments.
        main.findViewById(R.id.tab_price).performClick();
        ScreenRunner.settle();
        PriceFragment price = (PriceFragment) shown(main.getSupportFragmentManager().getFragments(), PriceFragment.class);
        price.getView().findViewById(R.id.lable3).performClick();
        ScreenRunner.settle();
        // Without this, tap's getNextStartedActivity could return a start queued by the tab
        // navigation instead of the one caused by the row click.
        shadowOf(main).clearNextStartedActivities();
        return laidOut(main.findViewById(R.id.price_data_recyclerview));
    }

    /**
     * Clicks the ll_item of the given adapter position and returns the activity that click
     * started, or null when it started none, as when a tip dialog is shown instead.
     */
    static Intent tap(MainActivity main, RecyclerView rows, int row) throws Exception {
        laidOut(rows).findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.ll_item).performClick(); // laid out again after another screen showed
        ScreenRunner.settle();
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void onlyAVipWhoseTermRunsOpensAPriceAndSeesItsChart() throws Exception {
        SignedInUser.signIn("13855550001");
        // The map is the server's own user record, so the later puts on it change what the next
        // MainActivity launch reads.
        Map<String, String> user = StandInServer.start().items("users").stream()
                .filter(u -> "13855550001".equals(u.get("mobile"))).findFirst().get();
        MainActivity main = (MainActivity) ScreenRunner.follow(ScreenRunner.intent(MainActivity.class.getName()), 0);
        RecyclerView rows = dataPage(main);
        // Five rows come back; row 0 is the price whose tap depends on the VIP state, and rows 2
        // to 4 open their own screens.
        assertEquals(5, rows.getAdapter().getItemCount());
        assertEquals("哈尔滨", text(rows, 0, R.id.tv_area_01));
        assertEquals("2320", text(rows, 0, R.id.tv_price_02));

        // no VIP account bound: the binding tip, whose button opens the binding screen
        assertEquals(null, tap(main, rows, 0));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_commit).performClick();
        assertEquals(BindVipActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // a bound account whose term has ended: the renewal tip
        user.put("vip_sid", "vip9");
        user.put("stopTime", "2000-01-01");
        // A new MainActivity and list are made so the changed user record is read afresh before
        // row 0 is tapped again.
        main = (MainActivity) ScreenRunner.follow(ScreenRunner.intent(MainActivity.class.getName()), 0);
        rows = dataPage(main);
        assertEquals(null, tap(main, rows, 0));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_commit).performClick();
        assertEquals(OpenVipActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // a running term: the price opens with its city chart
        user.put("stopTime", "2099-12-31");
        main = (MainActivity) ScreenRunner.follow(ScreenRunner.intent(MainActivity.class.getName()), 0);
        rows = dataPage(main);
        Intent detail = tap(main, rows, 0);
        assertEquals(HomeDataPirceDetail.class.getName(), detail.getComponent().getClassName());
        // The detail screen gets the row's id as the "infoId" extra; here row 0 carries "1".
        assertEquals("1", detail.getStringExtra("infoId"));
        Activity shown = ScreenRunner.open(detail);
        LineChart chart = shown.findViewById(R.id.product_lineChart);
        // The chart's first data set holds three points, one per price the server has for that
        // city.
        assertEquals(3, chart.getData().getDataSetByIndex(0).getEntryCount());

        // the port prices, the data centre and the deep processing prices open their own screens
        Intent port = tap(main, rows, 2);
        assertEquals(HomeDataPortPriceActivity.class.getName(), port.getComponent().getClassName());
        assertEquals("3", port.getStringExtra("infoId"));
        Intent centre = tap(main, rows, 3);
        assertEquals(HomeDataCenterActivity.class.getName(), centre.getComponent().getClassName());
        chart = ScreenRunner.open(centre).findViewById(R.id.product_lineChart); // the 产区 prices' chart
        assertEquals(3, chart.getData().getDataSetByIndex(0).getEntryCount());
        assertEquals(DeepPriceActivity.class.getName(), tap(main, rows, 4).getComponent().getClassName());
    }
}
