/*
 * Checks that a free report's attachment is downloaded and opened in the PDF viewer. The test
 * gives the device an external storage directory and the file-management permission, opens the
 * report with the extras a report list passes, and taps the attachment. It then checks that the
 * viewer is started with a file named after the attachment, and that the viewer's back button
 * finishes it.
 */
package com.brilaria.yumi.apps.activity.homeactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.brilaria.yumi.ScreenRunner;
import com.brilaria.yumi.apps.utils.SharedPreferencesUtil;
import com.brilaria.zhiying.yumi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PDFViewerActivityTest {

    @Test
    public void aReportsAttachmentIsDownloadedAndOpensInTheViewer() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SharedPreferencesUtil.getinstance(app).clearAll();
        // a device whose user let the app manage its files
        ShadowEnvironment.addExternalDir("sdcard");
        shadowOf(app).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        // as vipListAdapter opens a free report
        Activity report = ScreenRunner.open(ScreenRunner.intent(VipListDetailActivity.class.getName())
                .putExtra("classid", "2").putExtra("parentid", "0").putExtra("id", "201").putExtra("vip", "0"));
        TextView attachment = report.findViewById(R.id.tv_pdf01);
        assertEquals("每周供需平衡表.pdf", attachment.getText().toString());

        attachment.performClick();
        // Settling lets the download finish before the started viewer is read.
        ScreenRunner.settle();
        Intent viewer = shadowOf(report).getNextStartedActivity();
        assertEquals(PDFViewerActivity.class.getName(), viewer.getComponent().getClassName());
        // The viewer's data ends with the attachment's name, so the file is saved under that name.
        assertTrue(viewer.getData().toString(), viewer.getData().getLastPathSegment().endsWith("每周供需平衡表.pdf"));
        Activity pdf = ScreenRunner.open(viewer);
        pdf.findViewById(R.id.pdf_back).performClick();
        assertTrue(pdf.isFinishing());
    }
}
