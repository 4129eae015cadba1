/*
 * Signs in as T3003, opens the first offer from the goods screen's recycler list, and from its
 * details opens the thread of added clauses. It then checks the party, content and unit of the
 * first-proposed clause.
 */
package com.brilaria.yumi.apps.activity.goodsbuysaleactivity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.brilaria.yumi.ScreenRunner;
import com.brilaria.yumi.view.pulltorefresh.PullToRefreshListView;
import com.brilaria.zhiying.yumi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The added clauses proposed on an offer, opened from its details. */
@RunWith(RobolectricTestRunner.class)
public class SupplementaryProvisionActivityTest {

    @Test
    public void listsTheClausesProposedOnTheOffer() throws Exception {
        SpotTrader.signIn("13822220023", "T3003"); // the trader who opened the seed bargain
        Activity goods = ScreenRunner.open(ScreenRunner.intent(GoodsBuySaleActivity.class.getName()));
        Activity details = MyInfoActivityTest.from(goods, GoodsDetailsActivityTest.row(goods.findViewById(R.id.order_recyclerview), 0), GoodsDetailsActivity.class);
        Activity thread = MyInfoActivityTest.from(details, R.id.tv_tk, SupplementaryProvisionActivity.class);
        ListView list = ((PullToRefreshListView) thread.findViewById(R.id.order_reply_pulltorefreshlayout)).getRefreshableView();
        // The earliest clause is read at count − 1, the list's last position; with a single clause
        // that is simply position 0.
        View row = list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list); // the first one
        assertEquals("我方", MyInfoActivityTest.text(row, R.id.tv_tcf));
        assertEquals("补充条款:  2600可以吗", MyInfoActivityTest.text(row, R.id.tv_content));
        // The unit field must be an empty string, not merely hidden, because text reads the
        // TextView's content.
        assertEquals("", MyInfoActivityTest.text(row, R.id.tv_dan_wei)); // no price, so no unit
    }
}
