/*
 * Adds an invoice title for trader T2002 through the add screen, then edits it. The list screen is
 * reopened after each save, so the assertions read what the list loads anew. The add screen is
 * first submitted empty and must complain about the tax registration number before the fields are
 * filled. The edit is reached from the row's update view and must change the existing row rather
 * than add a new one.
 */
package com.brilaria.yumi.apps.activity.goodsbuysaleactivity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.brilaria.yumi.ScreenRunner;
import com.brilaria.zhiying.yumi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The trader's invoice titles (nothing opens the list: started as the manifest declares it). */
@RunWith(RobolectricTestRunner.class)
public class BillInfoActivityTest {

    @Test
    public void anAddedInvoiceTitleIsListed() throws Exception {
        SpotTrader.signIn("13822220026", "T2002");
        Activity bills = ScreenRunner.open(ScreenRunner.intent(BillInfoActivity.class.getName()));
        Activity add = MyInfoActivityTest.from(bills, R.id.rl_add_bill, AddBillInfoActivity.class);
        add.findViewById(R.id.rl_sure).performClick();
        // With every field empty, the tax registration number is the one whose toast is expected,
        // so it is checked first.
        assertEquals("请填写税务登记号!", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.et_no)).setText("91110000000000002X");
        ((EditText) add.findViewById(R.id.et_name)).setText("Other Trader Co.");
        ((EditText) add.findViewById(R.id.et_phone)).setText("13800000002");
        ((EditText) add.findViewById(R.id.et_address)).setText("北港路2号");
        add.findViewById(R.id.rl_sure).performClick();
        ScreenRunner.settle();
        assertEquals("提交成功!", ShadowToast.getTextOfLatestToast());
        bills = ScreenRunner.open(ScreenRunner.intent(BillInfoActivity.class.getName()));
        ListView list = AddressInfoActivityTest.rows(bills);
        // The row count is kept for the comparison after the edit.
        int count = list.getAdapter().getCount();
        // Row 0 is taken as the title just added, so the list is expected to show the new entry
        // first.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Other Trader Co.", MyInfoActivityTest.text(row, R.id.tv_name));
        // The edit uses the same AddBillInfoActivity, opened from the row's tv_update view instead
        // of the add button.
        Activity edit = MyInfoActivityTest.from(bills, row.findViewById(R.id.tv_update), AddBillInfoActivity.class);
        ((EditText) edit.findViewById(R.id.et_name)).setText("Other Trader Ltd.");
        edit.findViewById(R.id.rl_sure).performClick();
        ScreenRunner.settle();
        list = AddressInfoActivityTest.rows(ScreenRunner.open(ScreenRunner.intent(BillInfoActivity.class.getName())));
        assertEquals(count, list.getAdapter().getCount()); // changed in place, not added again
        assertEquals("Other Trader Ltd.", MyInfoActivityTest.text(list.getAdapter().getView(0, null, list), R.id.tv_name));
    }
}
