/*
 * Quotes on the first lot of a type "1" bidding screen using the price the quote dialog holds. It
 * then opens my biddings and checks that its one row is that lot at 2109. Both lists are measured
 * and laid out before their rows are read, because a RecyclerView attaches no children until it
 * has been laid out.
 */
package com.brilaria.yumi.apps.activity.biddingactivity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brilaria.yumi.ScreenRunner;
import com.brilaria.zhiying.yumi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A seller quotes on a lot of the bidding screen (one step under the latest price); my biddings list the quote. */
@RunWith(RobolectricTestRunner.class)
public class MyBiddingActivityTest {

    @Test
    public void aQuoteOnALotIsListedUnderMyBiddings() throws Exception {
        Activity bidding = Bidder.biddingScreen("13900001406", "T1406", "1");
        assertEquals("交易中", ((TextView) bidding.findViewById(R.id.tv_status)).getText().toString());
        RecyclerView lots = bidding.findViewById(R.id.bidding_recyclerview);
        lots.measure(0, 0);
        lots.layout(0, 0, 1000, 2000);
        lots.getChildAt(0).findViewById(R.id.tv_bidding_yj).performClick();
        // The dialog is confirmed without typing a price, so the 2109 read back below is the price
        // the dialog held for C1001.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        ScreenRunner.settle();
        assertEquals("应价成功!", ShadowToast.getTextOfLatestToast());

        // ll_jjzk opens my biddings from the same bidding screen, so the quote just made is the
        // only row expected there.
        Activity mine = Bidder.open(bidding, R.id.ll_jjzk);
        RecyclerView rows = mine.findViewById(R.id.goods_list);
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 2000);
        assertEquals(1, rows.getAdapter().getItemCount());
        assertEquals("C1001", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_bdh)).getText().toString());
        assertEquals("2109", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_bj)).getText().toString());
    }
}
