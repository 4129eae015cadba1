/*
 * Checks the supervision picture list of the first loan and holds the pictures helper used by
 * UploadRegulatoryPicActivityTest. pictures opens the loan, overwrites the stored user type and
 * taps the loan's picture entry. With type 2, uploading is refused with a no-permission toast. The
 * single day group shows 王监管 with a 库存正常 note, and deleting that picture after confirming empties
 * the list.
 */
package com.brilaria.yumi.apps.activity.financingBusiness;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.brilaria.yumi.ScreenRunner;
import com.brilaria.yumi.apps.utils.SharedPreferencesUtil;
import com.brilaria.zhiying.yumi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WarehouseSupervisionActivityTest {

    @Test
    public void supervisionPicturesOfALoanShowAndOneIsDeleted() throws Exception {
        Activity pictures = pictures("2");
        pictures.findViewById(R.id.tv_load_pic).performClick();
        // Type 2 is refused upload here, while type 1 in UploadRegulatoryPicActivityTest reaches
        // the upload screen.
        assertEquals("暂无权限!!!", ShadowToast.getTextOfLatestToast());

        ExpandableListView days = pictures.findViewById(R.id.ware_expend_list);
        assertEquals(1, days.getExpandableListAdapter().getGroupCount());
        assertEquals("王监管", ((TextView) days.getExpandableListAdapter().getGroupView(0, true, null, days)
                .findViewById(R.id.tv_name)).getText().toString());
        // The child row is built from the adapter, its delete is clicked, and the latest dialog's
        // sure button confirms it.
        android.view.View row = days.getExpandableListAdapter().getChildView(0, 0, true, null, days);
        assertEquals("库存正常", ((TextView) row.findViewById(R.id.tv_note)).getText().toString());
        row.findViewById(R.id.tv_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure).performClick();
        ScreenRunner.settle();
        assertEquals("删除成功！", ShadowToast.getTextOfLatestToast());
        // Deleting the only picture also removes its day group, leaving 0 groups.
        assertEquals(0, days.getExpandableListAdapter().getGroupCount());
    }

    /** The supervision pictures of the first loan, opened from the loan by a user of type userType. */
    static Activity pictures(String userType) throws Exception {
        Activity loan = LoanRecordsDetailActivityTest.loan();
        // USERTYPE is set after the loan opens but before the picture entry is tapped, so the
        // given type is already in place when the pictures screen starts.
        SharedPreferencesUtil.getinstance(RuntimeEnvironment.getApplication()).setString(SharedPreferencesUtil.USERTYPE, userType);
        loan.findViewById(R.id.tv_load_pic).performClick();
        return ScreenRunner.open(shadowOf(loan).getNextStartedActivity());
    }
}
