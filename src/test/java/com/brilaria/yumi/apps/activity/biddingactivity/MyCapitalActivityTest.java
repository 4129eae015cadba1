/*
 * Opens the funds screen through rl_trade and checks its trade account and its available and
 * frozen amounts, shown with two decimals. It then logs out through the confirm dialog and checks
 * the toast and the cleared stored UID. Last, it checks the createUser field of the last request
 * sent to the log path and that the bidding screen is finishing.
 */
package com.brilaria.yumi.apps.activity.biddingactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.brilaria.yumi.ScreenRunner;
import com.brilaria.yumi.SentRequests;
import com.brilaria.yumi.apps.utils.SharedPreferencesUtil;
import com.brilaria.zhiying.yumi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The bidding funds (from the bidding screen) and the bidding logout, which closes the bidding screen and is logged under the bidder's id. */
@RunWith(RobolectricTestRunner.class)
public class MyCapitalActivityTest {

    @Test
    public void showsTheFundsAndLogsOutOfTheBidding() throws Exception {
        Activity bidding = Bidder.biddingScreen("13900001408", "T1408", "1");
        Activity capital = Bidder.open(bidding, R.id.rl_trade);
        assertEquals("T1408", ((TextView) capital.findViewById(R.id.tv_goods_no)).getText().toString());
        assertEquals("480000.00", ((TextView) capital.findViewById(R.id.tv_kyzj)).getText().toString());
        assertEquals("0.00", ((TextView) capital.findViewById(R.id.tv_djzj)).getText().toString());

        // Recording starts just before logout, so the log request read below is the one the logout
        // sends.
        SentRequests.record();
        capital.findViewById(R.id.rl_log_out).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure).performClick();
        ScreenRunner.settle();
        assertEquals("退出成功!!!", ShadowToast.getTextOfLatestToast());
        assertEquals("", SharedPreferencesUtil.getinstance(capital).getString(SharedPreferencesUtil.UID));
        assertEquals("T1408", SentRequests.form(SentRequests.last("/bid/log"), "createUser")); // the log names who logged out
        // The bidding screen was opened first and is still referenced, so its finishing state
        // shows that the logout also closed the screen beneath the funds screen.
        assertTrue(bidding.isFinishing());
    }
}
