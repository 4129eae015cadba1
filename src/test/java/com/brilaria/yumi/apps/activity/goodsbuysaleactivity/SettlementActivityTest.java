package com.brilaria.yumi.apps.activity.goodsbuysaleactivity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.brilaria.zhiying.yumi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A contract's settlement sheets, opened from its details, one row a batch, and the viewer of a sheet. */
@RunWith(RobolectricTestRunner.class)
public class SettlementActivityTest {

    @Test
    public void listsTheSettlementSheetsOfTheContract() throws Exception {
        Activity settlement = MyInfoActivityTest.from(ContractDetailActivityTest.detail("T1001"), R.id.ll_settlement, SettlementActivity.class);
        ListView rows = settlement.findViewById(R.id.lv_listview);
        assertEquals(1, rows.getAdapter().getCount());
        View row = rows.getAdapter().getView(0, null, rows); // the batch's signed picture and its document
        assertEquals("结算单-1.docx", MyInfoActivityTest.text(row, R.id.tv_word));
        Activity picture = MyInfoActivityTest.from(settlement, row.findViewById(R.id.iv_pic), LookSettlementWordActivity.class);
        assertEquals("m1", picture.getIntent().getStringArrayListExtra("list").get(0));
        assertEquals("1", MyInfoActivityTest.text(picture, R.id.zong));
    }
}
