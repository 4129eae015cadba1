/*
 * Drives the contracts screen under Robolectric as a signed-in trader, reached from the trader's
 * info screen. It first reads the list shown on opening, then taps the held-contracts tab and
 * reads the same ListView again. It then signs in a second trader and checks the goods screen's
 * top banner. Each count is read through the adapter of the ListView inside the pull-to-refresh
 * wrapper, and each row view is built with getView so its fields can be read without scrolling.
 */
package com.brilaria.yumi.apps.activity.goodsbuysaleactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.brilaria.yumi.ScreenRunner;
import com.brilaria.yumi.view.pulltorefresh.PullToRefreshListView;
import com.brilaria.zhiying.yumi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The trader's contracts, listed from the trader's pages. */
@RunWith(RobolectricTestRunner.class)
public class ContractActivityTest {

    @Test
    public void eachTraderListsOnlyTheirOwnContractsAndCountsThoseToConfirm() throws Exception {
        // MyInfoActivityTest.from taps ll_contract on the info screen built by myInfo() and
        // returns the started ContractActivity, so no trader is signed in here beyond what
        // myInfo() does.
        Activity contracts = MyInfoActivityTest.from(MyInfoActivityTest.myInfo(), R.id.ll_contract, ContractActivity.class);
        ListView list = ((PullToRefreshListView) contracts.findViewById(R.id.contract_pulltorefreshlayout)).getRefreshableView();
        assertEquals(1, list.getAdapter().getCount()); // T1001 is a party to HT2024001 only among the type-1 contracts
        assertEquals("HT2024001", MyInfoActivityTest.text(list.getAdapter().getView(0, null, list), R.id.tv_no));
        assertEquals("持仓单", MyInfoActivityTest.text(contracts, R.id.tv_chd));
        // The tab switch keeps the same ListView, so the same list reference is read after
        // settling rather than being looked up again.
        contracts.findViewById(R.id.ll_chd).performClick(); // the held contracts (type 2): T1001's own
        ScreenRunner.settle();
        assertEquals(1, list.getAdapter().getCount());
        android.view.View held = list.getAdapter().getView(0, null, list);
        assertEquals("HT2024003", MyInfoActivityTest.text(held, R.id.tv_no));
        assertEquals("待确认", MyInfoActivityTest.text(held, R.id.tv_state));

        SpotTrader.signIn("13822220041", "T4004"); // a trader with no contract has none to confirm
        Activity goods = ScreenRunner.open(ScreenRunner.intent(GoodsBuySaleActivity.class.getName()));
        // fr_top must be GONE for a trader with nothing to confirm, while GoodsBuySaleActivityTest
        // expects it VISIBLE for another trader, so the banner's visibility depends on who is
        // signed in.
        assertEquals(View.GONE, goods.findViewById(R.id.fr_top).getVisibility());
    }
}
