/*
 * Checks the trucks-at-the-gate screen in both sign-in states, chosen by the token written into
 * shared preferences before the screen opens. Signed out, the list is hidden and a prompt leads to
 * login. Signed in, the screen lists each region's companies with their change and charts two
 * sets. The ll_hb_car tab narrows both the list and the chart to 华北, and that choice holds through
 * onResume.
 */
package com.brilaria.yumi.apps.activity.priceactivity;

import static com.brilaria.yumi.apps.fragment.PriceFragmentTest.laidOut;
import static com.brilaria.yumi.apps.fragment.PriceFragmentTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brilaria.yumi.ScreenRunner;
import com.brilaria.yumi.apps.activity.loginactivity.LoginActivity;
import com.brilaria.yumi.apps.utils.SharedPreferencesUtil;
import com.brilaria.zhiying.yumi.R;
import com.github.mikephil.charting.charts.LineChart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DoorCarActivityTest {

    @Test
    public void signedOutItAsksToSignIn() throws Exception {
        // The token is written before follow opens the screen, and the two tests differ in this
        // value.
        SharedPreferencesUtil.getinstance(RuntimeEnvironment.getApplication()).setString(SharedPreferencesUtil.TOKEN, "");
        Activity a = ScreenRunner.follow(ScreenRunner.intent(DoorCarActivity.class.getName()), 0);
        // Signed out, the list is hidden, not just left empty.
        assertEquals(View.GONE, a.findViewById(R.id.car_recyclerview).getVisibility());
        a.findViewById(R.id.ll_show_login).performClick();
        // The sign-in prompt starts LoginActivity.
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void signedInItShowsEachRegionsTrucksAndPriceIndex() throws Exception {
        SharedPreferencesUtil.getinstance(RuntimeEnvironment.getApplication()).setString(SharedPreferencesUtil.TOKEN, "t1");
        Activity a = ScreenRunner.follow(ScreenRunner.intent(DoorCarActivity.class.getName()), 0);
        RecyclerView rows = laidOut(a.findViewById(R.id.car_recyclerview));
        // Two rows in all before any region is picked.
        assertEquals(2, rows.getAdapter().getItemCount());
        assertEquals("北方淀粉厂", text(rows, 0, R.id.tv_car_company));
        // A positive change is shown with a plus sign.
        assertEquals("+20", text(rows, 0, R.id.tv_car_increase));
        assertEquals("东北：今日门前车辆增多。",
                ((TextView) a.findViewById(R.id.tv_price_content)).getText().toString());
        LineChart chart = a.findViewById(R.id.car_lineChart);
        assertEquals(2, chart.getData().getDataSetCount());
        // The second set is the region's price index, and the first set's label is not checked.
        assertEquals("东北深加工价格指数", chart.getData().getDataSetByIndex(1).getLabel());

        // After the tab only one row and one set are left.
        a.findViewById(R.id.ll_hb_car).performClick();
        ScreenRunner.settle();
        assertEquals(1, rows.getAdapter().getItemCount());
        assertEquals(1, chart.getData().getDataSetCount());
        // onResume is driven directly through Instrumentation to stand for a return to the screen.
        new Instrumentation().callActivityOnResume(a); // back from another screen: still 华北's
        ScreenRunner.settle();
        assertEquals(1, rows.getAdapter().getItemCount());
        // With one set left it sits at index 0, and its label names 华北's index.
        assertEquals("华北深加工价格指数", chart.getData().getDataSetByIndex(0).getLabel());
    }
}
