/*
 * Opens a financing contract's document from the contract detail and waits for SuperFileView2 to
 * report the downloaded file's size. The second test first creates an empty file where the
 * download is cached, at external storage under "yumibao/" with the hashed address as its name. It
 * then runs the first test, which expects the full size, so the document has to be downloaded
 * again and not shown from the empty file.
 */
package com.brilaria.yumi.apps.activity.financingBusiness;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Environment;
import android.view.View;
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
public class ContractDetailActivityTest {

    @Test
    public void contractDocumentOpensFromTheContractAndIsDownloaded() throws Exception {
        SupervisortListActivityTest.staff("8004", "0");
        Activity contract = SupervisortListActivityTest.detail();
        contract.findViewById(R.id.ll_contract_detail).performClick();
        Activity document = ScreenRunner.open(shadowOf(contract).getNextStartedActivity());
        SuperFileView2 view = document.findViewById(R.id.mSuperFileView);
        assertEquals(View.VISIBLE, view.getVisibility());
        // The download finishes asynchronously. This settles up to 30 times until the first
        // child's text shows the size label.
        for (int i = 0; i < 30 && !((TextView) view.getChildAt(0)).getText().toString().contains("大小"); i++) {
            ScreenRunner.settle();
        }
        String shown = ((TextView) view.getChildAt(0)).getText().toString();
        // The shown text is the assertion message, so a failure prints what the view displayed.
        assertTrue(shown, shown.contains("大小: 594 字节"));
    }

    @Test
    public void anEmptyFileLeftByAnEarlierDownloadIsDownloadedAgain() throws Exception {
        // The cached file's name is AndroidHelper.hashKey of the document address plus ".pdf", in
        // the "yumibao" folder.
        File left = new File(Environment.getExternalStorageDirectory(), "yumibao/" + AndroidHelper.hashKey("http://files.example:8085/gridfs/7801.pdf") + ".pdf");
        left.getParentFile().mkdirs();
        // createNewFile must return true, so the empty file is new and really zero bytes.
        assertTrue(left.createNewFile());
        contractDocumentOpensFromTheContractAndIsDownloaded();
    }
}
