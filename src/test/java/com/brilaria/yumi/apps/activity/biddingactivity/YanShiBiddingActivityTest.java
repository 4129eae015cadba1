package com.brilaria.yumi.apps.activity.biddingactivity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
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

/** Without a bidding login the me tab opens the demonstration bidding: it takes a demo session and shows the lots. */
@RunWith(RobolectricTestRunner.class)
public class YanShiBiddingActivityTest {

    @Test
    public void theDemonstrationTakesADemoSessionAndShowsTheLots() throws Exception {
        SignedInUser.signIn("13900001410");
        Activity demo = ScreenRunner.open(ScreenRunner.intent(YanShiBiddingActivity.class.getName()).putExtra("type", "1"));
        assertEquals("DEMO01", SharedPreferencesUtil.getinstance(demo).getString(SharedPreferencesUtil.UID1));
        assertEquals("交易中", ((TextView) demo.findViewById(R.id.tv_status)).getText().toString());
        RecyclerView lots = demo.findViewById(R.id.bidding_ys_recyclerview);
        assertEquals("C1001", ((CurrentBiddingCOIDListYSAdapter) lots.getAdapter()).getDataList().get(0).getCOID());
    }
}
