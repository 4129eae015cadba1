/*
 * Searches the open offers from the goods screen as trader T1001. A price range of 2620 to 2700
 * finds two offers, and narrowing the side through the popup's tv_three leaves one. The second
 * test searches with only a low price and checks, through OrderListActivityTest's helper, that
 * pulling up past the end keeps the results. It also checks that tapping tv_select opens the same
 * popup and writes the chosen side back into it.
 */
package com.brilaria.yumi.apps.activity.goodsbuysaleactivity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.brilaria.yumi.ScreenRunner;
import com.brilaria.yumi.view.pulltorefresh.PullToRefreshListView;
import com.brilaria.zhiying.yumi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Searching the open offers by price range and side, from the goods screen. */
@RunWith(RobolectricTestRunner.class)
public class OrderSearchActivityTest {

    @Test
    public void findsTheOpenOffersInThePriceRange() throws Exception {
        SpotTrader.signIn("13822220041");
        Activity goods = ScreenRunner.open(ScreenRunner.intent(GoodsBuySaleActivity.class.getName()));
        Activity search = MyInfoActivityTest.from(goods, R.id.ll_search, OrderSearchActivity.class);
        ((EditText) search.findViewById(R.id.et_low_price)).setText("2620");
        ((EditText) search.findViewById(R.id.et_high_price)).setText("2700");
        // The list is taken once, after the first search, and reused after the second, so the
        // second search refills the same adapter.
        search.findViewById(R.id.btn_search).performClick();
        ScreenRunner.settle();
        ListView list = ((PullToRefreshListView) search.findViewById(R.id.search_pulltorefreshlayout)).getRefreshableView();
        assertEquals(2, list.getAdapter().getCount()); // g1 on sale at 2650, g3 to buy at 2700

        // The side choice is a PopupWindow, found as the latest one shown through the
        // application's shadow rather than through the activity.
        search.findViewById(R.id.ll_select).performClick();
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.tv_three).performClick(); // sale offers only
        search.findViewById(R.id.btn_search).performClick();
        ScreenRunner.settle();
        assertEquals(1, list.getAdapter().getCount());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void pullingUpKeepsTheFoundOffersAndTheSideWordOpensTheChoice() throws Exception {
        SpotTrader.signIn("13822220041");
        Activity goods = ScreenRunner.open(ScreenRunner.intent(GoodsBuySaleActivity.class.getName()));
        Activity search = MyInfoActivityTest.from(goods, R.id.ll_search, OrderSearchActivity.class);
        ((EditText) search.findViewById(R.id.et_low_price)).setText("2620");
        // With no high price the range is open above 2620; the pull-up helper asserts exactly two
        // rows, so this search must also find two.
        search.findViewById(R.id.btn_search).performClick();
        ScreenRunner.settle();
        OrderListActivityTest.pulledUpPastTheEnd(search.findViewById(R.id.search_pulltorefreshlayout));

        // Here the side word tv_select itself is tapped instead of its row ll_select, and it still
        // opens the side popup.
        ScreenRunner.tap(search.findViewById(R.id.tv_select));
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.tv_three).performClick();
        assertEquals("卖单", ((TextView) search.findViewById(R.id.tv_select)).getText().toString());
    }
}
