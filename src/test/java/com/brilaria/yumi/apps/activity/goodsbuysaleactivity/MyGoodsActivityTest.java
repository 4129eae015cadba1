/*
 * Opens the trader's own offers from the my-info page as trader T1001 and checks that the single
 * listed offer can be deleted, after which the list is empty.
 */
package com.brilaria.yumi.apps.activity.goodsbuysaleactivity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.ListView;

import com.brilaria.yumi.ScreenRunner;
import com.brilaria.yumi.view.pulltorefresh.PullToRefreshListView;
import com.brilaria.zhiying.yumi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The trader's own offers: listed from the trader's pages, and deleted from the list. */
@RunWith(RobolectricTestRunner.class)
public class MyGoodsActivityTest {

    @Test
    public void listsTheTradersOffersAndDeletesOne() throws Exception {
        Activity mine = MyInfoActivityTest.from(MyInfoActivityTest.myInfo(), R.id.ll_my_goods, MyGoodsActivity.class);
        ListView list = ((PullToRefreshListView) mine.findViewById(R.id.order_pulltorefreshlayout)).getRefreshableView();
        assertEquals(1, list.getAdapter().getCount());
        // The delete is clicked on a freshly built row view, and the count read afterwards comes
        // from the same adapter, which drops the offer once the delete has been handled.
        list.getAdapter().getView(0, null, list).findViewById(R.id.tv_delete).performClick();
        ScreenRunner.settle();
        assertEquals("删除成功!", ShadowToast.getTextOfLatestToast());
        assertEquals(0, list.getAdapter().getCount());
    }
}
