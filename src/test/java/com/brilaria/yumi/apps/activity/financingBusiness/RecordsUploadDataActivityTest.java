/*
 * Walks a staff user through adding and removing a document picture on a financing contract. From
 * the first contract's detail it opens the upload screen and checks that submit is refused, first
 * without a type and then without a picture. It picks the second type from the popup list, feeds
 * picked media straight into the screen's picture selector callback, and submits. The uploaded
 * list then holds one row named by the type; deleting that row through its confirm dialog empties
 * the list again.
 */
package com.brilaria.yumi.apps.activity.financingBusiness;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brilaria.yumi.ScreenRunner;
import com.brilaria.zhiying.yumi.R;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class RecordsUploadDataActivityTest {

    @Test
    public void staffUploadsAPictureOfAContractDocumentAndDeletesIt() throws Exception {
        SupervisortListActivityTest.staff("8001", "1");
        Activity contract = SupervisortListActivityTest.detail();
        contract.findViewById(R.id.tv_load_data).performClick();
        RecordsUploadDataActivity upload = (RecordsUploadDataActivity) ScreenRunner.open(shadowOf(contract).getNextStartedActivity());
        RecyclerView uploaded = upload.findViewById(R.id.rl_recyclerview);
        // The uploaded list starts empty for this contract, so the later count of 1 comes from
        // this test's own upload.
        assertEquals(0, uploaded.getAdapter().getItemCount());
        upload.findViewById(R.id.tv_submit).performClick();
        assertEquals("请选择手续类型", ShadowToast.getTextOfLatestToast());

        // The type selector is clicked after laidOut, and the list that opens is read as the
        // content of the application's latest popup window.
        LoanRecordsDetailActivityTest.laidOut(upload.findViewById(R.id.ll_select_type)).performClick();
        ListView types = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Position 1 is the second type, which the label then shows as 放款凭证.
        types.performItemClick(null, 1, 1);
        assertEquals("放款凭证", LoanRecordsDetailActivityTest.text(upload, R.id.tv_type_name));
        upload.findViewById(R.id.tv_submit).performClick();
        assertEquals("请添加手续图片", ShadowToast.getTextOfLatestToast());

        ArrayList<LocalMedia> picked = ScreenRunner.picked("receipt");
        // The selector's result listener is called directly with the picked media instead of
        // launching a picker, so the submit that follows has a picture to send.
        upload.getPictureSelectorResultCallBackListener().onResult(picked);
        upload.findViewById(R.id.tv_submit).performClick();
        ScreenRunner.settle();
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, uploaded.getAdapter().getItemCount());
        assertEquals("放款凭证", ((TextView) LoanRecordsDetailActivityTest.laidOut(uploaded).findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.tv_name)).getText().toString());

        // laidOut is applied again so the view holder at position 0 exists before its delete
        // control is clicked; the confirm dialog's sure button then carries out the delete.
        LoanRecordsDetailActivityTest.laidOut(uploaded).findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.tv_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure).performClick();
        ScreenRunner.settle();
        assertEquals("删除成功！", ShadowToast.getTextOfLatestToast());
        assertEquals(0, uploaded.getAdapter().getItemCount());
    }
}
