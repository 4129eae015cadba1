/*
 * Edits a trade-code delivery report from end to end. The test opens the first row's edit screen
 * from the report list and changes the plate and weight. It picks the buyer's second contract and
 * submits while sent requests are recorded. It then checks the contract id that was sent and
 * reopens the list to see the new plate and weight under the same buyer name.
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
import com.brilaria.yumi.SentRequests;
import com.brilaria.yumi.apps.SignedInUser;
import com.brilaria.yumi.apps.utils.SharedPreferencesUtil;
import com.brilaria.yumi.view.pulltorefresh.PullToRefreshListView;
import com.brilaria.zhiying.yumi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** An unreviewed trade-code report opens from its row; its truck edited there is listed with the new plate and weight. */
@RunWith(RobolectricTestRunner.class)
public class UpdateGoldenArrOrderActivityTest {

    @Test
    public void editsTheReportedTruck() throws Exception {
        SignedInUser.signIn("13900001425");
        SharedPreferencesUtil.getinstance(org.robolectric.RuntimeEnvironment.getApplication())
                .setString(SharedPreferencesUtil.TRADER_ID, "T1425");
        Activity reports = ScreenRunner.open(ScreenRunner.intent(GoldenCornDeliveryReport.class.getName()));
        ListView rows = rowsOf(reports);
        rows.getAdapter().getView(0, null, rows).findViewById(R.id.ll_item).performClick();
        Activity edit = ScreenRunner.open(shadowOf(reports).getNextStartedActivity());
        // The buyer's name is checked here and again on the list after the submit, where it stays
        // the same although another contract is picked.
        assertEquals("北良粮贸", ((TextView) edit.findViewById(R.id.tv_update_buy_name)).getText().toString());

        ((EditText) edit.findViewById(R.id.et_update_car_no)).setText("辽B44444");
        edit.findViewById(R.id.rl_update_num).performClick();
        Dialog weight = ShadowDialog.getLatestDialog();
        ((EditText) weight.findViewById(R.id.iv_location)).setText("31");
        weight.findViewById(R.id.btn_sure).performClick();
        edit.findViewById(R.id.ll_update_buy).performClick(); // the buyer's other contract
        ScreenRunner.settle();
        ListView buyers = ShadowDialog.getLatestDialog().findViewById(R.id.goods_recyclerview);
        // The buyer dialog's second entry is picked, passing the view the adapter builds for it
        // along with position and id 1.
        buyers.performItemClick(buyers.getAdapter().getView(1, null, buyers), 1, 1);
        // Recording starts here, so the submit below is among the requests read back.
        SentRequests.record();
        edit.findViewById(R.id.rl_submit_update).performClick();
        ScreenRunner.settle();
        assertEquals(true, edit.isFinishing());
        // The last request sent to /freight/edit carries the picked contract's id in its
        // special_gold_data_id form field.
        assertEquals("g4", SentRequests.form(SentRequests.last("/freight/edit"), "special_gold_data_id"));

        reports = ScreenRunner.open(ScreenRunner.intent(GoldenCornDeliveryReport.class.getName()));
        rows = rowsOf(reports);
        View row = rows.getAdapter().getView(0, null, rows);
        assertEquals("辽B44444", ((TextView) row.findViewById(R.id.tv_car_no)).getText().toString());
        assertEquals("31", ((TextView) row.findViewById(R.id.tv_num)).getText().toString());
        assertEquals("北良粮贸", ((TextView) row.findViewById(R.id.tv_buy_name)).getText().toString());
    }

    /**
     * The pull-to-refresh wrapper holds the ListView, and getRefreshableView returns it.
     */
    private static ListView rowsOf(Activity reports) {
        return ((PullToRefreshListView) reports.findViewById(R.id.order_pulltorefreshlayout)).getRefreshableView();
    }
}
