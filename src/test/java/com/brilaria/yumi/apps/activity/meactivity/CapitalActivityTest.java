/*
 * Checks the capital report screen for a firm id saved in shared preferences under XHTRADEID,
 * which the screen uses when started with type "3". Dates are entered the way a user does, through
 * the date picker dialog of each date field. Then the search row asks for the report, and settle
 * waits for the answer before the figures are read.
 */
package com.brilaria.yumi.apps.activity.meactivity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.brilaria.yumi.ScreenRunner;
import com.brilaria.yumi.apps.utils.SharedPreferencesUtil;
import com.brilaria.zhiying.yumi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

/** The settlement report of the spot account (type "3", as the spot trade's own info screen opens it). */
@RunWith(RobolectricTestRunner.class)
public class CapitalActivityTest {

    @Test
    public void showsTheAccountsReportForTheDatesAsked() throws Exception {
        // open saves the firm before starting the screen, because the screen already asks for that
        // firm's report when it opens, as the no-data test shows.
        Activity capital = open("T1001");
        search(capital, "2026-12-14", "2026-12-14");
        assertEquals("华丰粮贸", text(capital, R.id.tv_name));
        // A one-day range shows that day's own figures.
        assertEquals("40.00", text(capital, R.id.tv_xssr));
        assertEquals("105310.00", text(capital, R.id.tv_drqy));
        search(capital, "2026-12-01", "2026-12-14"); // two days: their flows summed, the balance before the first
        assertEquals("55.00", text(capital, R.id.tv_xssr));
        assertEquals("98000.00", text(capital, R.id.tv_srzzye));
        // tv_drqy is the same for both ranges, which end on the same day, so it follows the last
        // day of the range.
        assertEquals("105310.00", text(capital, R.id.tv_drqy));
    }

    @Test
    public void anAccountWithoutReportAndAWrongRangeShowTheirMessages() throws Exception {
        Activity capital = open("T9999");
        // An unknown firm gets the no-data toast on opening, before any search is made.
        assertEquals("暂无数据！", ShadowToast.getTextOfLatestToast());
        ((TextView) capital.findViewById(R.id.tv_start_time)).setText("2026-12-10");
        ((TextView) capital.findViewById(R.id.tv_end_time)).setText("2026-12-01");
        // The dates are set straight into the views, skipping the pickers, with the end before the
        // start. The refusal is read without settle, so it is given during the click itself.
        capital.findViewById(R.id.ll_search).performClick();
        assertEquals("结束时间必须大于起始时间!", ShadowToast.getTextOfLatestToast());
    }

    private static Activity open(String firm) throws Exception {
        SharedPreferencesUtil.getinstance(RuntimeEnvironment.getApplication()).setString(SharedPreferencesUtil.XHTRADEID, firm);
        return ScreenRunner.open(ScreenRunner.intent(CapitalActivity.class.getName()).putExtra("type", "3"));
    }

    /** Picks the dates (yyyy-MM-dd) on the pickers of the report's date fields and asks for the report. */
    public static void search(Activity capital, String start, String end) throws Exception {
        pick(capital, R.id.tv_start_time, start);
        pick(capital, R.id.tv_end_time, end);
        capital.findViewById(R.id.ll_search).performClick();
        ScreenRunner.settle();
    }

    /** Opens the date picker of the field, turns its year, month and day wheels to the date and confirms. */
    private static void pick(Activity capital, int field, String date) {
        capital.findViewById(field).performClick();
        ArrayList<View> ok = new ArrayList<>();
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(ok, "确定", View.FIND_VIEWS_WITH_TEXT);
        // The wheels are found relative to the confirm button: its grandparent's second child is
        // taken as the row of NumberPickers for year, month and day. A change in the dialog's
        // layout breaks this lookup.
        ViewGroup wheels = (ViewGroup) ((ViewGroup) ok.get(0).getParent().getParent()).getChildAt(1);
        // Each dash-separated part is parsed as an int, so a day part of "05" puts 5 on the third
        // wheel.
        for (int i = 0; i < 3; i++) {
            ((NumberPicker) wheels.getChildAt(i)).setValue(Integer.parseInt(date.split("-")[i]));
        }
        // Confirming closes the dialog with the values on the wheels.
        ok.get(0).performClick();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
