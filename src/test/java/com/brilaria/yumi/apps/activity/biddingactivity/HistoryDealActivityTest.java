/*
 * Opens the history deals screen from the bidding screen and lays out its list so rows exist. It
 * checks the single deal row and the storage address in its detail dialog. It then checks that the
 * date picker's confirm writes a yyyy-MM-dd start date, and that the search refuses a start date
 * without an end date. The text helper casts a view to TextView and reads its text.
 */
package com.brilaria.yumi.apps.activity.biddingactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brilaria.yumi.ScreenRunner;
import com.brilaria.zhiying.yumi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

/** The deals of the trade type (from the bidding screen): a row's detail shows the lot's storage; a half date range is refused. */
@RunWith(RobolectricTestRunner.class)
public class HistoryDealActivityTest {

    @Test
    public void showsTheDealsOfItsTradeTypeWithTheirDetail() throws Exception {
        Activity history = Bidder.open(Bidder.biddingScreen("13900001407", "T1407", "1"), R.id.ll_history);
        RecyclerView rows = history.findViewById(R.id.history_list);
        // Measuring with an UNSPECIFIED spec and laying out in a 1000 by 2000 box makes the list
        // attach its row, so getChildAt(0) is not null.
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 2000);
        assertEquals(1, rows.getAdapter().getItemCount());
        View row = rows.getChildAt(0);
        assertEquals("C0901", ((TextView) row.findViewById(R.id.tv_bdh)).getText().toString());
        row.findViewById(R.id.tv_look).performClick();
        ScreenRunner.settle();
        // Only the end of the address is compared, so any prefix the dialog puts before the
        // storage name does not matter.
        assertTrue(text(ShadowDialog.getLatestDialog().findViewById(R.id.tv_address)).endsWith("大连北良港三号库"));

        history.findViewById(R.id.tv_start_time).performClick();
        ArrayList<View> ok = new ArrayList<>();
        // The picker's confirm button is found by its visible text in the dialog's decor view, and
        // the first match is clicked.
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(ok, "确定", View.FIND_VIEWS_WITH_TEXT);
        ok.get(0).performClick();
        assertTrue(((TextView) history.findViewById(R.id.tv_start_time)).getText().toString().matches("\\d{4}-\\d{2}-\\d{2}")); // the picked day, as sent
        ((TextView) history.findViewById(R.id.tv_start_time)).setText("2024-01-01");
        history.findViewById(R.id.ll_search).performClick();
        assertEquals("请选择结束日期", ShadowToast.getTextOfLatestToast());
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }
}
