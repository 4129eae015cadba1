/*
 * Opens the first loan's release notice list, checks it has one group titled 放货通知, and taps look
 * on that group's first child. The notice screen that starts shows the picture pager and hides the
 * document view, which is the reverse of the document notice at child 1 used in
 * ReleaseNoticeActivityTest.
 */
package com.brilaria.yumi.apps.activity.financingBusiness;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.brilaria.yumi.ScreenRunner;
import com.brilaria.zhiying.yumi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ReleaseNoticeListActivityTest {

    @Test
    public void releaseNoticesOpenFromALoanAndShowTheirPicture() throws Exception {
        Activity loan = LoanRecordsDetailActivityTest.loan();
        loan.findViewById(R.id.ll_release_notice).performClick();
        Activity notices = ScreenRunner.open(shadowOf(loan).getNextStartedActivity());
        ExpandableListView list = notices.findViewById(R.id.release_expend_list);
        ExpandableListAdapter groups = list.getExpandableListAdapter();
        assertEquals(1, groups.getGroupCount());
        // Group and child views are built straight from the adapter with no convertView, so the
        // checks do not depend on the list having laid out its rows.
        View group = groups.getGroupView(0, true, null, list);
        assertEquals("放货通知", ((TextView) group.findViewById(R.id.tv_name)).getText().toString());
        groups.getChildView(0, 0, true, null, list).findViewById(R.id.ll_look).performClick();
        Activity notice = ScreenRunner.open(shadowOf(notices).getNextStartedActivity());
        // For this picture notice the viewpager must be visible and down_super_view gone.
        assertEquals(View.VISIBLE, notice.findViewById(R.id.viewpager).getVisibility());
        assertEquals(View.GONE, notice.findViewById(R.id.down_super_view).getVisibility());
    }
}
