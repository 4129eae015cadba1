/*
 * Checks the price trend screen opened from the home tab's price data column. For the first item,
 * the item, area and newest-day labels come from the extras and the server. Picking the second
 * goods entry switches the item and its area, and the span popup's month button switches the span
 * label. A second test opens the screen for the second item and checks that its area list and a
 * two-day span run from 05-31 to 06-01.
 */
package com.brilaria.yumi.apps.activity.homeactivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brilaria.yumi.ScreenRunner;
import com.brilaria.yumi.apps.utils.SharedPreferencesUtil;
import com.brilaria.zhiying.yumi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HomeDataPirceDetailTest {

    @Test
    public void showsAnItemsTrendAndPicksAnotherItemAndSpan() throws Exception {
        SharedPreferencesUtil.getinstance(RuntimeEnvironment.getApplication()); // as the start does first
        // as NewsAdapterFour opens it from the home tab's price data column
        Activity detail = ScreenRunner.open(ScreenRunner.intent(HomeDataPirceDetail.class.getName())
                .putExtra("name", "玉米价格").putExtra("infoId", "1").putExtra("day", "2024-06-01"));
        // Item and area labels start from the first item's data.
        assertEquals("玉米", text(detail, R.id.tv01_list));
        assertEquals("哈尔滨", text(detail, R.id.tv02_list));
        assertEquals("06-01", text(detail, R.id.tv_04)); // the newest day on the right

        detail.findViewById(R.id.goods_list).performClick();
        ((ListView) latestPopup().getContentView()).performItemClick(null, 1, 1);
        ScreenRunner.settle();
        assertEquals("小麦", text(detail, R.id.tv01_list));
        assertEquals("济南", text(detail, R.id.tv02_list));
        assertEquals("06-01", text(detail, R.id.tv_04));

        detail.findViewById(R.id.type_list).performClick();
        // The span popup holds buttons rather than a list; the month button sets the span.
        latestPopup().getContentView().findViewById(R.id.data_type_month).performClick();
        ScreenRunner.settle();
        assertEquals("月", text(detail, R.id.tv03_list));
    }

    @Test
    public void openedForALaterItemShowsThatItemsAreasAndWholeSpan() throws Exception {
        // The preferences are set up before the screen opens, as in the first test.
        SharedPreferencesUtil.getinstance(RuntimeEnvironment.getApplication());
        Activity detail = ScreenRunner.open(ScreenRunner.intent(HomeDataPirceDetail.class.getName())
                .putExtra("name", "小麦价格").putExtra("infoId", "2").putExtra("day", "2024-06-01"));
        detail.findViewById(R.id.place_list).performClick();
        ((ListView) latestPopup().getContentView()).performItemClick(null, 0, 0);
        ScreenRunner.settle();
        assertEquals("济南", text(detail, R.id.tv02_list));
        assertEquals("05-31", text(detail, R.id.tv_01)); // two days: the oldest on the left
        assertEquals("06-01", text(detail, R.id.tv_04));
    }

    /**
     * Popups are fetched from the application's shadow, which keeps the latest one shown.
     */
    private static PopupWindow latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /**
     * Reads a label's text by id on the given screen.
     */
    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
