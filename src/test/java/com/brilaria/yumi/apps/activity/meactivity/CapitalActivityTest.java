package com.brilaria.yumi.apps.activity.meactivity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import com.brilaria.yumi.ScreenRunner;
import com.brilaria.yumi.apps.utils.SharedPreferencesUtil;
import com.brilaria.zhiying.yumi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The settlement report of the spot account (type "3", as the spot trade's own info screen opens it). */
@RunWith(RobolectricTestRunner.class)
public class CapitalActivityTest {

    @Test
    public void showsTheAccountsReportForTheDatesAsked() throws Exception {
        Activity capital = open("T1001");
        search(capital, "2026-12-14", "2026-12-14");
        assertEquals("华丰粮贸", text(capital, R.id.tv_name));
        assertEquals("40.00", text(capital, R.id.tv_xssr));
        assertEquals("105310.00", text(capital, R.id.tv_drqy));
        search(capital, "2026-12-01", "2026-12-14"); // two days: their flows summed, the balance before the first
        assertEquals("55.00", text(capital, R.id.tv_xssr));
        assertEquals("98000.00", text(capital, R.id.tv_srzzye));
        assertEquals("105310.00", text(capital, R.id.tv_drqy));
    }

    @Test
    public void anAccountWithoutReportAndAWrongRangeShowTheirMessages() throws Exception {
        Activity capital = open("T9999");
        assertEquals("暂无数据！", ShadowToast.getTextOfLatestToast());
        ((TextView) capital.findViewById(R.id.tv_start_time)).setText("2026-12-10");
        ((TextView) capital.findViewById(R.id.tv_end_time)).setText("2026-12-01");
        capital.findViewById(R.id.ll_search).performClick();
        assertEquals("结束时间必须大于起始时间!", ShadowToast.getTextOfLatestToast());
    }

    private static Activity open(String firm) throws Exception {
        SharedPreferencesUtil.getinstance(RuntimeEnvironment.getApplication()).setString(SharedPreferencesUtil.XHTRADEID, firm);
        return ScreenRunner.open(ScreenRunner.intent(CapitalActivity.class.getName()).putExtra("type", "3"));
    }

    private static void search(Activity capital, String start, String end) throws Exception {
        ((TextView) capital.findViewById(R.id.tv_start_time)).setText(start);
        ((TextView) capital.findViewById(R.id.tv_end_time)).setText(end);
        capital.findViewById(R.id.ll_search).performClick();
        ScreenRunner.settle();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
