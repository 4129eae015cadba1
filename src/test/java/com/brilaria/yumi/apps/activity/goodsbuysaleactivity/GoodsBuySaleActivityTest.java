/*
 * Checks the goods market screen for a signed-in trader. The offer list shows the sale side when
 * the screen opens and the buy side after ll_top_buy is tapped, and the deals list holds only that
 * trader's deals. It also checks that ll_buy starts the entry screen marked for buying. A
 * phone-size test checks that each entry of the goods and info screens is reachable and that
 * dismissing the tip hides both of its buttons.
 */
package com.brilaria.yumi.apps.activity.goodsbuysaleactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.brilaria.yumi.ScreenRunner;
import com.brilaria.zhiying.yumi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The goods market: the offers on sale and to buy, the deals, and publishing an offer. */
@RunWith(RobolectricTestRunner.class)
public class GoodsBuySaleActivityTest {

    @Test
    public void listsTheOffersOfEachSideAndTheDeals() throws Exception {
        SpotTrader.signIn("13822220002");
        Activity goods = ScreenRunner.open(ScreenRunner.intent(GoodsBuySaleActivity.class.getName()));
        RecyclerView offers = goods.findViewById(R.id.order_recyclerview);
        // Row counts come straight from each RecyclerView's adapter, so no layout is needed to
        // read them.
        assertEquals(2, offers.getAdapter().getItemCount()); // g4 of this trader has expired (state 2)
        assertEquals(2, ((RecyclerView) goods.findViewById(R.id.history_recyclerview)).getAdapter().getItemCount()); // this trader's deals, not HT2024002
        assertEquals(View.VISIBLE, goods.findViewById(R.id.fr_top).getVisibility());

        // The tab switch reloads the same RecyclerView. After settling, the adapter that held 2
        // sale offers holds 1 buy offer.
        goods.findViewById(R.id.ll_top_buy).performClick();
        ScreenRunner.settle();
        assertEquals(1, offers.getAdapter().getItemCount());

        goods.findViewById(R.id.ll_buy).performClick();
        // The started intent is only inspected, not opened. Its component and its "type" extra are
        // what GoodsEntryActivity gets to know which side it publishes.
        Intent entry = shadowOf(goods).getNextStartedActivity();
        assertEquals(GoodsEntryActivity.class.getName(), entry.getComponent().getClassName());
        assertEquals("买", entry.getStringExtra("type"));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void onAPhoneEachEntryShowsItsWord() throws Exception {
        SpotTrader.signIn("13822220002");
        Activity goods = ScreenRunner.open(ScreenRunner.intent(GoodsBuySaleActivity.class.getName()));
        ScreenRunner.reachable(goods.getWindow().getDecorView(), R.id.ll_fp, R.id.tv_cancel_tip, R.id.tv_go_sure, R.id.tv_more, R.id.ll_top_buy,
                R.id.ll_top_sale, R.id.ll_my_info, R.id.ll_buy, R.id.ll_sale, R.id.ll_order_list, R.id.ll_search);
        // After tapping cancel, neither the tip's cancel link nor its go-to-confirm link may be
        // shown. isShown() also counts a hidden parent, so hiding their container passes as well.
        goods.findViewById(R.id.tv_cancel_tip).performClick();
        assertFalse(goods.findViewById(R.id.tv_go_sure).isShown() || goods.findViewById(R.id.tv_cancel_tip).isShown());
        goods.findViewById(R.id.ll_my_info).performClick();
        // The info screen is opened from the intent that ll_my_info started, and its own entries
        // are then checked for reach at the same phone size.
        Activity info = ScreenRunner.open(shadowOf(goods).getNextStartedActivity());
        ScreenRunner.reachable(info.getWindow().getDecorView(), R.id.ll_report, R.id.ll_bank, R.id.ll_address, R.id.rl_log_out, R.id.ll_apply, R.id.ll_back,
                R.id.ll_my_goods, R.id.ll_contract, R.id.ll_fund_detail, R.id.ll_fund_operate, R.id.ll_talk);
    }

}
