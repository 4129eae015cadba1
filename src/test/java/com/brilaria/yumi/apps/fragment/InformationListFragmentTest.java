/*
 * Robolectric tests of the review list under the evaluate tab of MainActivity. Each test opens the
 * main screen, taps tab_evaluate, settles, and reads the fragment at index 3 of main.fragmentList.
 * One test checks the two listed reviews and the detail intent a row tap queues. One drags the
 * pull-to-refresh layout upward to ask for another page. One checks, on a 360 by 640 dp screen,
 * that each row and each bottom tab can be tapped. The static drag and laidOut helpers are shared
 * by these tests.
 */
package com.brilaria.yumi.apps.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brilaria.yumi.ScreenRunner;
import com.brilaria.yumi.apps.activity.homeactivity.ReViewDetailActivity;
import com.brilaria.yumi.apps.activity.loginactivity.MainActivity;
import com.brilaria.zhiying.yumi.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class InformationListFragmentTest {

    @Test
    public void newsTabListsTheReviewsAndOpensOneWithItsExtras() throws Exception {
        MainActivity main = (MainActivity) ScreenRunner.open(ScreenRunner.intent(MainActivity.class.getName()));
        main.findViewById(R.id.tab_evaluate).performClick();
        ScreenRunner.settle();

        // The list is measured and laid out by hand because findViewHolderForAdapterPosition
        // returns null for a position with no bound view holder. Without this pass, the lookup of
        // position 1 below would fail.
        RecyclerView list = laidOut(main.fragmentList.get(3).getView().findViewById(R.id.infoList_recyclerview));
        assertEquals(2, list.getAdapter().getItemCount());
        View row = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("每周点评：港口清淡",
                ((TextView) row.findViewById(R.id.evaluate_title)).getText().toString());

        // The tap goes to ll_items inside the row. getNextStartedActivity then removes and returns
        // the intent Robolectric recorded, rather than letting the detail screen start on its own.
        row.findViewById(R.id.ll_items).performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(ReViewDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The row at position 1 is expected to pass id "e2" and type "666" as string extras, the
        // pair the detail screen is opened with.
        assertEquals("e2", detail.getStringExtra("id"));
        assertEquals("666", detail.getStringExtra("type"));

        // The detail screen is opened from that same intent, and its dump must contain the row's
        // title wrapped in double quotes.
        Activity review = ScreenRunner.open(detail);
        assertTrue(ScreenRunner.dump(review).contains("\"每周点评：港口清淡\""));
    }

    @Test
    public void pullingPastTheLastReviewSaysThereIsNoMoreAndKeepsTheList() throws Exception {
        MainActivity main = (MainActivity) ScreenRunner.open(ScreenRunner.intent(MainActivity.class.getName()));
        main.findViewById(R.id.tab_evaluate).performClick();
        ScreenRunner.settle();
        // The fragment's root view is kept because both the list and the refresh layout are looked
        // up in it.
        View news = main.fragmentList.get(3).getView();
        RecyclerView list = laidOut(news.findViewById(R.id.infoList_recyclerview));

        drag(news.findViewById(R.id.pulltorefreshlayout), -800); // up at the end: the next page
        // The latest toast must be the data_no_more string and the count must still be 2, so a
        // load that finds nothing neither clears nor repeats rows.
        assertEquals(main.getString(R.string.data_no_more), ShadowToast.getTextOfLatestToast());
        assertEquals(2, list.getAdapter().getItemCount());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void atAPhonesSizeTheTabsAndEachReviewRowCanBeTapped() throws Exception {
        MainActivity main = (MainActivity) ScreenRunner.open(ScreenRunner.intent(MainActivity.class.getName()));
        main.findViewById(R.id.tab_evaluate).performClick();
        ScreenRunner.settle();
        // Unlike the other tests, the list is not laid out by hand here, so only rows bound by the
        // activity's own layout at the phone size are checked.
        RecyclerView list = main.fragmentList.get(3).getView().findViewById(R.id.infoList_recyclerview);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            ScreenRunner.reachable(list.findViewHolderForAdapterPosition(i).itemView, R.id.ll_items);
        }
        // The five bottom tabs are looked up from the decor view, since they belong to the
        // activity rather than the fragment.
        ScreenRunner.reachable(main.getWindow().getDecorView(),
                R.id.tab_home, R.id.tab_price, R.id.tab_spot, R.id.tab_evaluate, R.id.tab_me);
    }

    /** A finger drag of dy pixels on the view, then let go. */
    public static void drag(View view, float dy) throws Exception {
        // All four events share the down time t, which ties them into one gesture, and their event
        // times are 10 ms apart; x stays at 500 while y starts at 1000.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 500, 1000, 0));
        // The move comes in two steps, halfway and then the full dy, so the view sees movement in
        // progress; for dy = -800, y goes 1000, 600, 200.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 500, 1000 + dy / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 500, 1000 + dy, 0));
        // ACTION_UP at the final y ends the gesture, and settle lets any work the release started
        // run before the caller asserts.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 500, 1000 + dy, 0));
        ScreenRunner.settle();
    }

    /**
     * EXACTLY specs ignore any parent, fixing the list at 1080 by 1920 pixels so that holders are
     * created for the rows that fit; the same list is returned for chaining.
     */
    static RecyclerView laidOut(RecyclerView rv) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv;
    }
}
