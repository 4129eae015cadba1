/*
 * Edits a delivery report from end to end. The test signs in, stores a trader id and opens the
 * report list, then opens the first row's edit screen from the intent the list started. It changes
 * the arrival time, plate and quantity, submits, and reopens the list to see the change. Rows are
 * read by building their views straight from the list's adapter.
 */
package com.brilaria.yumi.apps.activity.spottradeactivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.brilaria.yumi.ScreenRunner;
import com.brilaria.yumi.apps.SignedInUser;
import com.brilaria.yumi.apps.utils.SharedPreferencesUtil;
import com.brilaria.yumi.view.pulltorefresh.PullToRefreshListView;
import com.brilaria.zhiying.yumi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/** An unreviewed delivery report opens from its row; its truck edited there is listed with the new plate and quantity. */
@RunWith(RobolectricTestRunner.class)
public class UpdateArrOrderActivityTest {

    @Test
    public void editsTheReportedTruck() throws Exception {
        SignedInUser.signIn("13900001421");
        // The trader id goes into shared preferences before any screen opens, so the report list
        // opens with it already set.
        SharedPreferencesUtil.getinstance(org.robolectric.RuntimeEnvironment.getApplication())
                .setString(SharedPreferencesUtil.TRADER_ID, "T1421");
        Activity reports = ScreenRunner.open(ScreenRunner.intent(DeliveryReport.class.getName()));
        ListView rows = rowsOf(reports);
        rows.getAdapter().getView(0, null, rows).findViewById(R.id.ll_item).performClick();
        Activity edit = ScreenRunner.open(shadowOf(reports).getNextStartedActivity());
        assertEquals("辽A11111", ((TextView) edit.findViewById(R.id.tv_car_no_update)).getText().toString());
        edit.findViewById(R.id.tv_arr_time_update).performClick(); // today is within the arrival time picker's range
        ArrayList<View> ok = new ArrayList<>();
        // The picker's confirm button is found by searching the dialog window's view tree for
        // views with the text 确定, and the first match is clicked.
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(ok, "确定", View.FIND_VIEWS_WITH_TEXT);
        ok.get(0).performClick();
        // Only the part before the first space is compared, so a time of day after the date is
        // ignored; the expected date uses the default time zone.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()),
                ((TextView) edit.findViewById(R.id.tv_arr_time_update)).getText().toString().split(" ")[0]);

        ((EditText) edit.findViewById(R.id.tv_car_no_update)).setText("辽B22222");
        edit.findViewById(R.id.rl_input_nums).performClick();
        // The quantity is typed into its own dialog and taken with that dialog's sure button
        // before the submit.
        Dialog nums = ShadowDialog.getLatestDialog();
        ((EditText) nums.findViewById(R.id.iv_location)).setText("28");
        nums.findViewById(R.id.btn_sure).performClick();
        edit.findViewById(R.id.rl_submit_update).performClick();
        ScreenRunner.settle();
        // A successful submit finishes the edit screen; settle runs first so the reply is handled.
        assertEquals(true, edit.isFinishing());

        // A new report list is opened, so its rows come from a fresh load.
        reports = ScreenRunner.open(ScreenRunner.intent(DeliveryReport.class.getName()));
        rows = rowsOf(reports);
        View row = rows.getAdapter().getView(0, null, rows);
        assertEquals("辽B22222", ((TextView) row.findViewById(R.id.tv_car_id)).getText().toString());
        assertEquals("28", ((TextView) row.findViewById(R.id.tv_num)).getText().toString());
    }

    /**
     * The pull-to-refresh wrapper holds the ListView, and getRefreshableView returns it.
     */
    private static ListView rowsOf(Activity reports) {
        return ((PullToRefreshListView) reports.findViewById(R.id.order_pulltorefreshlayout)).getRefreshableView();
    }
}
