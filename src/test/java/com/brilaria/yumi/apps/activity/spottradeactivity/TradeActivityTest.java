/*
 * Drives the trade screen through whole user flows: ordering, withdrawing, closing part of a
 * holding, switching commodities, typing on the keypad and closing the screen. It then checks what
 * the screens show afterwards. Each test signs in its own mobile and reaches the trade screen
 * through tradeScreen. ScreenRunner.settle() runs after every tap that sends a request and before
 * any toast, list or figure is read. Funds are read back through occupied(), which opens a new
 * spot trade screen each time.
 */
package com.brilaria.yumi.apps.activity.spottradeactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.brilaria.yumi.ScreenRunner;
import com.brilaria.yumi.apps.activity.loginactivity.LoadingActivity;
import com.brilaria.yumi.apps.fragment.spottrade.BuyInFragment;
import com.brilaria.yumi.apps.fragment.spottrade.BuyOutFragment;
import com.brilaria.yumi.apps.fragment.spottrade.CancelOrderFragment;
import com.brilaria.zhiying.yumi.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * The trade screen (opened from the spot trade screen): buy in, see the order under cancel order (its margin held), withdraw it;
 * the quote its 买入 and 卖出 pages get through the quotation socket; sell part of a holding to close it under its trade
 * code; its price keypad; closed, its cancel order page no longer hears the deal notices.
 */
@RunWith(RobolectricTestRunner.class)
public class TradeActivityTest {

    @Test
    public void placesAnOrderAndWithdrawsIt() throws Exception {
        Activity trade = tradeScreen("13900001405", "T1405");

        trade.findViewById(R.id.ll_order).performClick();
        // The first tap is made with the price box still empty, so the toast read here is the one
        // for a missing price.
        assertEquals("请输入价格!", ShadowToast.getTextOfLatestToast());
        ((EditText) trade.findViewById(R.id.et_order_price)).setText("2501");
        ((EditText) trade.findViewById(R.id.ed_num)).setText("3");
        trade.findViewById(R.id.ll_order).performClick();
        // The order is sent only from the confirmation dialog's sure button; settle then lets the
        // reply be handled before the toast is read.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure).performClick();
        ScreenRunner.settle();
        assertEquals("下单成功!", ShadowToast.getTextOfLatestToast());
        // Worked: 3 x 2501 = 7503; the 10% margin is 750.30 and the 0.1% fee is 7.503, shown as
        // 7.50; together they make 757.80.
        assertEquals("757.80", occupied()); // the open order holds its margin (10%) and fee (0.1%) of 3 x 2501

        // Switches to the cancel order page, where the order just placed is listed.
        trade.findViewById(R.id.lable03).performClick();
        ScreenRunner.settle();
        ListView orders = SpotTradeScreen.listIn(trade.findViewById(R.id.cancel_order_pulltorefreshlayout));
        // getView(0, null, orders) asks the adapter for a fresh view of the first row, so the list
        // need not be laid out to read it.
        View row = orders.getAdapter().getView(0, null, orders);
        assertEquals("2501", ((TextView) row.findViewById(R.id.tv_price)).getText().toString());
        row.findViewById(R.id.ll_order_operate).performClick();
        // Tapping the row's operate area opens a confirmation dialog, and the withdraw request
        // goes out from its sure button.
        Dialog sure = ShadowDialog.getLatestDialog();
        sure.findViewById(R.id.btn_sure).performClick();
        ScreenRunner.settle();
        assertEquals("撤单成功!", ShadowToast.getTextOfLatestToast());
        // With its only order withdrawn, the page shows its empty-data view, and the held margin
        // and fee drop back to 0.00.
        assertEquals(View.VISIBLE, trade.findViewById(R.id.tv_show_no_data).getVisibility());
        assertEquals("0.00", occupied());
    }

    @Test
    public void aDealtBuyIsHeldAtItsAveragePriceWithItsProfit() throws Exception {
        Activity trade = tradeScreen("13900001593", "T1406");
        ((EditText) trade.findViewById(R.id.et_order_price)).setText("2502"); // the offer: dealt at once
        ((EditText) trade.findViewById(R.id.ed_num)).setText("3");
        trade.findViewById(R.id.ll_order).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure).performClick();
        ScreenRunner.settle();
        RecyclerView held = trade.findViewById(R.id.buy_in_recyclerview);
        // measure(0, 0) passes UNSPECIFIED specs and layout gives the list a 1000 x 2000 box; a
        // RecyclerView that has not been laid out has no child views, so getChildAt(0) would
        // return null.
        held.measure(0, 0);
        held.layout(0, 0, 1000, 2000);
        assertEquals("2502.00", ((TextView) held.getChildAt(0).findViewById(R.id.tv_buy_avager_price)).getText().toString());
        // Worked: bought 3 at 2502 and marked at 2501, (2501 - 2502) x 3 = -3.00.
        assertEquals("-3.00", ((TextView) held.getChildAt(0).findViewById(R.id.tv_buy_profit_loss)).getText().toString()); // at the latest 2501
    }

    @Test
    public void theBuyAndSellPagesShowTheirCommoditysQuoteFromTheSocket() throws Exception {
        // from the program's start, which keeps the socket's address
        ScreenRunner.follow(ScreenRunner.intent(LoadingActivity.class.getName()), 1).findViewById(R.id.tv_enter).performClick();
        ScreenRunner.open(ScreenRunner.intent(LoadingActivity.class.getName()));
        FragmentActivity trade = (FragmentActivity) tradeScreen("13900001407", "T1407");
        int[] box = {R.id.tv_buy_out_price, R.id.tv_buy_out_num, R.id.tv_buy_in_price, R.id.tv_buy_in_num};
        List<View> pages = new ArrayList<>(); // 买入 and 卖出, their price boxes emptied
        for (Fragment page : trade.getSupportFragmentManager().getFragments()) {
            if (page instanceof BuyInFragment || page instanceof BuyOutFragment) {
                pages.add(page.getView());
                // The four boxes are blanked, so the checks after the order pass only if the pages
                // write the quote again.
                for (int id : box) {
                    ((TextView) page.getView().findViewById(id)).setText("");
                }
            }
        }
        // Both pages must be found; otherwise the checks below would run over fewer pages.
        assertEquals(2, pages.size());
        // after an order the pages subscribe again to their commodity, whose quote comes only through the socket
        ((EditText) trade.findViewById(R.id.et_order_price)).setText("2400");
        ((EditText) trade.findViewById(R.id.ed_num)).setText("1");
        trade.findViewById(R.id.ll_order).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure).performClick();
        ScreenRunner.settle();
        // The boxes are read in box order: offer price, offer volume, bid price, bid volume.
        String[] quote = {"2502.00", "15", "2498.00", "20"}; // 玉米2401's best offer and bid with their volumes
        for (View page : pages) {
            for (int i = 0; i < box.length; i++) {
                assertEquals(quote[i], ((TextView) page.findViewById(box[i])).getText().toString());
            }
        }
    }

    @Test
    public void aPickedCommodityShowsItsOwnQuoteOnTheBuyAndSellPages() throws Exception {
        FragmentActivity trade = (FragmentActivity) tradeScreen("13900001408", "T1408");
        int[] box = {R.id.tv_buy_out_price, R.id.tv_buy_out_num, R.id.tv_buy_in_price, R.id.tv_buy_in_num};
        String[] quote = {"2523.00", "12", "2518.00", "8"}; // 玉米2402's best offer and bid with their volumes
        // pages counts the buy and sell pages handled, and the final check of 2 shows that the
        // loop reached both.
        int pages = 0;
        for (Fragment page : trade.getSupportFragmentManager().getFragments()) {
            if (page instanceof BuyInFragment || page instanceof BuyOutFragment) {
                // Each page has its own commodity picker, and tapping it opens a dialog with a
                // list.
                page.getView().findViewById(R.id.ll_goods_list).performClick();
                ScreenRunner.settle();
                ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.goods_recyclerview)).performItemClick(null, 1, 1);
                // Position 1 of the dialog's list is picked; settle lets that commodity's quote
                // arrive before the boxes are read.
                ScreenRunner.settle();
                for (int i = 0; i < box.length; i++) {
                    assertEquals(quote[i], ((TextView) page.getView().findViewById(box[i])).getText().toString());
                }
                pages++;
            }
        }
        assertEquals(2, pages);
    }

    @Test
    public void closingPartOfAHoldingBooksItsRealizedProfit() throws Exception {
        Activity trade = tradeScreen("13900001412", "T1412"); // holds 10 long at 2490 under its code 01 (T141201)
        // The tab is switched before the sell page's views are used.
        trade.findViewById(R.id.lable02).performClick();
        ScreenRunner.settle();
        View sell = null;
        for (Fragment page : ((FragmentActivity) trade).getSupportFragmentManager().getFragments()) {
            // Keeps the last BuyOutFragment in the fragment list; sell stays null when there is
            // none.
            sell = page instanceof BuyOutFragment ? page.getView() : sell;
        }
        // Opens the trade code picker, and item 0 of its list is taken as the holding's code.
        sell.findViewById(R.id.ll_trade_cd).performClick();
        ScreenRunner.settle();
        ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.code_list)).performItemClick(null, 0, 0);
        sell.findViewById(R.id.rl_buy_transfer).performClick();
        ((EditText) sell.findViewById(R.id.et_order_price)).setText("2495"); // below the bid: dealt at once
        ((EditText) sell.findViewById(R.id.ed_num)).setText("4");
        sell.findViewById(R.id.ll_order).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure).performClick();
        ScreenRunner.settle();
        // 99975.10 less the fee 9.98, with (2495 - 2490) x 4 realized, and the 6 still held at the latest 2501 (+66)
        assertEquals("100051.12", ((TextView) ScreenRunner.open(ScreenRunner.intent(SpotTradeMainActivity.class.getName()))
                .findViewById(R.id.tv_present_interest)).getText().toString());
    }

    @Test
    public void thePriceKeypadTypesThePrice() throws Exception {
        Activity trade = tradeScreen("13900001416", "T1416");
        // Tapping the price box makes the keypad view visible.
        trade.findViewById(R.id.et_order_price).performClick();
        View keypad = trade.findViewById(R.id.keyboard_view);
        assertEquals(View.VISIBLE, keypad.getVisibility());
        // The key grid is the keypad's last child; it is measured and laid out so that getChildAt
        // returns its key views.
        RecyclerView keys = (RecyclerView) ((ViewGroup) keypad).getChildAt(((ViewGroup) keypad).getChildCount() - 1);
        keys.measure(0, 0);
        keys.layout(0, 0, 600, 800);
        // Trace: 2, 5, 0, 0, 1 types 25001, then the delete key removes the last digit, leaving
        // 2500.
        for (int key : new int[] {1, 4, 10, 10, 0, 11}) { // "2", "5", "0", "0", "1", delete
            keys.getChildAt(key).performClick();
        }
        assertEquals("2500", ((EditText) trade.findViewById(R.id.et_order_price)).getText().toString());
    }

    @Test
    public void aClosedTradeScreensCancelOrderPageNoLongerHearsTheDealNotices() throws Exception {
        Activity main = SpotTradeScreen.open("13900001601", "T1405");
        main.findViewById(R.id.ll_buy_in).performClick();
        // The trade screen is built from the intent the main screen started, through an
        // ActivityController so its lifecycle can be stepped by hand; setup() brings it up to
        // resumed and visible.
        ActivityController<TradeActivity> trade = Robolectric.buildActivity(TradeActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        Fragment cancel = null;
        for (Fragment page : trade.get().getSupportFragmentManager().getFragments()) {
            // Keeps the last CancelOrderFragment among the screen's fragments.
            cancel = page instanceof CancelOrderFragment ? page : cancel;
        }
        assertTrue(EventBus.getDefault().isRegistered(cancel));
        trade.pause().stop().destroy(); // back: a later trade screen's deal notice no longer makes it query the orders
        assertFalse(EventBus.getDefault().isRegistered(cancel));
    }

    /** The funds that the spot trade screen shows taken up now. */
    private static String occupied() throws Exception {
        // A new spot trade screen is opened on each call, so the figure is loaded afresh rather
        // than read from an earlier screen.
        return ((TextView) ScreenRunner.open(ScreenRunner.intent(SpotTradeMainActivity.class.getName())).findViewById(R.id.tv_occupy)).getText().toString();
    }

    /**
     * Opens the spot trade screen for the given mobile and trader through SpotTradeScreen.open,
     * then goes on through its buy-in entry to the trade screen.
     */
    private static Activity tradeScreen(String mobile, String trader) throws Exception {
        return SpotTradeScreen.next(SpotTradeScreen.open(mobile, trader), R.id.ll_buy_in);
    }
}
