/*
 * Opens the price map screen with no extras and checks the default map's first name and date, and
 * that no quoted text on the screen contains a Latin letter. It then taps the second map and
 * checks that the date changes.
 */
package com.brilaria.yumi.apps.activity.homeactivity;

import static com.brilaria.yumi.apps.fragment.PriceFragmentTest.laidOut;
import static com.brilaria.yumi.apps.fragment.PriceFragmentTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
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
public class PriceMapActivityTest {

    @Test
    public void showsTheFirstMapsPricesAndSwitchesToAnotherMap() throws Exception {
        SharedPreferencesUtil.getinstance(RuntimeEnvironment.getApplication()); // as the start does first
        // as the home tab's price map entry opens it, without extras
        Activity map = ScreenRunner.open(ScreenRunner.intent(PriceMapActivity.class.getName()));
        // laidOut and text come from PriceFragmentTest; the list must be laid out before a holder
        // can be found at a position.
        RecyclerView maps = laidOut(map.findViewById(R.id.recyclerview_item));
        ScreenRunner.settle();
        assertEquals("东北玉米", text(maps, 0, R.id.item_name));
        assertEquals("2024-06-01", ((TextView) map.findViewById(R.id.tv_time)).getText().toString());
        String screen = ScreenRunner.dump(map); // the map's scale included: no English word on the screen
        // (?s) lets the pattern span the whole dump; any quoted run without quotes or newlines
        // that holds a Latin letter fails the test, so "\"Scale\"" would match and fail it.
        assertFalse(screen, screen.matches("(?s).*\"[^\"\n]*[A-Za-z][^\"\n]*\".*"));

        maps.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.item_name).performClick();
        ScreenRunner.settle();
        // Picking the second map changes the date from 2024-06-01 to 2024-05-31.
        assertEquals("2024-05-31", ((TextView) map.findViewById(R.id.tv_time)).getText().toString());
    }
}
