/*
 * Opens the demonstration bidding screen with type "1" for a signed-in user. It checks the demo id
 * stored under UID1, the status text and that the adapter's first lot is C1001. The second test
 * lays out the list, clicks the first row's quote button and checks that the started intent is the
 * bidding login carrying the same type.
 */
package com.brilaria.yumi.apps.activity.biddingactivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brilaria.yumi.ScreenRunner;
import com.brilaria.yumi.apps.SignedInUser;
import com.brilaria.yumi.apps.adapter.CurrentBiddingCOIDListYSAdapter;
import com.brilaria.yumi.apps.utils.SharedPreferencesUtil;
import com.brilaria.zhiying.yumi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Without a bidding login the me tab opens the demonstration bidding: it takes a demo session and shows the lots; quoting asks for the bidding login. */
@RunWith(RobolectricTestRunner.class)
public class YanShiBiddingActivityTest {

    @Test
    public void theDemonstrationTakesADemoSessionAndShowsTheLots() throws Exception {
        SignedInUser.signIn("13900001410");
        Activity demo = ScreenRunner.open(ScreenRunner.intent(YanShiBiddingActivity.class.getName()).putExtra("type", "1"));
        assertEquals("DEMO01", SharedPreferencesUtil.getinstance(demo).getString(SharedPreferencesUtil.UID1));
        assertEquals("交易中", ((TextView) demo.findViewById(R.id.tv_status)).getText().toString());
        RecyclerView lots = demo.findViewById(R.id.bidding_ys_recyclerview);
        // getDataList reads the adapter's data directly, so the lot can be checked without
        // measuring or laying out the list.
        assertEquals("C1001", ((CurrentBiddingCOIDListYSAdapter) lots.getAdapter()).getDataList().get(0).getCOID());
    }

    @Test
    public void quotingOnADemonstrationLotAsksForTheBiddingLogin() throws Exception {
        SignedInUser.signIn("13900001415");
        Activity demo = ScreenRunner.open(ScreenRunner.intent(YanShiBiddingActivity.class.getName()).putExtra("type", "1"));
        RecyclerView lots = demo.findViewById(R.id.bidding_ys_recyclerview);
        lots.measure(0, 0);
        lots.layout(0, 0, 1000, 2000);
        lots.getChildAt(0).findViewById(R.id.tv_ys_yj).performClick();
        // The intent is only inspected, not opened, so the login screen never runs in this test.
        Intent login = shadowOf(demo).getNextStartedActivity();
        assertEquals(BiddingLogin.class.getName(), login.getComponent().getClassName());
        assertEquals("1", login.getStringExtra("type"));
    }
}
