/*
 * Checks WarehouseListActivity for two warehouse types. For type 5 the differences button is
 * visible, and its dialog loads that type's delivery notes into a WebView; type 6 lists only its
 * own warehouses and notes. The dialog's HTML is read from the WebView shadow's last
 * loadDataWithBaseURL call, since no URL is loaded there.
 */
package com.brilaria.yumi.apps.activity.homeactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.brilaria.yumi.ScreenRunner;
import com.brilaria.zhiying.yumi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class WarehouseListActivityTest {

    @Test
    public void theDifferencesButtonShowsTheTypesDeliveryDifferences() throws Exception {
        // as WarehouseTypeImageListAdapter opens a warehouse type from the home tab
        Activity warehouses = ScreenRunner.open(ScreenRunner.intent(WarehouseListActivity.class.getName())
                .putExtra("warehouseTypeId", 5));
        View differences = warehouses.findViewById(R.id.tv_wh_dif);
        assertEquals(View.VISIBLE, differences.getVisibility());

        differences.performClick();
        // Settling lets the differences data arrive and the dialog show before getLatestDialog is
        // read.
        ScreenRunner.settle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("差异提示", ((TextView) dialog.findViewById(R.id.tv_pay_type_title)).getText().toString());
        String page = shadowOf((WebView) dialog.findViewById(R.id.web_view)).getLastLoadDataWithBaseURL().data;
        assertTrue(page, page.contains("北方仓库交割贴水20。"));
        dialog.findViewById(R.id.tv_sure).performClick();
        // Tapping the confirm button must close the dialog.
        assertFalse(dialog.isShowing());
    }

    @Test
    public void anotherTypeListsItsOwnWarehousesAndDifferences() throws Exception {
        Activity warehouses = ScreenRunner.open(ScreenRunner.intent(WarehouseListActivity.class.getName())
                .putExtra("warehouseTypeId", 6));
        String screen = ScreenRunner.dump(warehouses);
        // A warehouse of another type is checked for absence too, so a list that mixed types would
        // fail.
        assertTrue(screen, screen.contains("\"青岛港库\"") && !screen.contains("大连北库"));
        warehouses.findViewById(R.id.tv_wh_dif).performClick();
        ScreenRunner.settle();
        String page = shadowOf((WebView) ShadowDialog.getLatestDialog().findViewById(R.id.web_view)).getLastLoadDataWithBaseURL().data;
        assertTrue(page, page.contains("港口仓库按基准价平价交割"));
    }
}
