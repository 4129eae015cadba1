/*
 * Checks the area picker that the paid price table opens. The table passes its id to the picker,
 * and a picked area comes back as the table's area label. Leaving the picker by its back button
 * keeps the earlier pick. A query over a date range then lists rows of that area only. The user is
 * signed in and bound to a paid plan first, and signed out at the end.
 */
package com.brilaria.yumi.apps.activity.homeactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.brilaria.yumi.ScreenRunner;
import com.brilaria.yumi.apps.SignedInUser;
import com.brilaria.zhiying.yumi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AreaListActivityTest {

    @Test
    public void aPickedAreaNarrowsTheVipPriceTable() throws Exception {
        SignedInUser.signIn("13877770003");
        VipDataListActivityTest.bindPaid("13877770003", "2099-12-31");
        Activity table = ScreenRunner.open(ScreenRunner.intent(VipDataPriceActivity.class.getName()).putExtra("id", "21"));
        table.findViewById(R.id.tv_area).performClick();
        Intent pick = shadowOf(table).getNextStartedActivity();
        assertEquals("21", pick.getStringExtra("id"));

        Activity areas = ScreenRunner.open(pick);
        ListView list = areas.findViewById(R.id.lv_area);
        assertEquals(3, list.getAdapter().getCount());
        // Taps position 2, the last of the three areas; the picker finishes at once with its
        // result.
        list.performItemClick(null, 2, 2);
        assertTrue(areas.isFinishing());
        // The picker's result code and intent are handed back to the table by hand, paired with
        // the intent the table started, so the table's result handling runs.
        shadowOf(table).receiveResult(pick, shadowOf(areas).getResultCode(), shadowOf(areas).getResultIntent());
        assertEquals("锦州港", ((TextView) table.findViewById(R.id.tv_area)).getText().toString());
        // opened again and left by its back button, the picker keeps the picked area
        table.findViewById(R.id.tv_area).performClick();
        Intent again = shadowOf(table).getNextStartedActivity();
        Activity left = ScreenRunner.open(again);
        left.findViewById(R.id.ll_back).performClick();
        // Delivered the same way; the result left by the back button must not clear the label.
        shadowOf(table).receiveResult(again, shadowOf(left).getResultCode(), shadowOf(left).getResultIntent());
        assertEquals("锦州港", ((TextView) table.findViewById(R.id.tv_area)).getText().toString());

        ((TextView) table.findViewById(R.id.tv_start_time)).setText("2024-05-01");
        ((TextView) table.findViewById(R.id.tv_end_time)).setText("2024-06-30");
        // The dates are set directly on the date labels, with no date picker, before the query
        // runs.
        table.findViewById(R.id.tv_query).performClick();
        ScreenRunner.settle();
        View rows = table.findViewById(R.id.price_list_pulltorefreshlayout);
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 4000);
        String screen = ScreenRunner.dump(table);
        // The area must appear at least twice, since lastIndexOf comes after indexOf: once in the
        // area label and at least once in the listed rows.
        assertTrue(screen, screen.contains("\"锦州港\"") && screen.lastIndexOf("锦州港") > screen.indexOf("锦州港"));
        assertFalse(screen, screen.contains("大连港"));
        // Signing out keeps the signed-in state from leaking into other tests.
        SignedInUser.signOut();
    }
}
