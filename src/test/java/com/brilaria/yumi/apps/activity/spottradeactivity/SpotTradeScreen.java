package com.brilaria.yumi.apps.activity.spottradeactivity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.brilaria.yumi.ScreenRunner;
import com.brilaria.yumi.apps.SignedInUser;
import com.brilaria.zhiying.yumi.R;

/** Binds a trade account from the me tab's list, which opens the spot trade screen signed in to it. */
public final class SpotTradeScreen {
    private SpotTradeScreen() {
    }

    public static Activity open(String mobile, String trader) throws Exception {
        SignedInUser.signIn(mobile);
        Activity list = ScreenRunner.open(ScreenRunner.intent(TradeAccountList.class.getName()));
        list.findViewById(R.id.ll_show).performClick();
        Activity bind = ScreenRunner.open(shadowOf(list).getNextStartedActivity());
        ((EditText) bind.findViewById(R.id.et_account)).setText(trader);
        ((EditText) bind.findViewById(R.id.et_pwd)).setText("pw" + trader);
        bind.findViewById(R.id.tv_account_bind).performClick();
        ScreenRunner.settle();
        return ScreenRunner.open(shadowOf(bind).getNextStartedActivity());
    }

    /** The screen that a click on that view of the spot trade screen opens. */
    public static Activity next(Activity main, int view) throws Exception {
        main.findViewById(view).performClick();
        return ScreenRunner.open(shadowOf(main).getNextStartedActivity());
    }

    /** The ListView inside a pull-to-refresh list (or the view itself). */
    public static ListView listIn(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView found = listIn(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
