/*
 * Robolectric test of the province, city and area picker opened from SourcePublishActivity's start
 * and end rows. It checks what the row shows after confirming at different depths: a province
 * alone, a city reached again after going back to the city list, and a pick discarded by closing
 * the dialog. Each list is laid out with laidOut before its rows are clicked, and open settles
 * before reading the dialog.
 */
package com.brilaria.yumi.apps.activity.logisticsactivity;

import static com.brilaria.yumi.apps.activity.spotassistant.GoodsPublishActivityTest.laidOut;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.brilaria.yumi.ScreenRunner;
import com.brilaria.yumi.apps.SignedInUser;
import com.brilaria.zhiying.yumi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ProvinceCityAreaPickerDialogTest {

    @Test
    public void aPlaceMayStopAtItsProvinceOrCityAndClosingKeepsThePickedOne() throws Exception {
        SignedInUser.signIn("13900000041");
        Activity publish = ScreenRunner.open(ScreenRunner.intent(SourcePublishActivity.class.getName()));
        Dialog picker = open(publish, R.id.ll_start_position);
        // Confirming straight after a province, with no city or area, sets the row to the province
        // name alone.
        laidOut(picker.findViewById(R.id.rv_province)).findViewHolderForAdapterPosition(0).itemView.performClick();
        picker.findViewById(R.id.tv_sure).performClick();
        assertEquals("吉林", ((TextView) publish.findViewById(R.id.tv_start_position)).getText().toString());

        picker = open(publish, R.id.ll_end_position);
        laidOut(picker.findViewById(R.id.rv_province)).findViewHolderForAdapterPosition(1).itemView.performClick();
        laidOut(picker.findViewById(R.id.rv_city)).findViewHolderForAdapterPosition(0).itemView.performClick();
        // tv_city returns from the area list to the city list; clicking the same city again must
        // not add its areas twice, so the area list still holds two entries.
        picker.findViewById(R.id.tv_city).performClick(); // back to the cities, and the same city again
        laidOut(picker.findViewById(R.id.rv_city)).findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(2, laidOut(picker.findViewById(R.id.rv_area)).getAdapter().getItemCount());
        picker.findViewById(R.id.tv_sure).performClick();
        // Confirming with a city but no area joins province and city with no separator.
        assertEquals("辽宁大连", ((TextView) publish.findViewById(R.id.tv_end_position)).getText().toString());

        picker = open(publish, R.id.ll_start_position);
        laidOut(picker.findViewById(R.id.rv_province)).findViewHolderForAdapterPosition(1).itemView.performClick();
        // Closing with img_close after choosing a different province leaves the start row with its
        // earlier value.
        picker.findViewById(R.id.img_close).performClick();
        assertEquals("吉林", ((TextView) publish.findViewById(R.id.tv_start_position)).getText().toString());
    }

    /**
     * Clicks the row, settles so the picker dialog is shown with its data, and returns it as the
     * latest dialog.
     */
    private static Dialog open(Activity publish, int row) throws Exception {
        publish.findViewById(row).performClick();
        ScreenRunner.settle();
        return ShadowDialog.getLatestDialog();
    }
}
