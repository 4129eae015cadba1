package com.brilaria.yumi.apps.activity.goodsbuysaleactivity;

import static org.junit.Assert.assertEquals;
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

/** The goods market: the offers on sale and to buy, the deals, and publishing an offer. */
@RunWith(RobolectricTestRunner.class)
public class GoodsBuySaleActivityTest {

    @Test
    public void listsTheOffersOfEachSideAndTheDeals() throws Exception {
        SpotTrader.signIn("13822220002");
        Activity goods = ScreenRunner.open(ScreenRunner.intent(GoodsBuySaleActivity.class.getName()));
        RecyclerView offers = goods.findViewById(R.id.order_recyclerview);
        assertEquals(2, offers.getAdapter().getItemCount()); // g4 of this trader has expired (state 2)
        assertEquals(2, ((RecyclerView) goods.findViewById(R.id.history_recyclerview)).getAdapter().getItemCount()); // this trader's deals, not HT2024002
        assertEquals(View.VISIBLE, goods.findViewById(R.id.fr_top).getVisibility());

        goods.findViewById(R.id.ll_top_buy).performClick();
        ScreenRunner.settle();
        assertEquals(1, offers.getAdapter().getItemCount());

        goods.findViewById(R.id.ll_buy).performClick();
        Intent entry = shadowOf(goods).getNextStartedActivity();
        assertEquals(GoodsEntryActivity.class.getName(), entry.getComponent().getClassName());
        assertEquals("买", entry.getStringExtra("type"));
    }
}
