/*
 * Walks from a contract's detail screen into its waybill list, and from the one listed waybill
 * into the picture viewer. It checks the list title, the row count, the file name the viewer is
 * handed and the viewer's first position label.
 */
package com.brilaria.yumi.apps.activity.goodsbuysaleactivity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.brilaria.zhiying.yumi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A contract's waybills, opened from its details; a waybill opens in the picture viewer. */
@RunWith(RobolectricTestRunner.class)
public class WaterwayActivityTest {

    @Test
    public void listsTheWaybillsAndOpensOne() throws Exception {
        Activity waybills = MyInfoActivityTest.from(ContractDetailActivityTest.detail("T1001"), R.id.ll_water_way, WaterwayActivity.class);
        assertEquals("水路运单", MyInfoActivityTest.text(waybills, R.id.tv_title));
        ListView rows = waybills.findViewById(R.id.lv_listview);
        assertEquals(1, rows.getAdapter().getCount());
        // The adapter builds the first row directly, with no convert view, so its picture can be
        // tapped without laying the list out.
        View row = rows.getAdapter().getView(0, null, rows);
        Activity detail = MyInfoActivityTest.from(waybills, row.findViewById(R.id.iv_water_pic), WaterwayDetaliActivity.class);
        assertEquals("水路运单-1.jpg", detail.getIntent().getStringExtra("name"));
        assertEquals("1", MyInfoActivityTest.text(detail, R.id.leftposition));
    }
}
