package com.brilaria.yumi.apps.activity.biddingactivity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import com.brilaria.yumi.ScreenRunner;
import com.brilaria.yumi.apps.SignedInUser;
import com.brilaria.yumi.apps.activity.spottradeactivity.TradeAccountList;
import com.brilaria.zhiying.yumi.R;

/** Binds a trade account, signs in to the bidding with it and opens the bidding screen of that trade type. */
final class Bidder {
    private Bidder() {
    }

    static Activity biddingScreen(String mobile, String trader, String type) throws Exception {
        SignedInUser.signIn(mobile);
        Activity list = ScreenRunner.open(ScreenRunner.intent(TradeAccountList.class.getName()));
        list.findViewById(R.id.ll_show).performClick();
        login(ScreenRunner.open(shadowOf(list).getNextStartedActivity()), R.id.tv_account_bind, trader);
        Activity login = ScreenRunner.open(ScreenRunner.intent(BiddingLogin.class.getName()).putExtra("type", type));
        login(login, R.id.tv_login, trader);
        return ScreenRunner.open(shadowOf(login).getNextStartedActivity());
    }

    /** The screen that a click on that view of the bidding screen opens. */
    static Activity open(Activity bidding, int view) throws Exception {
        bidding.findViewById(view).performClick();
        return ScreenRunner.open(shadowOf(bidding).getNextStartedActivity());
    }

    private static void login(Activity screen, int button, String trader) throws Exception {
        ((EditText) screen.findViewById(R.id.et_account)).setText(trader);
        ((EditText) screen.findViewById(R.id.et_pwd)).setText("pw" + trader);
        screen.findViewById(button).performClick();
        ScreenRunner.settle();
    }
}
