/*
 * Checks how trade notices are marked read. A notice opened from the list and confirmed in its
 * dialog comes back with isRead 1, and the unread count on the spot trade screen drops. Notices
 * read by one trader leave another trader's notices and count untouched. Rows are measured and
 * laid out by hand so their child views exist before they are clicked.
 */
package com.brilaria.yumi.apps.activity.spottradeactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brilaria.yumi.ScreenRunner;
import com.brilaria.yumi.apps.adapter.NoticeAdapter;
import com.brilaria.yumi.apps.bean.TradeNoticeBean;
import com.brilaria.zhiying.yumi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The trade notices of the spot trade screen: a notice read through its dialog comes back read. */
@RunWith(RobolectricTestRunner.class)
public class NoticeActivityTest {

    @Test
    public void aNoticeReadInItsDialogIsListedAsRead() throws Exception {
        Activity main = SpotTradeScreen.open("13900001414", "T1414");
        Activity notices = SpotTradeScreen.next(main, R.id.tv_notice);

        RecyclerView rows = notices.findViewById(R.id.notice_recyclerview);
        // Without measure and layout, the RecyclerView has no child views and getChildAt(0)
        // returns null.
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 2000);
        assertEquals("交易时间", ((TextView) rows.getChildAt(0).findViewById(R.id.notice_title)).getText().toString());
        rows.getChildAt(0).findViewById(R.id.ll_notice_item).performClick();
        // Confirming in the notice's dialog is the step that marks it read. The settle that
        // follows comes before the list is reopened.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure).performClick();
        ScreenRunner.settle();

        notices = ScreenRunner.open(ScreenRunner.intent(NoticeActivity.class.getName()));
        // The read flag is checked on the adapter's data of a newly opened list, not on the row
        // views.
        TradeNoticeBean.DataBean.ContentBean first = ((NoticeAdapter) ((RecyclerView) notices.findViewById(R.id.notice_recyclerview)).getAdapter()).getGoodsList().get(0);
        assertEquals(1, first.getIsRead());
    }

    @Test
    public void anotherTradersNoticesStayUnread() throws Exception {
        SpotTradeScreen.open("13900001421", "T1421");
        RecyclerView rows = ScreenRunner.open(ScreenRunner.intent(NoticeActivity.class.getName())).findViewById(R.id.notice_recyclerview);
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 2000);
        rows.getChildAt(0).findViewById(R.id.ll_notice_item).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure).performClick();
        ScreenRunner.settle();
        // T1421 had one notice read here, so its screen's unread count is 1.
        assertEquals("1", unread(ScreenRunner.open(ScreenRunner.intent(SpotTradeMainActivity.class.getName()))));

        Activity main = SpotTradeScreen.open("13900001420", "T1420");
        // T1420 still shows 2 unread, and every one of its notices has isRead 0.
        assertEquals("2", unread(main));
        Activity notices = SpotTradeScreen.next(main, R.id.tv_notice);
        assertTrue(((NoticeAdapter) ((RecyclerView) notices.findViewById(R.id.notice_recyclerview)).getAdapter()).getGoodsList()
                .stream().allMatch(row -> row.getIsRead() == 0));
    }

    /**
     * The unread count is read as text from iv_show_hide.
     */
    private static String unread(Activity main) {
        return ((TextView) main.findViewById(R.id.iv_show_hide)).getText().toString();
    }
}
