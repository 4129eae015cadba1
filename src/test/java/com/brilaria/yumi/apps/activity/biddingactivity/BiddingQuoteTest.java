/*
 * Exercises quoting on the bidding screen that Bidder.biddingScreen opens for a user, a trade
 * account and a type. Type "1" lots are quoted through the plain quote button and its dialog, and
 * type "2" lots through the inquiry quote button, its price and quantity fields and its own
 * confirm. Each test clicks inside the first lot row, which the lot helper lays out before
 * returning. It then confirms the dialog, settles and reads the row, the toasts, the inquiry
 * results list or the goods list opened from the screen.
 */
package com.brilaria.yumi.apps.activity.biddingactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brilaria.yumi.ScreenRunner;
import com.brilaria.zhiying.yumi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * A quote on a lot becomes its latest price, marked as mine; an inquiry quote offers its withdrawal on that lot, and
 * withdrawn, the quote and the offer are gone. An inquiry lot has one direction on the bidding screen and in the goods list.
 * An ended inquiry lot that my quotes dealt on lists them.
 */
@RunWith(RobolectricTestRunner.class)
public class BiddingQuoteTest {

    @Test
    public void aQuoteBecomesTheLatestPriceOfItsLotMarkedMine() throws Exception {
        // The mine marker starts hidden, so its visibility afterwards can only come from the quote
        // made in this test.
        RecyclerView lots = Bidder.biddingScreen("13900001432", "T1432", "1").findViewById(R.id.bidding_recyclerview);
        assertEquals(View.GONE, lot(lots).findViewById(R.id.tv_bidding_price_mine).getVisibility());
        lot(lots).findViewById(R.id.tv_bidding_yj).performClick();
        // The quote dialog is confirmed without typing a price, so the latest price checked below
        // is the value the dialog already holds.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        ScreenRunner.settle();
        // The row is read only after a second settle. The other tests read the quote's toast after
        // the first settle and the refreshed row after the second.
        ScreenRunner.settle();
        assertEquals("最新价：2109", ((TextView) lot(lots).findViewById(R.id.tv_bidding_newest_price)).getText().toString());
        assertEquals(View.VISIBLE, lot(lots).findViewById(R.id.tv_bidding_price_mine).getVisibility());
    }

    @Test
    public void aClearedPriceOrQuantityIsRefusedWithoutAQuote() throws Exception {
        // Clearing the price the dialog holds makes the confirm answer with the price prompt. No
        // settle follows, so that refusal is shown during the click itself.
        lot(Bidder.biddingScreen("13900001441", "T1413", "1").findViewById(R.id.bidding_recyclerview)).findViewById(R.id.tv_bidding_yj).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_price)).setText("");
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        assertEquals("请输入价格", ShadowToast.getTextOfLatestToast());

        // For an inquiry lot the price is filled but the quantity emptied, and the toast read back
        // is the quantity message, so an empty quantity draws the not-below-zero refusal.
        lot(Bidder.biddingScreen("13900001442", "T1434", "2").findViewById(R.id.bidding_recyclerview)).findViewById(R.id.tv_bidding_other_yj).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_inquery_price)).setText("2065");
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_inquery_num)).setText("");
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_other_sure).performClick();
        assertEquals("询价数量不能小于0", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aQuoteOnALotCanBeWithdrawn() throws Exception {
        Activity bidding = Bidder.biddingScreen("13900001431", "T1431", "2");
        RecyclerView lots = bidding.findViewById(R.id.bidding_recyclerview);
        // Only the inquiry price is typed; the quantity field keeps what the dialog shows, which
        // the previous test proves is checked.
        lot(lots).findViewById(R.id.tv_bidding_other_yj).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_inquery_price)).setText("2065");
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_other_sure).performClick();
        ScreenRunner.settle();
        assertEquals("应价成功!", ShadowToast.getTextOfLatestToast());
        ScreenRunner.settle();
        // The withdraw control is checked only after the second settle, once the lot row has been
        // refreshed with the quote.
        assertEquals(View.VISIBLE, lot(lots).findViewById(R.id.tv_bidding_other_cancle).getVisibility());

        lot(lots).findViewById(R.id.tv_bidding_other_cancle).performClick();
        // btn_sure confirms the withdrawal prompt. After it, the withdraw control hides again, and
        // my biddings, opened through ll_jjzk, has no row left for this quote.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure).performClick();
        ScreenRunner.settle();
        assertEquals("撤单成功!", ShadowToast.getTextOfLatestToast());
        ScreenRunner.settle();
        assertEquals(View.GONE, lot(lots).findViewById(R.id.tv_bidding_other_cancle).getVisibility());
        RecyclerView mine = Bidder.open(bidding, R.id.ll_jjzk).findViewById(R.id.goods_list);
        assertEquals(0, mine.getAdapter().getItemCount());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void theInquiryResultsListMyQuoteWithItsStatusUnderTheirCaptions() throws Exception {
        Activity bidding = Bidder.biddingScreen("13900001433", "T1433", "2");
        // Before any quote the results show their no-data view, so the rows read later can only
        // come from this test's quote.
        bidding.findViewById(R.id.tv_inquery_result).performClick();
        ScreenRunner.settle();
        assertEquals(View.VISIBLE, bidding.findViewById(R.id.tv_inquery_no_data).getVisibility());
        RecyclerView lots = bidding.findViewById(R.id.bidding_recyclerview);
        lot(lots).findViewById(R.id.tv_bidding_other_yj).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_inquery_price)).setText("2065");
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_other_sure).performClick();
        ScreenRunner.settle();

        bidding.findViewById(R.id.tv_inquery_result).performClick();
        ScreenRunner.settle();
        ExpandableListView results = bidding.findViewById(R.id.recyclerview_inquery_result);
        TextView caption = (TextView) ((ViewGroup) results.getChildAt(0)).getChildAt(0); // the table's header, as laid out
        // isShown and a non-zero height need the real layout at the configured phone size; reading
        // the caption from the adapter alone would pass even if it were hidden or collapsed.
        assertTrue(caption.isShown() && caption.getHeight() > 0);
        assertEquals("标的号", caption.getText().toString());
        // Passing null as the convert view asks the adapter to build child 0 of group 0 from its
        // current data, which is my quote on C3001.
        View mine = results.getExpandableListAdapter().getChildView(0, 0, false, null, results);
        assertEquals("C3001", ((TextView) mine.findViewById(R.id.tv_coid_value)).getText().toString());
        assertEquals("玉米三等", ((TextView) mine.findViewById(R.id.tv_level_value)).getText().toString());
        assertEquals("已投标", ((TextView) mine.findViewById(R.id.tv_status_value)).getText().toString());
        // my quote's row, as laid out, is the tap target that lists a dealt quote's orders under their own captions
        ScreenRunner.reachable(results.getChildAt(1), R.id.ll_inquery_view, R.id.tv_coid_value);
        // The header of group 1 is requested directly from the adapter as expanded; its second
        // cell must carry the trader caption.
        View header = results.getExpandableListAdapter().getGroupView(1, true, null, results);
        assertEquals("交易员", ((TextView) ((ViewGroup) header).getChildAt(1)).getText().toString());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void atAPhonesSizeAnInquiryLotOpensItsQuoteAndItsDetailAndFillsTheGoodsList() throws Exception {
        Activity bidding = Bidder.biddingScreen("13900001595", "T1434", "2");
        View lot = ((RecyclerView) bidding.findViewById(R.id.bidding_recyclerview)).findViewHolderForAdapterPosition(0).itemView;
        assertEquals("询价方向：向上询价", ((TextView) lot.findViewById(R.id.tv_bidding_bdt)).getText().toString());
        // reachable is given a root view and the ids that must be reachable within it. Here these
        // are the lot's quote and detail buttons, then the screen's result, deal, goods, back and
        // delivery controls.
        ScreenRunner.reachable(lot, R.id.tv_bidding_other_yj, R.id.tv_look_bidding_detail);
        ScreenRunner.reachable(bidding.getWindow().getDecorView(), R.id.tv_inquery_result, R.id.ll_deal, R.id.ll_goods, R.id.ll_back,
                R.id.ll_delivery);
        lot.findViewById(R.id.tv_bidding_other_yj).performClick();
        ScreenRunner.settle();
        ScreenRunner.reachable(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_other_sure);
        // The inquiry dialog is cancelled rather than confirmed, so no quote is made before the
        // detail dialog and the goods list are checked.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_other_cancel).performClick();
        lot.findViewById(R.id.tv_look_bidding_detail).performClick();
        assertEquals("标的号:  C3001", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_no)).getText().toString());
        // The goods list is opened from the same screen. Its first child row must show the same
        // lot and the same direction text as the bidding row, without the caption prefix.
        ExpandableListView goods = Bidder.open(bidding, R.id.tv_goods_list).findViewById(R.id.goods_list);
        View row = goods.getExpandableListAdapter().getChildView(0, 0, false, null, goods);
        assertEquals("C3001", ((TextView) row.findViewById(R.id.tv_no)).getText().toString());
        assertEquals("向上询价", ((TextView) row.findViewById(R.id.tv_bidding_detail)).getText().toString()); // one direction on both
    }

    @Test
    public void anEndedInquiryDealtInFullOrInPartOpensItsQuotes() throws Exception {
        Activity bidding = Bidder.biddingScreen("13900001439", "T1435", "2"); // T1435's quotes on the ended C3002 and C3003
        assertEquals(1, ((RecyclerView) bidding.findViewById(R.id.bidding_recyclerview)).getAdapter().getItemCount()); // ended lots are not open
        bidding.findViewById(R.id.tv_inquery_result).performClick();
        ScreenRunner.settle();
        ExpandableListView results = bidding.findViewById(R.id.recyclerview_inquery_result);
        // Each entry holds a lot, its expected status, and its quote row as id, trader, price,
        // quoted quantity and dealt quantity joined by spaces. C3003 is the partial deal: 150
        // quoted and 90 dealt.
        String[][] lots = {{"C3002", "完全成交", "Q3002 T1435 2070 200 200"}, {"C3003", "部分成交", "Q3003 T1435 2075 150 90"}};
        for (int n = 0; n < lots.length; n++) {
            // Child n of group 0 is lot n of the table, so the table order must match the order of
            // the results.
            View row = results.getExpandableListAdapter().getChildView(0, n, false, null, results);
            assertEquals(lots[n][0] + " " + lots[n][1], text(row, R.id.tv_coid_value) + " " + text(row, R.id.tv_status_value));
            // Tapping a row fills group 1 with that lot's quotes. The group count stays 2 on both
            // passes and child 0 of group 1 matches the current lot, so the second tap replaces
            // the first lot's quotes rather than adding to them.
            row.findViewById(R.id.ll_inquery_view).performClick();
            ScreenRunner.settle();
            assertEquals(2, results.getExpandableListAdapter().getGroupCount());
            View quote = results.getExpandableListAdapter().getChildView(1, 0, true, null, results);
            assertEquals(lots[n][2], text(quote, R.id.tv_id_value) + " " + text(quote, R.id.tv_trader_value) + " " + text(quote, R.id.tv_price_value)
                    + " " + text(quote, R.id.tv_goods_num_value) + " " + text(quote, R.id.tv_deal_num_value));
        }
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * measure(0, 0) passes an UNSPECIFIED spec of size 0 and the layout gives a 1000 by 2000 box,
     * so the RecyclerView attaches its rows; before that getChildAt(0) finds none. Callers call it
     * again after each settle so the returned row reflects the refreshed list.
     */
    private static View lot(RecyclerView lots) {
        lots.measure(0, 0);
        lots.layout(0, 0, 1000, 2000);
        return lots.getChildAt(0);
    }
}
