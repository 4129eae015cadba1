/*
 * Confirms a bargain from the seller's side, taking the last row of T2002's talks as the buyer's
 * bargain, and follows the 成交 confirm into the contract screen it starts. The started intent is
 * opened with ScreenRunner so that the contract screen's class, its price extra and its button
 * label can be checked. The contract and bargain stores are named to SpotTrader.keep, and the
 * Runnable it returns runs in finally.
 */
package com.brilaria.yumi.apps.activity.goodsbuysaleactivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.brilaria.yumi.ScreenRunner;
import com.brilaria.yumi.view.pulltorefresh.PullToRefreshListView;
import com.brilaria.zhiying.yumi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The contract a confirmed bargain makes, opened as the seller confirms the buyer's price in the talk. */
@RunWith(RobolectricTestRunner.class)
public class ChdContractDetailActivityTest {

    @Test
    public void aConfirmedBargainMakesAContractAwaitingTheMarket() throws Exception {
        Runnable restore = SpotTrader.keep("goods-contracts", "goods-bargains");
        try {
            SpotTrader.signIn("13822220024", "T2002");
            Activity goods = ScreenRunner.open(ScreenRunner.intent(GoodsBuySaleActivity.class.getName()));
            Activity info = MyInfoActivityTest.from(goods, R.id.ll_my_info, MyInfoActivity.class);
            Activity talks = MyInfoActivityTest.from(info, R.id.ll_talk, TalkGoodsActivity.class);
            ListView list = ((PullToRefreshListView) talks.findViewById(R.id.order_pulltorefreshlayout)).getRefreshableView();
            View row = list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list); // the buyer's bargain
            Activity chat = MyInfoActivityTest.from(talks, row.findViewById(R.id.ll_item_top), ChatGoodsActivity.class);
            // settle runs before the confirm dialog is looked up, so the 成交 click's work is done
            // first.
            chat.findViewById(R.id.tv_deal).performClick();
            ScreenRunner.settle();
            ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick(); // the contract to be signed
            ScreenRunner.settle();
            // The submit toast is checked before the contract screen is opened, so it is the
            // confirm's own toast.
            assertEquals("提交成功!", ShadowToast.getTextOfLatestToast());
            // The intent the chat started is taken from its shadow and actually opened, not only
            // read.
            Activity contract = ScreenRunner.open(shadowOf(chat).getNextStartedActivity());
            assertEquals(ChdContractDetailActivity.class, contract.getClass());
            assertEquals("2600", contract.getIntent().getStringExtra("price")); // the bargained price
            // A freshly made contract is not yet final: its tv_sure reads 等待市场确认.
            assertEquals("等待市场确认", MyInfoActivityTest.text(contract, R.id.tv_sure));
        } finally {
            restore.run();
        }
    }
}
