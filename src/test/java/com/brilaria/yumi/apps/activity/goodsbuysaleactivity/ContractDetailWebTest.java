/*
 * Opens the text screen of T1001's first contract from its details, opens the screen's menu popup
 * and taps its first agreement row. It then checks that the file screen this starts carries the
 * agreement's title and lists its PDF. Storage write permission is granted on the application
 * shadow before any screen opens.
 */
package com.brilaria.yumi.apps.activity.goodsbuysaleactivity;

import static org.junit.Assert.assertEquals;

import android.Manifest;
import android.app.Activity;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.brilaria.zhiying.yumi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** The contract's text, opened from its details; its menu lists the added agreements and opens their files. */
@RunWith(RobolectricTestRunner.class)
public class ContractDetailWebTest {

    @Test
    public void anAddedAgreementOpensItsFiles() throws Exception {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // ContractDetailActivityTest.detail signs in T1001 and opens HT2024001's details, whose
        // ll_contract_detail entry starts ContractDetailWeb.
        Activity web = MyInfoActivityTest.from(ContractDetailActivityTest.detail("T1001"), R.id.ll_contract_detail, ContractDetailWeb.class);
        web.findViewById(R.id.tv_menu).performClick();
        RecyclerView menu = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.list);
        // The menu is a RecyclerView inside a popup, so GoodsDetailsActivityTest.row lays it out
        // first to get row 0's tap target.
        Activity files = MyInfoActivityTest.from(web, GoodsDetailsActivityTest.row(menu, 0), FileListLookActivity.class);
        assertEquals("延期合同", MyInfoActivityTest.text(files, R.id.tv_title));
        ListView list = files.findViewById(R.id.lv_file);
        // The adapter's item 0 is compared by its toString() form, which here is the file name
        // with its extension.
        assertEquals("延期合同.pdf", list.getAdapter().getItem(0).toString());
    }
}
