package com.brilaria.yumi.apps.activity.biddingactivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.brilaria.yumi.ScreenRunner;
import com.brilaria.yumi.apps.SignedInUser;
import com.brilaria.yumi.apps.activity.spottradeactivity.TradeAccountList;
import com.brilaria.yumi.apps.adapter.CurrentBiddingCOIDListAdapter;
import com.brilaria.yumi.apps.bean.QuotationMsgBean;
import com.brilaria.zhiying.yumi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** After the bidding login, the seller's bidding screen shows the server's lots with the storage address of its goods. */
@RunWith(RobolectricTestRunner.class)
public class BiddingActivityTest {

    @Test
    public void theBiddingScreenShowsTheLotsOfItsTradeType() throws Exception {
        SignedInUser.signIn("13900001404");
        Activity list = ScreenRunner.open(ScreenRunner.intent(TradeAccountList.class.getName()));
        list.findViewById(R.id.ll_show).performClick();
        Activity bind = ScreenRunner.open(shadowOf(list).getNextStartedActivity());
        login(bind, R.id.tv_account_bind, "T1404", "pass1404");
        Activity login = ScreenRunner.open(ScreenRunner.intent(BiddingLogin.class.getName()).putExtra("type", "1"));
        login(login, R.id.tv_login, "T1404", "pass1404");

        Activity bidding = ScreenRunner.open(shadowOf(login).getNextStartedActivity());
        RecyclerView lots = bidding.findViewById(R.id.bidding_recyclerview);
        List<QuotationMsgBean.RESULTLISTBean> rows = ((CurrentBiddingCOIDListAdapter) lots.getAdapter()).getDataList();
        assertEquals(2, rows.size());
        assertEquals("C1001", rows.get(0).getCOID());
        assertEquals("大连北良港一号库", rows.get(0).getAddress());
        assertEquals("C1002", rows.get(1).getCOID());
    }

    private static void login(Activity screen, int button, String account, String pwd) throws Exception {
        ((EditText) screen.findViewById(R.id.et_account)).setText(account);
        ((EditText) screen.findViewById(R.id.et_pwd)).setText(pwd);
        screen.findViewById(button).performClick();
        ScreenRunner.settle();
    }
}
