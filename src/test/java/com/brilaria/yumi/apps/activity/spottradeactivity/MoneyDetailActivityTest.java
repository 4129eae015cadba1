package com.brilaria.yumi.apps.activity.spottradeactivity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.brilaria.yumi.ScreenRunner;
import com.brilaria.yumi.apps.fragment.spottrade.CashInFragment;
import com.brilaria.zhiying.yumi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The deposit of the spot trade screen (its funds page opened on the deposit tab): amount and fund password are asked for. */
@RunWith(RobolectricTestRunner.class)
public class MoneyDetailActivityTest {

    @Test
    public void depositsAnAmountWithTheFundPassword() throws Exception {
        Activity main = SpotTradeScreen.open("13900001413", "T1413");
        Activity money = SpotTradeScreen.next(main, R.id.ll_deposit);

        View deposit = null;
        for (Fragment page : ((FragmentActivity) money).getSupportFragmentManager().getFragments()) {
            deposit = page.getClass() == CashInFragment.class ? page.getView() : deposit;
        }
        deposit.findViewById(R.id.tv_cash_submit).performClick();
        assertEquals("请输入入金金额", ShadowToast.getTextOfLatestToast());
        ((EditText) deposit.findViewById(R.id.et_cash_money)).setText("5000");
        deposit.findViewById(R.id.tv_cash_submit).performClick();
        assertEquals("请输入资金密码", ShadowToast.getTextOfLatestToast());
        ((EditText) deposit.findViewById(R.id.et_cash_pwd)).setText("fund1413");
        deposit.findViewById(R.id.tv_cash_submit).performClick();
        ScreenRunner.settle();
        assertEquals("入金成功", ShadowToast.getTextOfLatestToast());
        assertEquals("", ((EditText) deposit.findViewById(R.id.et_cash_money)).getText().toString());
    }
}
