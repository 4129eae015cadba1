/*
 * Uploads a supervision picture as a user of type 1 and checks that the picture list picks it up.
 * The list is reached through WarehouseSupervisionActivityTest.pictures and starts with one day
 * group. The upload screen takes type 0 from its popup, a note, and picked media passed straight
 * to its selector callback, and it finishes after a successful submit. Resuming the list then
 * brings it to two groups, one of which names 李市场 as the uploader.
 */
package com.brilaria.yumi.apps.activity.financingBusiness;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.brilaria.yumi.ScreenRunner;
import com.brilaria.zhiying.yumi.R;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UploadRegulatoryPicActivityTest {

    @Test
    public void staffUploadsASupervisionPictureAndTheListShowsIt() throws Exception {
        Activity pictures = WarehouseSupervisionActivityTest.pictures("1");
        ExpandableListView days = pictures.findViewById(R.id.ware_expend_list);
        // There is one group before the upload, so a second group after resuming comes from this
        // upload.
        assertEquals(1, days.getExpandableListAdapter().getGroupCount());
        pictures.findViewById(R.id.tv_load_pic).performClick();
        UploadRegulatoryPicActivity upload = (UploadRegulatoryPicActivity) ScreenRunner.open(shadowOf(pictures).getNextStartedActivity());

        LoanRecordsDetailActivityTest.laidOut(upload.findViewById(R.id.ll_select_type)).performClick();
        ListView types = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Position 0 of the popup list is the stock picture type, shown as 库存照片.
        types.performItemClick(null, 0, 0);
        assertEquals("库存照片", LoanRecordsDetailActivityTest.text(upload, R.id.tv_type_name));
        ((EditText) upload.findViewById(R.id.et_bz)).setText("新到一批");

        ArrayList<LocalMedia> picked = ScreenRunner.picked("stock");
        upload.getPictureSelectorResultCallBackListener().onResult(picked);
        upload.findViewById(R.id.tv_submit).performClick();
        ScreenRunner.settle();
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        // A successful submit finishes the upload screen, so the list has to be resumed by hand to
        // see the result.
        assertTrue(upload.isFinishing());

        new android.app.Instrumentation().callActivityOnResume(pictures); // back on the list, which reloads after an upload
        ScreenRunner.settle();
        assertEquals(2, days.getExpandableListAdapter().getGroupCount());
        // The uploader is searched for across both groups instead of at a fixed position, so the
        // test does not depend on which day is listed first.
        List<String> uploaders = new ArrayList<>();
        for (int day = 0; day < 2; day++) {
            uploaders.add(((TextView) days.getExpandableListAdapter().getGroupView(day, true, null, days).findViewById(R.id.tv_name)).getText().toString());
        }
        assertTrue(uploaders.toString(), uploaders.contains("李市场"));
    }
}
