package com.brilaria.yumi.apps.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.brilaria.yumi.ScreenRunner;
import com.brilaria.yumi.apps.activity.homeactivity.AnalysisDetailActivity;
import com.brilaria.yumi.apps.activity.homeactivity.JcceDetailActivity;
import com.brilaria.yumi.apps.activity.loginactivity.MainActivity;
import com.brilaria.yumi.apps.adapter.JcceDataAdapter;
import com.brilaria.yumi.apps.adapter.NewsAdapterThree;
import com.brilaria.yumi.apps.adapter.NewsAdapterTwo;
import com.brilaria.yumi.apps.utils.SharedPreferencesUtil;
import com.brilaria.zhiying.yumi.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    @Before
    public void freshInstall() {
        SharedPreferencesUtil.getinstance(RuntimeEnvironment.getApplication()).clearAll();
    }

    @Test
    public void homeTabShowsTheServersColumnsAndTheirNews() throws Exception {
        MainActivity main = (MainActivity) ScreenRunner.open(ScreenRunner.intent(MainActivity.class.getName()));
        View home = main.fragmentList.get(0).getView();
        ViewPager columns = home.findViewById(R.id.vp_list);
        assertEquals(4, columns.getAdapter().getCount());

        RecyclerView flash = list(columns, NewsAdapterTwo.class);
        assertEquals(3, flash.getAdapter().getItemCount());

        columns.setCurrentItem(1);
        ScreenRunner.settle();
        RecyclerView analysis = list(columns, NewsAdapterThree.class);
        assertEquals(2, analysis.getAdapter().getItemCount());
        View row = analysis.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Corn holds its range", ((TextView) row.findViewById(R.id.analysis_title)).getText().toString());

        row.findViewById(R.id.ll_item).performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(AnalysisDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("a1", detail.getStringExtra("id"));
        assertEquals("3", detail.getStringExtra("zan"));
    }

    @Test
    public void exchangeColumnOpensTheExchangeNotice() throws Exception {
        MainActivity main = (MainActivity) ScreenRunner.open(ScreenRunner.intent(MainActivity.class.getName()));
        ViewPager columns = main.fragmentList.get(0).getView().findViewById(R.id.vp_list);
        columns.setCurrentItem(3);
        ScreenRunner.settle();
        RecyclerView exchange = list(columns, JcceDataAdapter.class);
        assertEquals(2, exchange.getAdapter().getItemCount());

        exchange.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ll_item).performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(JcceDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("j2", detail.getStringExtra("id"));
        String notice = ScreenRunner.dump(ScreenRunner.open(detail));
        assertTrue(notice, notice.contains("\"New delivery warehouse\""));
    }

    /** The column pager's list whose rows that adapter makes, laid out. */
    static RecyclerView list(ViewPager pager, Class<?> rows) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            View child = pager.getChildAt(i);
            if (child instanceof RecyclerView && rows.isInstance(((RecyclerView) child).getAdapter())) {
                RecyclerView rv = (RecyclerView) child;
                rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
                rv.layout(0, 0, 1080, 1920);
                return rv;
            }
        }
        throw new AssertionError("no list of " + rows.getSimpleName());
    }
}
