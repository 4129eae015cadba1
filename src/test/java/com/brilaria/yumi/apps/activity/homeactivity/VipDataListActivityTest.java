package com.brilaria.yumi.apps.activity.homeactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.brilaria.yumi.ScreenRunner;
import com.brilaria.yumi.apps.activity.loginactivity.LoginActivity;
import com.brilaria.yumi.apps.utils.SharedPreferencesUtil;
import com.brilaria.yumi.view.pulltorefresh.PullToRefreshListView;
import com.brilaria.zhiying.yumi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class VipDataListActivityTest {

    @Test
    public void listsTheClassesReportsAndOpensAFreeOneButSendsVipOnesToSignIn() throws Exception {
        SharedPreferencesUtil.getinstance(RuntimeEnvironment.getApplication()).clearAll();
        // as NewsAdapterOne opens it from the home tab's VIP column
        Activity list = ScreenRunner.open(ScreenRunner.intent(VipDataListActivity.class.getName())
                .putExtra("classId", "1").putExtra("name", "Spot prices"));
        String screen = ScreenRunner.dump(list);
        assertTrue(screen, screen.contains("\"South port spot prices\""));
        ListView rows = ((PullToRefreshListView) list.findViewById(R.id.vip_pulltorefreshlayout)).getRefreshableView();

        rows.getChildAt(1).findViewById(R.id.ll_item).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());

        rows.getChildAt(0).findViewById(R.id.ll_item).performClick();
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(VipListDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("101", detail.getStringExtra("id"));
        String report = ScreenRunner.dump(ScreenRunner.open(detail));
        assertTrue(report, report.contains("\"North port spot prices\""));
    }
}
