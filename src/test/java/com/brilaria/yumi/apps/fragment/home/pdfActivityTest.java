/*
 * A Robolectric test that opens PushNewsDetailActivity with the extras of a pushed review and
 * checks that the screen dump holds the report's title and that tv_show is visible. Tapping
 * tv_show must start pdfActivity carrying the report's pdf_url. That viewer's back button must
 * then finish it.
 */
package com.brilaria.yumi.apps.fragment.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.brilaria.yumi.ScreenRunner;
import com.brilaria.yumi.apps.activity.homeactivity.PushNewsDetailActivity;
import com.brilaria.zhiying.yumi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class pdfActivityTest {

    @Test
    public void aPushedReportWithoutTextOffersItsPdf() throws Exception {
        // as MainActivity opens a pushed review
        Activity detail = ScreenRunner.open(ScreenRunner.intent(PushNewsDetailActivity.class.getName())
                .putExtra("info_type", "evaluate").putExtra("info_id", "r1"));
        String screen = ScreenRunner.dump(detail);
        // The dump is passed as the failure message, so a mismatch prints the whole screen.
        assertTrue(screen, screen.contains("\"月度供需平衡表\""));
        View show = detail.findViewById(R.id.tv_show);
        assertEquals(View.VISIBLE, show.getVisibility());

        show.performClick();
        Intent pdf = shadowOf(detail).getNextStartedActivity();
        // The tap only starts the intent, which is read from the shadow before being launched
        // below.
        assertEquals(pdfActivity.class.getName(), pdf.getComponent().getClassName());
        assertEquals("f1", pdf.getStringExtra("pdf_url"));
        Activity viewer = ScreenRunner.open(pdf);
        viewer.findViewById(R.id.pdf_back).performClick();
        // isFinishing turns true once finish has been called, which is how the back tap is seen
        // here.
        assertTrue(viewer.isFinishing());
    }
}
