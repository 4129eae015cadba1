/*
 * Exercises delivery reports on the query tab. SpotTradeScreen.open signs in and binds a trade
 * account, and the report list is opened by class name. A report is added on the add screen: the
 * contract picker's choice is handed back by hand as a result intent, and truck rows are filled
 * directly in the add screen's list before submit. A finished add screen marks a successful
 * submit. The second test checks that the contract picker, the buyer dialog and the undelivered
 * view are empty for a trader without contracts, then rebinds another account against the same
 * reports activity.
 */
package com.brilaria.yumi.apps.activity.spottradeactivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.brilaria.yumi.ScreenRunner;
import com.brilaria.zhiying.yumi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The delivery reports of the query tab: a report with a contract picked from the open ones and one truck is listed. */
@RunWith(RobolectricTestRunner.class)
public class DeliveryReportTest {

    @Test
    public void reportsATruckOnAnOpenContract() throws Exception {
        SpotTradeScreen.open("13900001411", "T1411"); // the open contracts are those of the accounts the user bound
        Activity reports = ScreenRunner.open(ScreenRunner.intent(DeliveryReport.class.getName()));
        // While the account has no reports, the no-data view is visible.
        assertEquals(View.VISIBLE, reports.findViewById(R.id.ll_show_no_data).getVisibility());
        reports.findViewById(R.id.ll_add_order).performClick();
        Activity add = ScreenRunner.open(shadowOf(reports).getNextStartedActivity());
        // Submitting before any contract is picked is refused with the contract toast, read
        // without settling.
        add.findViewById(R.id.rl_submit).performClick();
        assertEquals("合约不能为空!", ShadowToast.getTextOfLatestToast());

        add.findViewById(R.id.ll_select_code).performClick();
        // The picker intent is kept because its result must be delivered back to the add screen
        // explicitly.
        Intent pick = shadowOf(add).getNextStartedActivity();
        Activity codes = ScreenRunner.open(pick);
        ListView open = SpotTradeScreen.listIn(codes.findViewById(R.id.goods_name_pulltorefreshlayout));
        // performItemClick needs a row view, so the adapter builds one for the first open
        // contract.
        open.performItemClick(open.getAdapter().getView(0, null, open), 0, 0);
        // Under Robolectric, nothing passes the picker's result back on its own. The add screen is
        // given the picker's result intent under request code 666.
        shadowOf(add).receiveResult(pick, 666, shadowOf(codes).getResultIntent());
        add.findViewById(R.id.rl_submit).performClick();
        // With a contract set, the next field refused is the expected arrival time.
        assertEquals("预计到厂时间不能为空！", ShadowToast.getTextOfLatestToast());

        ListView trucks = add.findViewById(R.id.lv_listview);
        // Truck rows are addressed by adapter position, and the first one filled sits at position
        // 1.
        View truck = trucks.getAdapter().getView(1, null, trucks);
        ((TextView) truck.findViewById(R.id.tv_add_time_conent)).setText("2024-01-20");
        ((TextView) truck.findViewById(R.id.et_add_car_no_two)).setText("辽A12345");
        ((TextView) truck.findViewById(R.id.tv_add_nums_item_two)).setText("32");
        add.findViewById(R.id.ll_add_car_time).performClick(); // a second trip, left empty, is not sent
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure).performClick();
        add.findViewById(R.id.rl_submit).performClick();
        ScreenRunner.settle();
        // While the empty second trip is still there, the submit does not finish the add screen.
        assertEquals(false, add.isFinishing());
        // Position 2 is the row the added trip created. Once it is filled, the submit goes
        // through.
        truck = trucks.getAdapter().getView(2, null, trucks);
        ((TextView) truck.findViewById(R.id.tv_add_time_conent)).setText("2024-01-20");
        ((TextView) truck.findViewById(R.id.et_add_car_no_two)).setText("辽A12345");
        ((TextView) truck.findViewById(R.id.tv_add_nums_item_two)).setText("30");
        add.findViewById(R.id.rl_submit).performClick();
        ScreenRunner.settle();
        assertEquals(true, add.isFinishing());

        reports = ScreenRunner.open(ScreenRunner.intent(DeliveryReport.class.getName()));
        // listIn digs the ListView out of the pull-to-refresh layout.
        ListView rows = SpotTradeScreen.listIn(reports.findViewById(R.id.order_pulltorefreshlayout));
        View row = rows.getAdapter().getView(0, null, rows);
        // The new report shows the contract code of the picked contract and the truck number typed
        // in.
        assertEquals("SC2401", ((TextView) row.findViewById(R.id.tv_goods_name)).getText().toString());
        assertEquals("辽A12345", ((TextView) row.findViewById(R.id.tv_car_id)).getText().toString());
    }

    @Test
    public void theContractsBuyersAndUndeliveredDataPickedAreTheTradersOwn() throws Exception {
        SpotTradeScreen.open("13900001420", "T1420");
        Activity add = SpotTradeScreen.next(ScreenRunner.open(ScreenRunner.intent(GoldenCornDeliveryReport.class.getName())), R.id.ll_add_order);
        Activity codes = SpotTradeScreen.next(add, R.id.ll_select_code);
        // This trader has no open contracts, so the picker lists nothing.
        assertEquals(0, SpotTradeScreen.listIn(codes.findViewById(R.id.goods_name_pulltorefreshlayout)).getAdapter().getCount());
        add.findViewById(R.id.ll_buy).performClick();
        ScreenRunner.settle();
        // The buyer dialog is read only after settling, and for this trader it also has no rows.
        assertEquals(0, ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.goods_recyclerview)).getAdapter().getCount());

        Activity reports = ScreenRunner.open(ScreenRunner.intent(DeliveryReport.class.getName()));
        ExpandableListView undelivered = SpotTradeScreen.next(reports, R.id.ll_top).findViewById(R.id.expend_list);
        assertEquals(0, undelivered.getExpandableListAdapter().getGroupCount());
        // Rebinding another account while the same reports activity stays open. Clicking ll_top
        // again opens a new undelivered screen, which now shows one group.
        SpotTradeScreen.open("13900001411", "T1411");
        undelivered = SpotTradeScreen.next(reports, R.id.ll_top).findViewById(R.id.expend_list);
        assertEquals(1, undelivered.getExpandableListAdapter().getGroupCount());
    }
}
