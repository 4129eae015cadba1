/*
 * Grants write-storage permission first, then opens the quality reports from trader T1001's
 * contract details and checks the screen title and the one listed file.
 */
package com.brilaria.yumi.apps.activity.goodsbuysaleactivity;

import static org.junit.Assert.assertEquals;

import android.Manifest;
import android.app.Activity;
import android.widget.ListView;

import com.brilaria.zhiying.yumi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** A contract's quality reports, opened from its details once files may be written. */
@RunWith(RobolectricTestRunner.class)
public class QualityReportActivityTest {

    @Test
    public void listsTheContractsQualityReports() throws Exception {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity report = MyInfoActivityTest.from(ContractDetailActivityTest.detail("T1001"), R.id.ll_report, QualityReportActivity.class);
        assertEquals("质检报告", MyInfoActivityTest.text(report, R.id.tv_title));
        ListView files = report.findViewById(R.id.lv_file);
        assertEquals(1, files.getAdapter().getCount());
        // The item's toString is compared, so the adapter's items must print as the file name for
        // this to pass.
        assertEquals("质检报告.pdf", files.getAdapter().getItem(0).toString());
    }
}
