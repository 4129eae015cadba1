package com.brilaria.yumi.apps.activity.biddingactivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brilaria.yumi.ScreenRunner;
import com.brilaria.zhiying.yumi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The deals I took part in (from the bidding screen): a deal row opens the contract of that deal. */
@RunWith(RobolectricTestRunner.class)
public class MyBargainActivityTest {

    @Test
    public void listsMyDealsAndOpensTheContractOfOne() throws Exception {
        Activity deals = Bidder.open(Bidder.biddingScreen("13900001411", "T1411", "1"), R.id.ll_bargain);
        RecyclerView rows = deals.findViewById(R.id.goods_list);
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 2000);
        assertEquals(1, rows.getAdapter().getItemCount());
        TextView lot = rows.getChildAt(0).findViewById(R.id.tv_bdh);
        assertEquals("C0901", lot.getText().toString());
        assertEquals("玉米二等", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_lv)).getText().toString());
        assertEquals("2024-01-14", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_day)).getText().toString());

        rows.getChildAt(0).findViewById(R.id.tv_look).performClick();
        Intent contract = shadowOf(deals).getNextStartedActivity();
        assertEquals(ContractWebActivity.class.getName(), contract.getComponent().getClassName());
        assertEquals("CT0901", contract.getStringExtra("id"));
        WebView page = ScreenRunner.open(contract).findViewById(R.id.web_view);
        assertEquals("http://www.exchange.example:9013/contract.html?ctid=CT0901", shadowOf(page).getLastLoadedUrl());
    }
}
