package com.brilaria.yumi.apps.activity.goodsbuysaleactivity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.brilaria.yumi.ScreenRunner;
import com.brilaria.yumi.apps.fragment.InformationListFragmentTest;
import com.brilaria.yumi.view.pulltorefresh.PullToRefreshListView;
import com.brilaria.zhiying.yumi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The full lists behind the goods screen: every offer of a side, and every deal. */
@RunWith(RobolectricTestRunner.class)
public class OrderListActivityTest {

    @Test
    public void moreOffersAndMoreDealsListEveryRow() throws Exception {
        SpotTrader.signIn("13822220005");
        Activity goods = ScreenRunner.open(ScreenRunner.intent(GoodsBuySaleActivity.class.getName()));
        Activity offers = MyInfoActivityTest.from(goods, R.id.ll_order_list, OrderListActivity.class);
        ListView list = ((PullToRefreshListView) offers.findViewById(R.id.order_pulltorefreshlayout)).getRefreshableView();
        assertEquals(2, list.getAdapter().getCount());
        Activity deals = MyInfoActivityTest.from(goods, R.id.tv_more, HistoryOrderListActivity.class);
        assertEquals(2, ((RecyclerView) deals.findViewById(R.id.order_recyclerview)).getAdapter().getItemCount()); // this trader's, not HT2024002
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void pullingUpPastTheLastOfferKeepsTheList() throws Exception {
        SpotTrader.signIn("13822220005");
        Activity goods = ScreenRunner.open(ScreenRunner.intent(GoodsBuySaleActivity.class.getName()));
        Activity offers = MyInfoActivityTest.from(goods, R.id.ll_order_list, OrderListActivity.class);
        pulledUpPastTheEnd(offers.findViewById(R.id.order_pulltorefreshlayout));
    }

    /** Pulls a list of two offers up past its end: the next page holds nothing more, and the two stay listed. */
    static void pulledUpPastTheEnd(PullToRefreshListView pull) throws Exception {
        pull.getRefreshableView().setSelection(1); // scrolled to the last offer
        ScreenRunner.settle();
        InformationListFragmentTest.drag(pull, -800);
        assertEquals(View.VISIBLE, pull.getVisibility());
        assertEquals(2, pull.getRefreshableView().getAdapter().getCount());
    }
}
