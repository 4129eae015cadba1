package com.brilaria.yumi.apps.fragment.spottrade;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.brilaria.yumi.ScreenRunner;
import com.brilaria.yumi.apps.SignedInUser;
import com.brilaria.yumi.apps.activity.spottradeactivity.TradeAccountList;
import com.brilaria.zhiying.yumi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The query tab of the trade screen: the goods information, operation summary and operation detail show the trader's data. */
@RunWith(RobolectricTestRunner.class)
public class QueryFragmentTest {

    @Test
    public void theReportsShowTheCommoditiesAndHoldings() throws Exception {
        SignedInUser.signIn("13900001412");
        Activity list = ScreenRunner.open(ScreenRunner.intent(TradeAccountList.class.getName()));
        list.findViewById(R.id.ll_show).performClick();
        Activity bind = ScreenRunner.open(shadowOf(list).getNextStartedActivity());
        ((EditText) bind.findViewById(R.id.et_account)).setText("T1412");
        ((EditText) bind.findViewById(R.id.et_pwd)).setText("pass1412");
        bind.findViewById(R.id.tv_account_bind).performClick();
        ScreenRunner.settle();
        Activity main = ScreenRunner.open(shadowOf(bind).getNextStartedActivity());
        main.findViewById(R.id.ll_buy_in).performClick();
        Activity trade = ScreenRunner.open(shadowOf(main).getNextStartedActivity());
        trade.findViewById(R.id.lable04).performClick();
        ScreenRunner.settle();

        View goods = firstRow(open(trade, R.id.ll_goods_message), R.id.goods_list_pulltorefreshlistview);
        assertEquals("Corn 2401", text(goods, R.id.tv_name));
        assertEquals("2600.00", text(goods, R.id.tv_sp_u));
        assertEquals("2400.00", text(goods, R.id.tv_sp_d));
        View summary = firstRow(open(trade, R.id.ll_order_message), R.id.order_summary_pulltorefreshlayout);
        assertEquals("C01", text(summary, R.id.tv_name));
        assertEquals("10", text(summary, R.id.tv_buy_num));
        View detail = firstRow(open(trade, R.id.ll_order_detail), R.id.order_detail_pulltorefreshlayout);
        assertEquals("买", text(detail, R.id.tv_buy_or_sale));
        assertEquals("2490.00", text(detail, R.id.tv_price));
    }

    private static Activity open(Activity trade, int entry) throws Exception {
        trade.findViewById(entry).performClick();
        return ScreenRunner.open(shadowOf(trade).getNextStartedActivity());
    }

    private static View firstRow(Activity screen, int pullList) {
        ListView rows = listIn(screen.findViewById(pullList));
        return rows.getAdapter().getView(rows.getHeaderViewsCount(), null, rows);
    }

    private static ListView listIn(View view) {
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

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
