/*
 * Opens trader T1001's shipping notices from the contract details and checks that the single batch
 * shows its document link. It then follows the link into LookWordFileActivity, whose intent
 * carries the document's name and whose name field offers to replace the Word file.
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

/** A contract's shipping notices (delivery at the warehouse), opened from its details; a batch's document opens. */
@RunWith(RobolectricTestRunner.class)
public class ShippingNoticeActivityTest {

    @Test
    public void aNoticesDocumentOpensForReplacement() throws Exception {
        Activity notices = MyInfoActivityTest.from(ContractDetailActivityTest.detail("T1001"), R.id.ll_shipping_notice, ShippingNoticeActivity.class);
        ListView rows = notices.findViewById(R.id.lv_listview);
        assertEquals(1, rows.getAdapter().getCount());
        // The row is built with getView rather than taken from the screen, so it reflects the
        // adapter's data for batch 0 without any scrolling or layout.
        View row = rows.getAdapter().getView(0, null, rows);
        assertEquals(View.VISIBLE, row.findViewById(R.id.ll_show_ship_word).getVisibility());
        Activity word = MyInfoActivityTest.from(notices, row.findViewById(R.id.ll_show_ship_word), LookWordFileActivity.class);
        assertEquals("装船通知单-1.docx", word.getIntent().getStringExtra("name"));
        assertEquals("更换word", MyInfoActivityTest.text(word, R.id.tv_name));
    }
}
