/*
 * Opens the port price screen with the extras a price data list passes and checks the first port's
 * price, car count and update date, with the train row hidden. Tapping the second port switches
 * the price and shows a train count, with the boat row hidden. Both text helpers read a label by
 * id, one from a whole screen and one from a single row.
 */
package com.brilaria.yumi.apps.activity.homeactivity;

import static com.brilaria.yumi.apps.fragment.PriceFragmentTest.laidOut;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brilaria.yumi.ScreenRunner;
import com.brilaria.yumi.apps.utils.SharedPreferencesUtil;
import com.brilaria.zhiying.yumi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HomeDataPortPriceActivityTest {

    @Test
    public void showsTheFirstPortsNewCropPriceAndSwitchesPorts() throws Exception {
        SharedPreferencesUtil.getinstance(RuntimeEnvironment.getApplication()); // as the start does first
        // as PirceDataAdapter opens a port price item (state 30)
        Activity port = ScreenRunner.open(ScreenRunner.intent(HomeDataPortPriceActivity.class.getName())
                .putExtra("name", "港口价格").putExtra("infoId", "3").putExtra("day", "2024-06-01"));
        // The recycler must be laid out before a view holder can be found at a position.
        RecyclerView ports = laidOut(port.findViewById(R.id.port_price_recyclerview));
        ScreenRunner.settle();
        assertEquals("锦州港", text(ports.findViewHolderForAdapterPosition(0).itemView, R.id.item_name));
        assertEquals("2310元/吨", text(port, R.id.tv_new_price));
        // The expected text keeps its trailing space, so this equality holds only if the label
        // text matches to the last character.
        assertEquals("35车 (06-01) ", text(port, R.id.tv_car_num));
        assertEquals("2024-06-01 更新", text(port, R.id.tv_update_date));
        // For the first port the train row is hidden; for the second port the boat row is hidden
        // instead.
        assertEquals(View.GONE, port.findViewById(R.id.ll_train).getVisibility());

        ports.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.item_name).performClick();
        ScreenRunner.settle();
        assertEquals("2290元/吨", text(port, R.id.tv_new_price));
        assertEquals(View.GONE, port.findViewById(R.id.ll_boat).getVisibility());
        assertEquals("3列 (06-01)", text(port, R.id.tv_train_num));
    }

    private static String text(Activity screen, int id) {
        // Searches from the window's decor view, so one view-based lookup serves both screens and
        // rows.
        return text(screen.getWindow().getDecorView(), id);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
