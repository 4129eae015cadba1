/*
 * Checks the price spread screen opened from a price difference push. For id p1 it shows one
 * contract name with the tips hidden, and a tap on the chart asks for landscape and hides the
 * title bar. A second test opens id p2 and checks that a different contract is shown.
 */
package com.brilaria.yumi.apps.activity.homeactivity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.widget.TextView;

import com.brilaria.yumi.ScreenRunner;
import com.brilaria.zhiying.yumi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PriceDifDetialsTest {

    @Test
    public void showsTheSpreadLinesAndTheChartTurnsTheScreenSideways() throws Exception {
        // as PricesNotifyActivity opens it from a price difference push
        Activity spread = ScreenRunner.open(ScreenRunner.intent(PriceDifDetials.class.getName())
                .putExtra("info_type", "pricedifference").putExtra("id", "p1"));
        assertEquals("c2409", ((TextView) spread.findViewById(R.id.tv_name_01)).getText().toString());
        assertEquals(View.GONE, spread.findViewById(R.id.ll_tips).getVisibility());

        spread.findViewById(R.id.ll_chart).performClick();
        // Tapping the chart asks for landscape and hides the title bar to give the chart the whole
        // screen.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, spread.getRequestedOrientation());
        assertEquals(View.GONE, spread.findViewById(R.id.titlebar).getVisibility());
    }

    @Test
    public void eachProductShowsItsOwnSpread() throws Exception {
        Activity spread = ScreenRunner.open(ScreenRunner.intent(PriceDifDetials.class.getName())
                .putExtra("info_type", "pricedifference").putExtra("id", "p2"));
        // The id extra selects which spread is shown: p2 gives a different contract than p1.
        assertEquals("cs2409", ((TextView) spread.findViewById(R.id.tv_name_01)).getText().toString());
    }
}
