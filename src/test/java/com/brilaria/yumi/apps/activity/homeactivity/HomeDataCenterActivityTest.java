/*
 * Opens the data centre screen for one item with the extras a price data list passes, and checks
 * the two listed rows, today's price and the default city. Picking the second city from the city
 * popup switches the city label. It also rebuilds the line chart, whose first entry is the older
 * day and whose right-hand date label is the newest day.
 */
package com.brilaria.yumi.apps.activity.homeactivity;

import static com.brilaria.yumi.apps.fragment.PriceFragmentTest.laidOut;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brilaria.yumi.ScreenRunner;
import com.brilaria.yumi.apps.utils.SharedPreferencesUtil;
import com.brilaria.zhiying.yumi.R;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HomeDataCenterActivityTest {

    @Test
    public void listsTheCitiesOfTheItemAndPicksAnotherCity() throws Exception {
        SharedPreferencesUtil.getinstance(RuntimeEnvironment.getApplication()); // as the start does first
        // as PirceDataAdapter opens a data centre item (state 20)
        HomeDataCenterActivity centre = (HomeDataCenterActivity) ScreenRunner.open(ScreenRunner.intent(
                HomeDataCenterActivity.class.getName()).putExtra("name", "玉米").putExtra("infoId", "1").putExtra("day", "2024-06-01"));
        // The recycler must be laid out before its rows are bound and counted.
        RecyclerView rows = laidOut(centre.findViewById(R.id.home_data_recyclerview));
        assertEquals(2, rows.getAdapter().getItemCount());
        String screen = ScreenRunner.dump(centre);
        // The dump pairs a view's id with its text, so this checks that the 2300 is shown in the
        // price view itself.
        assertTrue(screen, screen.contains("#data_detail_price \"2300\"") && screen.contains("\"今日价格\""));
        assertEquals("哈尔滨", ((TextView) centre.findViewById(R.id.tv02_list)).getText().toString());

        centre.findViewById(R.id.place_list).performClick();
        // The city list opens in a popup, fetched as the latest popup window Robolectric recorded
        // for the application.
        PopupWindow cities = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((ListView) cities.getContentView()).performItemClick(null, 1, 1);
        ScreenRunner.settle();
        assertEquals("长春", ((TextView) centre.findViewById(R.id.tv02_list)).getText().toString());
        // time runs left to right: 05-31 (2325) first, 06-01 (2320) last
        ILineDataSet prices = ((LineChart) centre.findViewById(R.id.product_lineChart)).getData().getDataSetByIndex(0);
        assertEquals(2325, prices.getEntryForIndex(0).getY(), 0);
        assertEquals("06-01", ((TextView) centre.findViewById(R.id.tv_04)).getText().toString());
    }
}
