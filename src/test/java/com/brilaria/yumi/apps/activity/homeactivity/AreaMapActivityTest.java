/*
 * Opens the area map screen with no extras, as its entry button does, and checks the map names
 * listed and the date shown for the default map. Tapping the second map changes the date from
 * 2024-06-01 to 2024-05-31. The rows are then bound again, and the test checks that the picked
 * map's date and the highlight survive.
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
public class AreaMapActivityTest {

    @Test
    public void showsTheFirstMapsAreasAndSwitchesToAnotherMap() throws Exception {
        SharedPreferencesUtil.getinstance(RuntimeEnvironment.getApplication()); // as the start does first
        // as CommunityFragment's map button opens it, without extras
        Activity map = ScreenRunner.open(ScreenRunner.intent(AreaMapActivity.class.getName()));
        // laidOut and text come from PriceFragmentTest; the list must be laid out before a view
        // holder can be found at a position.
        RecyclerView maps = laidOut(map.findViewById(R.id.recyclerview_item_area));
        ScreenRunner.settle();
        assertEquals("港口玉米", text(maps, 1, R.id.item_name));
        assertEquals("2024-06-01", ((TextView) map.findViewById(R.id.tv_time)).getText().toString());

        maps.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.item_name).performClick();
        ScreenRunner.settle();
        assertEquals("2024-05-31", ((TextView) map.findViewById(R.id.tv_time)).getText().toString());

        // the rows bound again (as on a scroll back) keep the user's map and highlight
        maps.getAdapter().notifyDataSetChanged();
        laidOut(maps);
        ScreenRunner.settle();
        assertEquals("2024-05-31", ((TextView) map.findViewById(R.id.tv_time)).getText().toString());
        // Position 0, the default map, must not be selected after another map was picked, even
        // once the rows are bound again.
        assertFalse(maps.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_name).isSelected());
    }
}
