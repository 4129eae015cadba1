/*
 * Checks that a release notice carrying a document is downloaded and described in a
 * SuperFileView2. Both tests reach the screen through lookAtTheDocumentNotice, which opens the
 * first loan's notice list and taps look on the second child of the first group. The second test
 * first leaves an empty file at the storage path and expects the document to be fetched again.
 * assertShowsTheDownloadedFile settles repeatedly until the view's first child text mentions a
 * size, then checks that size.
 */
package com.brilaria.yumi.apps.activity.financingBusiness;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.brilaria.yumi.ScreenRunner;
import com.brilaria.yumi.apps.activity.webActivity.SuperFileView2;
import com.brilaria.yumi.apps.utils.AndroidHelper;
import com.brilaria.zhiying.yumi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class ReleaseNoticeActivityTest {

    @Test
    public void releaseNoticeDocumentIsDownloadedAndShown() throws Exception {
        Activity notice = ScreenRunner.open(lookAtTheDocumentNotice());
        SuperFileView2 view = notice.findViewById(R.id.down_super_view);
        assertEquals(View.VISIBLE, view.getVisibility());
        assertShowsTheDownloadedFile(view);
    }

    @Test
    public void anEmptyFileLeftByAnEarlierDownloadIsDownloadedAgain() throws Exception {
        Intent look = lookAtTheDocumentNotice();
        // The URL is rebuilt from the intent's id extra so that the empty file is placed under
        // yumibao in external storage, named by AndroidHelper.hashKey of the URL plus the URL's
        // extension taken from its last dot.
        String url = "http://docs.example:8088/gridfs/" + look.getStringExtra("id");
        File left = new File(Environment.getExternalStorageDirectory(), "yumibao/" + AndroidHelper.hashKey(url) + url.substring(url.lastIndexOf('.')));
        left.getParentFile().mkdirs();
        // createNewFile must return true, so the file is newly made and zero bytes long when the
        // screen opens.
        assertTrue(left.createNewFile());
        SuperFileView2 view = ScreenRunner.open(look).findViewById(R.id.down_super_view);
        assertShowsTheDownloadedFile(view);
    }

    /** Opens the loan's release notices and taps "look" on the document one; returns the screen it starts. */
    private static Intent lookAtTheDocumentNotice() throws Exception {
        Activity loan = LoanRecordsDetailActivityTest.loan();
        loan.findViewById(R.id.ll_release_notice).performClick();
        Activity notices = ScreenRunner.open(shadowOf(loan).getNextStartedActivity());
        ExpandableListView list = notices.findViewById(R.id.release_expend_list);
        // Child 1 of group 0 is the document notice; its look control starts the screen, and the
        // intent is returned unopened so a test can stage files first.
        list.getExpandableListAdapter().getChildView(0, 1, true, null, list).findViewById(R.id.ll_look).performClick();
        return shadowOf(notices).getNextStartedActivity();
    }

    /** Lets the download finish and checks that the document view tells the downloaded file's size. */
    private static void assertShowsTheDownloadedFile(SuperFileView2 view) throws Exception {
        // Settles at most 30 times and stops early once the first child's text contains 大小; if it
        // never does, the assertion below fails with the shown text as its message.
        for (int i = 0; i < 30 && !((TextView) view.getChildAt(0)).getText().toString().contains("大小"); i++) {
            ScreenRunner.settle();
        }
        String shown = ((TextView) view.getChildAt(0)).getText().toString();
        assertTrue(shown, shown.contains("大小: 594 字节"));
    }
}
