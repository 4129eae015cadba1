/*
 * Checks the notice list loaded from the server. Three notices fill the pull-to-refresh list.
 * Pulling up past the last page adds none and shows the no-more toast.
 */
package com.brilaria.yumi.apps.activity.meactivity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.ListView;
import android.widget.TextView;

import com.brilaria.yumi.ScreenRunner;
import com.brilaria.yumi.view.pulltorefresh.PullToRefreshListView;
import com.brilaria.zhiying.yumi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NoticeListActivityTest {

    @Test
    public void listsTheServersNotices() throws Exception {
        Activity notices = ScreenRunner.open(ScreenRunner.intent(NoticeListActivity.class.getName()));
        ListView list = ((PullToRefreshListView) notices.findViewById(R.id.notice_pulltorefreshlayout)).getRefreshableView();
        assertEquals(3, list.getAdapter().getCount());
        // The adapter builds the row directly with no recycled view, so the title can be read
        // without laying out the list.
        TextView title = list.getAdapter().getView(1, null, list).findViewById(R.id.notice_title_content);
        assertEquals("风险提示", title.getText().toString());
    }

    @Test
    public void pullingUpPastTheLastPageSaysThereIsNoMore() throws Exception {
        NoticeListActivity notices = (NoticeListActivity) ScreenRunner.open(ScreenRunner.intent(NoticeListActivity.class.getName()));
        // onPullUpToRefresh is called with null in place of a real pull gesture. The page it asks
        // for adds no rows, so the count stays at three.
        notices.onPullUpToRefresh(null);
        ScreenRunner.settle();
        assertEquals(notices.getString(R.string.data_no_more), ShadowToast.getTextOfLatestToast());
        assertEquals(3, notices.listView.getAdapter().getCount());
    }
}
