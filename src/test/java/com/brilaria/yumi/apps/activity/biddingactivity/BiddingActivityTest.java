/*
 * Robolectric tests of the bidding screen. A user signs in, binds a trade account from
 * TradeAccountList and logs in on BiddingLogin with a "type" extra; the screen BiddingLogin starts
 * then lists the server's lots, opens a quote dialog and a detail dialog per lot, and shows the
 * day's deals grouped by variety. The first test runs this chain by hand, and the others use
 * Bidder.biddingScreen for it. The last test builds MarketDealGoodsListAdapter directly, with no
 * server.
 */
package com.brilaria.yumi.apps.activity.biddingactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brilaria.yumi.ScreenRunner;
import com.brilaria.yumi.apps.SignedInUser;
import com.brilaria.yumi.apps.activity.spottradeactivity.TradeAccountList;
import com.brilaria.yumi.apps.adapter.CurrentBiddingCOIDListAdapter;
import com.brilaria.yumi.apps.adapter.MarketDealGoodsListAdapter;
import com.brilaria.yumi.apps.bean.MarketDealBean;
import com.brilaria.yumi.apps.bean.QuotationMsgBean;
import com.brilaria.zhiying.yumi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** After the bidding login, the seller's bidding screen shows the server's lots (storage address, details) and the day's deals. */
@RunWith(RobolectricTestRunner.class)
public class BiddingActivityTest {

    @Test
    public void theBiddingScreenShowsTheLotsOfItsTradeType() throws Exception {
        SignedInUser.signIn("13900001404");
        Activity list = ScreenRunner.open(ScreenRunner.intent(TradeAccountList.class.getName()));
        list.findViewById(R.id.ll_show).performClick();
        Activity bind = ScreenRunner.open(shadowOf(list).getNextStartedActivity());
        // The account must be bound from the ll_show screen before the bidding login uses it.
        login(bind, R.id.tv_account_bind, "T1404", "pass1404");
        // The type extra selects the trade type; "1" lists C1001 and C1002.
        Activity login = ScreenRunner.open(ScreenRunner.intent(BiddingLogin.class.getName()).putExtra("type", "1"));
        login(login, R.id.tv_login, "T1404", "pass1404");

        Activity bidding = ScreenRunner.open(shadowOf(login).getNextStartedActivity());
        RecyclerView lots = bidding.findViewById(R.id.bidding_recyclerview);
        // The rows are read from the adapter's data, so the check does not depend on the list
        // being laid out.
        List<QuotationMsgBean.RESULTLISTBean> rows = ((CurrentBiddingCOIDListAdapter) lots.getAdapter()).getDataList();
        assertEquals(2, rows.size());
        assertEquals("C1001", rows.get(0).getCOID());
        assertEquals("大连北良港一号库", rows.get(0).getAddress());
        assertEquals("C1002", rows.get(1).getCOID());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void atAPhonesSizeALotRowOpensItsQuoteAndItsDetails() throws Exception {
        Activity bidding = Bidder.biddingScreen("13900001413", "T1413", "1");
        View lot = ((RecyclerView) bidding.findViewById(R.id.bidding_recyclerview)).findViewHolderForAdapterPosition(0).itemView;
        ScreenRunner.reachable(lot, R.id.tv_bidding_yj, R.id.tv_bidding_info_detail);
        ScreenRunner.reachable(bidding.getWindow().getDecorView(), R.id.ll_deal, R.id.ll_goods, R.id.ll_back, R.id.ll_delivery);
        // With lots loaded, the no-data view must be hidden, and so must tv_ys_yj in the first
        // row.
        assertFalse(bidding.findViewById(R.id.tv_inquery_no_data).isShown() || lot.findViewById(R.id.tv_ys_yj).isShown());
        lot.findViewById(R.id.tv_bidding_yj).performClick();
        ScreenRunner.settle();
        ScreenRunner.reachable(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_sure);
        // The quote dialog shows the lot number of the tapped row.
        assertEquals("标的号:  C1001", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_no)).getText().toString());
        // Cancelling first means getLatestDialog below returns the detail dialog, not the quote
        // dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();
        lot.findViewById(R.id.tv_bidding_info_detail).performClick();
        Dialog detail = ShadowDialog.getLatestDialog();
        assertEquals("标的号:  C1001", ((TextView) detail.findViewById(R.id.tv_no)).getText().toString());
        RecyclerView fields = detail.findViewById(R.id.goods_detail_list);
        // Fixed measure and layout make the dialog's list create its row views, so getChildAt(1)
        // is the second of the two fields.
        fields.measure(0, 0);
        fields.layout(0, 0, 1000, 2000);
        assertEquals(2, fields.getAdapter().getItemCount());
        assertEquals("水分(%):14.0", ((TextView) fields.getChildAt(1).findViewById(R.id.tv_pay_type_title)).getText().toString());
    }

    @Test
    public void aBuyerBiddingLotShowsItsDetailsToo() throws Exception {
        // Type "0" lists the buyer lots, whose first row is C2001.
        RecyclerView lots = Bidder.biddingScreen("13900001436", "T1420", "0").findViewById(R.id.bidding_recyclerview);
        // Laid out by hand so getChildAt(0) exists before its detail view is clicked.
        lots.measure(0, 0);
        lots.layout(0, 0, 1000, 2000);
        lots.getChildAt(0).findViewById(R.id.tv_bidding_info_detail).performClick();
        assertEquals("标的号:  C2001", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_no)).getText().toString());
    }

    @Test
    public void theDealsTabSumsTheDealsOfTheLotsByVariety() throws Exception {
        Activity bidding = Bidder.biddingScreen("13900001414", "T1414", "1");
        bidding.findViewById(R.id.ll_deal).performClick();
        ScreenRunner.settle();
        ExpandableListView deals = bidding.findViewById(R.id.recyclerview_deal);
        ExpandableListAdapter groups = deals.getExpandableListAdapter();
        // Every deal is corn, so there is one group.
        assertEquals(1, groups.getGroupCount());
        assertEquals("玉米", text(groups.getGroupView(0, true, null, deals), R.id.tv_variety));
        View total = groups.getChildView(0, 0, false, null, deals);
        // The four texts are joined with spaces: the quantity with 吨 appended, two prices, and
        // their difference, 2095 − 2100 = −5.
        assertEquals("500吨 2100 2095 -5", text(total, R.id.tv_one_num) + " " + text(total, R.id.tv_one_qpj) + " "
                + text(total, R.id.tv_one_cjj) + " " + text(total, R.id.tv_one_yj));
        // Child 1 repeats the numbers for one grade.
        View province = groups.getChildView(0, 1, false, null, deals);
        assertEquals("玉米二等 500吨 2100 2095 -5", text(province, R.id.tv_two_lv) + " " + text(province, R.id.tv_two_num) + " "
                + text(province, R.id.tv_two_qpj) + " " + text(province, R.id.tv_two_cjj) + " " + text(province, R.id.tv_two_yj));
    }

    @Test
    public void aDealsRowOfFourOfTheOtherTradeTypeShowsItsLastLine() throws Exception {
        List<MarketDealBean.AllBean> row = new ArrayList<>();
        // Four entries make one row of four, with "小计" last.
        for (String grade : new String[] {"玉米一等", "玉米二等", "玉米三等", "小计"}) {
            MarketDealBean.AllBean deal = new MarketDealBean.AllBean();
            deal.setSTNM(grade);
            deal.setTDQY("100");
            row.add(deal);
        }
        ExpandableListView deals = new ExpandableListView(RuntimeEnvironment.getApplication());
        // One group with one child that holds the four entries; the last constructor argument, 2,
        // is the other trade type the test name refers to.
        View four = new MarketDealGoodsListAdapter(deals.getContext(), List.of(List.of(row)), 2).getChildView(0, 0, true, null, deals);
        // The row's last line shows the fourth entry's name and its quantity with 吨 appended,
        // "100" becoming "100吨".
        assertEquals("小计 100吨", text(four, R.id.tv_other_four_xj_lv) + " " + text(four, R.id.tv_other_four_xj_num));
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Fills et_account and et_pwd, clicks the given button, then settles so the server's answer
     * arrives before the next step.
     */
    private static void login(Activity screen, int button, String account, String pwd) throws Exception {
        ((EditText) screen.findViewById(R.id.et_account)).setText(account);
        ((EditText) screen.findViewById(R.id.et_pwd)).setText(pwd);
        screen.findViewById(button).performClick();
        ScreenRunner.settle();
    }
}
