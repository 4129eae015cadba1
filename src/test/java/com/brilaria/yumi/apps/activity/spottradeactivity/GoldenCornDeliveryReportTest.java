/*
 * Exercises the trade-code report flow. An account is bound through SpotTradeScreen.open and a new
 * report is added: a contract is chosen in the picker and its result is passed back by hand, a
 * truck row is filled, and a buyer is chosen from a dialog before submit. Reopening the report
 * list then shows the contract, the buyer and the truck.
 */
package com.brilaria.yumi.apps.activity.spottradeactivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.brilaria.yumi.ScreenRunner;
import com.brilaria.zhiying.yumi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The trade-code reports of the query tab: a truck reported on an open contract to a picked buyer is listed with that buyer. */
@RunWith(RobolectricTestRunner.class)
public class GoldenCornDeliveryReportTest {

    @Test
    public void reportsATruckToAPickedBuyer() throws Exception {
        SpotTradeScreen.open("13900001415", "T1415"); // the open contracts are those of the accounts the user bound
        Activity reports = ScreenRunner.open(ScreenRunner.intent(GoldenCornDeliveryReport.class.getName()));
        // With no reports yet, the no-data view is visible.
        assertEquals(View.VISIBLE, reports.findViewById(R.id.ll_show_no_data).getVisibility());
        reports.findViewById(R.id.ll_add_order).performClick();
        Activity add = ScreenRunner.open(shadowOf(reports).getNextStartedActivity());
        add.findViewById(R.id.ll_select_code).performClick();
        // The picker intent is kept so its result can be handed back to the add screen with
        // receiveResult.
        Intent pick = shadowOf(add).getNextStartedActivity();
        Activity codes = ScreenRunner.open(pick);
        ListView open = SpotTradeScreen.listIn(codes.findViewById(R.id.goods_name_pulltorefreshlayout));
        open.performItemClick(open.getAdapter().getView(0, null, open), 0, 0);
        shadowOf(add).receiveResult(pick, 666, shadowOf(codes).getResultIntent());

        ListView trucks = add.findViewById(R.id.lv_listview);
        // The truck row at adapter position 1 is filled field by field, including the settlement
        // price and the amount.
        View truck = trucks.getAdapter().getView(1, null, trucks);
        ((TextView) truck.findViewById(R.id.tv_jzsj)).setText("2024-01-20");
        ((TextView) truck.findViewById(R.id.et_car_no)).setText("辽A54321");
        ((TextView) truck.findViewById(R.id.tv_num)).setText("30");
        ((TextView) truck.findViewById(R.id.tv_gslx)).setText("干粮");
        ((TextView) truck.findViewById(R.id.tv_jsdj)).setText("2350");
        ((TextView) truck.findViewById(R.id.tv_jsje)).setText("70500");
        add.findViewById(R.id.rl_submit).performClick();
        // A filled row alone is not enough: without a buyer, the submit is refused.
        assertEquals("请选择买方", ShadowToast.getTextOfLatestToast());
        add.findViewById(R.id.ll_buy).performClick();
        // The buyer dialog's list is read only after settling. The first buyer is picked by
        // building its row view for performItemClick.
        ScreenRunner.settle();
        ListView buyers = ShadowDialog.getLatestDialog().findViewById(R.id.goods_recyclerview);
        buyers.performItemClick(buyers.getAdapter().getView(0, null, buyers), 0, 0);
        add.findViewById(R.id.rl_submit).performClick();
        ScreenRunner.settle();
        // A finished add screen marks a successful submit.
        assertEquals(true, add.isFinishing());

        reports = ScreenRunner.open(ScreenRunner.intent(GoldenCornDeliveryReport.class.getName()));
        ListView rows = SpotTradeScreen.listIn(reports.findViewById(R.id.order_pulltorefreshlayout));
        View row = rows.getAdapter().getView(0, null, rows);
        assertEquals("SC2401", ((TextView) row.findViewById(R.id.tv_goods_name)).getText().toString());
        // The listed row carries the picked buyer's name alongside the contract code and the truck
        // number.
        assertEquals("北良粮贸", ((TextView) row.findViewById(R.id.tv_buy_name)).getText().toString());
        assertEquals("辽A54321", ((TextView) row.findViewById(R.id.tv_car_no)).getText().toString());
    }
}
