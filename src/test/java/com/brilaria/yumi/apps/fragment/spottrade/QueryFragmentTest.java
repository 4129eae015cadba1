/*
 * Checks the query tab of the trade screen. Each test opens the buying screen for a trader,
 * selects lable04 and reaches the report screens with SpotTradeScreen.next, passing each report's
 * item id. firstRow builds the first data row of a report's ListView, found inside its
 * pull-to-refresh layout, and rows returns that ListView so counts can be checked. The third test
 * starts from a trader with no deals, places a buy that is dealt at once, and checks that the
 * close-out signals and the operation summary then list it.
 */
package com.brilaria.yumi.apps.fragment.spottrade;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.brilaria.yumi.ScreenRunner;
import com.brilaria.yumi.apps.activity.spottradeactivity.SpotTradeScreen;
import com.brilaria.zhiying.yumi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The query tab of the trade screen: the goods information, operation summary and operation detail show the trader's data;
 * the trade code picker lists its codes.
 */
@RunWith(RobolectricTestRunner.class)
public class QueryFragmentTest {

    @Test
    public void theReportsShowTheCommoditiesAndHoldings() throws Exception {
        // open signs in the trader with its trade code; next then presses ll_buy_in and returns
        // the screen that click opened.
        Activity trade = SpotTradeScreen.next(SpotTradeScreen.open("13900001412", "T1412"), R.id.ll_buy_in);
        // lable04 selects the query tab, whose items open the reports; settling lets the tab show
        // before they are pressed.
        trade.findViewById(R.id.lable04).performClick();
        ScreenRunner.settle();

        View goods = firstRow(SpotTradeScreen.next(trade, R.id.ll_goods_message), R.id.goods_list_pulltorefreshlistview);
        assertEquals("玉米2401", text(goods, R.id.tv_name));
        assertEquals("2600.00", text(goods, R.id.tv_sp_u));
        assertEquals("2400.00", text(goods, R.id.tv_sp_d));
        View summary = firstRow(SpotTradeScreen.next(trade, R.id.ll_order_message), R.id.order_summary_pulltorefreshlayout);
        assertEquals("C01", text(summary, R.id.tv_name));
        assertEquals("10", text(summary, R.id.tv_buy_num));
        assertEquals("T141201", text(summary, R.id.tv_trade_code)); // the customer code (trader, trade code) the deal was made under
        View detail = firstRow(SpotTradeScreen.next(trade, R.id.ll_order_detail), R.id.order_detail_pulltorefreshlayout);
        assertEquals("买", text(detail, R.id.tv_buy_or_sale));
        assertEquals("2490.00", text(detail, R.id.tv_price));
        assertEquals("T141201", text(detail, R.id.tv_code));
    }

    @Test
    public void theTradeCodePickerListsTheTradersOwnCodes() throws Exception {
        Activity trade = SpotTradeScreen.next(SpotTradeScreen.open("13900001412", "T1412"), R.id.ll_buy_in);
        trade.findViewById(R.id.lable04).performClick();
        ScreenRunner.settle();
        Activity summary = SpotTradeScreen.next(trade, R.id.ll_order_message);
        // ll_trade_code opens the picker dialog read from ShadowDialog.
        summary.findViewById(R.id.ll_trade_code).performClick();
        ScreenRunner.settle();
        ListView codes = ShadowDialog.getLatestDialog().findViewById(R.id.code_list);
        assertEquals(1, codes.getAdapter().getCount()); // its deal's code T141201, less the trader
        codes.performItemClick(null, 0, 0);
        // The picked row shows as "01", the code T141201 with the trader's T1412 prefix taken off.
        assertEquals("01", ((TextView) summary.findViewById(R.id.tv_trade_name)).getText().toString());
    }

    @Test
    public void aNewTraderHasNoDealsUntilAnOrderIsDealtThenTheCloseOutSignalsListIt() throws Exception {
        Activity trade = SpotTradeScreen.next(SpotTradeScreen.open("13900001420", "T1420"), R.id.ll_buy_in);
        trade.findViewById(R.id.lable04).performClick();
        ScreenRunner.settle();
        // Before any order, both the close-out signals and the operation summary of this trader
        // are empty.
        assertEquals(0, rows(SpotTradeScreen.next(trade, R.id.ll_close_message), R.id.buying_pulltorefreshlayout).getAdapter().getCount());
        assertEquals(0, rows(SpotTradeScreen.next(trade, R.id.ll_order_message), R.id.order_summary_pulltorefreshlayout).getAdapter().getCount());

        ((TextView) trade.findViewById(R.id.et_order_price)).setText("2502"); // the offer: dealt at once
        ((TextView) trade.findViewById(R.id.ed_num)).setText("2");
        trade.findViewById(R.id.ll_order).performClick();
        // btn_sure confirms the order in the dialog ll_order opened; settling lets the deal reach
        // the server before the reports are opened.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure).performClick();
        ScreenRunner.settle();
        View deal = firstRow(SpotTradeScreen.next(trade, R.id.ll_close_message), R.id.buying_pulltorefreshlayout);
        // Code, lot count and state are joined with spaces so one assertion shows the whole row on
        // failure.
        assertEquals("C01 2 买订立", text(deal, R.id.goods_code) + " " + text(deal, R.id.tv_goods_num) + " " + text(deal, R.id.tv_goods_state));
        assertEquals("2", text(firstRow(SpotTradeScreen.next(trade, R.id.ll_order_message), R.id.order_summary_pulltorefreshlayout), R.id.tv_buy_num));
    }

    private static ListView rows(Activity screen, int pullList) {
        return SpotTradeScreen.listIn(screen.findViewById(pullList));
    }

    /**
     * A ListView with headers counts them first in its adapter's positions, so the first data row
     * sits at getHeaderViewsCount(); a null convertView makes the adapter build a fresh row view.
     */
    private static View firstRow(Activity screen, int pullList) {
        ListView rows = SpotTradeScreen.listIn(screen.findViewById(pullList));
        return rows.getAdapter().getView(rows.getHeaderViewsCount(), null, rows);
    }


    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
