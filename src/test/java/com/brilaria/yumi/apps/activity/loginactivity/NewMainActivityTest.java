/*
 * Robolectric test of the unread-notice dialog in NewMainActivity. A user is signed in and a
 * trader id stored, then the activity is opened with the notice's extras. The test checks the
 * dialog's title and content, confirms it, and then opens a fresh NoticeActivity to see that
 * notice "n2" is listed as read, so the read state has to survive from the confirm click into the
 * notice list.
 */
package com.brilaria.yumi.apps.activity.loginactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brilaria.yumi.ScreenRunner;
import com.brilaria.yumi.apps.SignedInUser;
import com.brilaria.yumi.apps.activity.spottradeactivity.NoticeActivity;
import com.brilaria.yumi.apps.adapter.NoticeAdapter;
import com.brilaria.yumi.apps.utils.SharedPreferencesUtil;
import com.brilaria.zhiying.yumi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;


@RunWith(RobolectricTestRunner.class)
public class NewMainActivityTest {

    @Test
    public void anUnreadNoticeIsShownAndMarkedReadWhenConfirmed() throws Exception {
        SignedInUser.signIn("13811110004");
        // The trader id is written to shared preferences before the activity is opened, so it is
        // in place for anything the activity reads while it is being created.
        SharedPreferencesUtil.getinstance(RuntimeEnvironment.getApplication()).setString(SharedPreferencesUtil.TRADER_ID, "T1601");
        // as AccountBind opens it when the bound account has an unread notice
        ScreenRunner.open(ScreenRunner.intent(NewMainActivity.class.getName()).putExtra("num", "1")
                .putExtra("title", "Delivery notice").putExtra("content", "Deliveries close on the 20th.")
                .putExtra("id", "n2").putExtra("no", "1"));
        Dialog notice = ShadowDialog.getLatestDialog();
        assertEquals("Delivery notice", ((TextView) notice.findViewById(R.id.tv_pay_type_title)).getText().toString());
        assertEquals("Deliveries close on the 20th.", ((TextView) notice.findViewById(R.id.tv_content)).getText().toString());

        // Settling after the confirm click lets the mark-read work finish before the dialog state
        // is checked and NoticeActivity is opened.
        notice.findViewById(R.id.btn_sure).performClick();
        ScreenRunner.settle();
        assertFalse(notice.isShowing());
        android.app.Activity notices = ScreenRunner.open(ScreenRunner.intent(NoticeActivity.class.getName()));
        // Checks the adapter's data list rather than its row views, so no layout pass is needed; a
        // row counts only if its id is "n2" and getIsRead() returns 1.
        assertTrue(((NoticeAdapter) ((RecyclerView) notices.findViewById(R.id.notice_recyclerview)).getAdapter())
                .getGoodsList().stream().anyMatch(row -> "n2".equals(row.getId()) && row.getIsRead() == 1));
    }
}
