/*
 * Opens the supervision picture detail directly from an intent while signed in as a mobile user.
 * It checks that the screen shows the note, and that for a jpg file type the nine-grid of pictures
 * is shown in place of the video area. Delete must toast success and finish the screen.
 */
package com.brilaria.yumi.apps.activity.financingBusiness;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.brilaria.yumi.ScreenRunner;
import com.brilaria.yumi.apps.SignedInUser;
import com.brilaria.zhiying.yumi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WareSuperDetailActivityTest {

    @Test
    public void supervisionPictureShowsItsNoteAndIsDeleted() throws Exception {
        SignedInUser.signIn("13900001533");
        // nothing in the program opens this screen: it starts from the manifest with the extras it reads
        Activity detail = ScreenRunner.open(ScreenRunner.intent(WareSuperDetailActivity.class.getName())
                .putExtra("id", "7703").putExtra("mongoId", "m7703,m7704").putExtra("fileType", "jpg")
                .putExtra("note", "库存正常").putExtra("createDate", "1712620800000"));
        // The extras give a jpg file type and two comma-separated mongo ids; the test expects the
        // nine-grid visible and the video block gone for them.
        assertEquals("库存正常", ((TextView) detail.findViewById(R.id.tv_note)).getText().toString());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.layout_nine_grid).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.rl_video).getVisibility());
        // Delete here needs no confirm dialog, unlike the list's delete in
        // WarehouseSupervisionActivityTest; after settling, the screen must be finishing.
        detail.findViewById(R.id.tv_delete).performClick();
        ScreenRunner.settle();
        assertEquals("删除成功！", ShadowToast.getTextOfLatestToast());
        assertTrue(detail.isFinishing());
    }
}
