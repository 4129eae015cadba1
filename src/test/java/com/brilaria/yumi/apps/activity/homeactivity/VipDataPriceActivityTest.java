/*
 * Checks the date rules of VipDataPriceActivity's query button: with no start date, then with no
 * end date, then with an end date before the start, each tap is refused with its own toast.
 */
package com.brilaria.yumi.apps.activity.homeactivity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import com.brilaria.yumi.ScreenRunner;
import com.brilaria.zhiying.yumi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class VipDataPriceActivityTest {

    @Test
    public void aQueryNeedsBothDatesInOrder() throws Exception {
        // as VipDataPriceAdapter opens it from a VIP price tile
        Activity table = ScreenRunner.open(ScreenRunner.intent(VipDataPriceActivity.class.getName()).putExtra("id", "21"));
        // Neither date is set yet, so the start-date check is the first to fail.
        table.findViewById(R.id.tv_query).performClick();
        assertEquals("请选择开始时间", ShadowToast.getTextOfLatestToast());

        ((TextView) table.findViewById(R.id.tv_start_time)).setText("2024-06-02");
        table.findViewById(R.id.tv_query).performClick();
        assertEquals("请选择结束时间", ShadowToast.getTextOfLatestToast());

        ((TextView) table.findViewById(R.id.tv_end_time)).setText("2024-06-01");
        // 2024-06-01 is one day before 2024-06-02, so this third tap fails on the order of the
        // dates, not on a missing one.
        table.findViewById(R.id.tv_query).performClick();
        assertEquals("结束时间小于开始时间", ShadowToast.getTextOfLatestToast());
    }
}
