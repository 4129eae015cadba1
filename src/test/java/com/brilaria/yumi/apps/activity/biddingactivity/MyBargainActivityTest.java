/*
 * Opens my deals from the bidding screen, lays out its list and checks the single deal row's lot,
 * grade and day. It then checks the start date picker. Last, it checks that the row's look button
 * starts the contract screen with the deal's contract id, and that the screen's web view loads the
 * contract page with that id as a query parameter. The second test checks that a bidder with no
 * deals gets an empty list. It also fetches the contract page with HttpURLConnection and checks
 * that it names the seller, the buyer's trade account, the lot, the quantity and the price.
 */
package com.brilaria.yumi.apps.activity.biddingactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brilaria.yumi.ScreenRunner;
import com.brilaria.zhiying.yumi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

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
        deals.findViewById(R.id.tv_start_time).performClick();
        ArrayList<View> ok = new ArrayList<>();
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(ok, "确定", View.FIND_VIEWS_WITH_TEXT);
        // The first view whose text matches the confirm label is clicked. The start field must
        // then hold four digits, two digits and two digits joined by dashes, as in 2024-01-14.
        ok.get(0).performClick();
        assertTrue(((TextView) deals.findViewById(R.id.tv_start_time)).getText().toString().matches("\\d{4}-\\d{2}-\\d{2}")); // the picked day, as sent

        rows.getChildAt(0).findViewById(R.id.tv_look).performClick();
        // getNextStartedActivity returns the intent the click started without running it, so its
        // component and extra can be checked before ScreenRunner opens it.
        Intent contract = shadowOf(deals).getNextStartedActivity();
        assertEquals(ContractWebActivity.class.getName(), contract.getComponent().getClassName());
        assertEquals("CT0901", contract.getStringExtra("id"));
        WebView page = ScreenRunner.open(contract).findViewById(R.id.web_view);
        // The contract id from the extra ends up as the ctid query parameter of the loaded page.
        assertEquals("http://www.exchange.example:9013/contract.html?ctid=CT0901", shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void theContractPageShowsItsDealAndAnotherBidderHasNoDeals() throws Exception {
        RecyclerView rows = Bidder.open(Bidder.biddingScreen("13900001437", "T1420", "1"), R.id.ll_bargain).findViewById(R.id.goods_list);
        assertEquals(0, rows.getAdapter().getItemCount());

        // The page is fetched directly over HTTP because the shadowed web view only records the
        // URL it was asked to load, not the page content.
        HttpURLConnection call = (HttpURLConnection) new URL("http://www.exchange.example:9013/contract.html?ctid=CT0901").openConnection();
        // readAllBytes takes the whole body, decoded as UTF-8 so the Chinese labels compare as
        // written.
        String page = new String(call.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        assertTrue(page.contains("卖方: 北良粮贸") && page.contains("买方: T1411") && page.contains("C0901 玉米二等"));
        assertTrue(page.contains("成交数量: 500") && page.contains("成交价格: 2095"));
    }
}
