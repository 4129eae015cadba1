/*
 * Tests the outbound authorizations of trader T3003's contract. The delete test walks from the
 * goods screen through the my-info page and contracts to the contract details. There it checks
 * that one authorization is listed, shows the add panel and deletes the row. Deleting changes the
 * goods-files collection, so the test runs between SpotTrader.keep and the restore it returns, and
 * later tests see the original rows. The template test grants write-storage permission, asks for
 * the template, polls until the saved file is non-empty, and then checks that it is RTF containing
 * the expected words.
 */
package com.brilaria.yumi.apps.activity.goodsbuysaleactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.brilaria.yumi.ScreenRunner;
import com.brilaria.yumi.view.pulltorefresh.PullToRefreshListView;
import com.brilaria.zhiying.yumi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The outbound authorizations of a contract not delivered by water, opened from its details. */
@RunWith(RobolectricTestRunner.class)
public class OutBoundApplyActivityTest {

    @Test
    public void listsTheAuthorizationsAndDeletesOne() throws Exception {
        Runnable restore = SpotTrader.keep("goods-files");
        try {
            // restore runs in finally, so the collection is put back even when an assertion inside
            // delete fails.
            delete();
        } finally {
            restore.run();
        }
    }

    @Test
    public void theAuthorizationTemplateDownloads() throws Exception {
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity apply = MyInfoActivityTest.from(ContractDetailActivityTest.detail("T3003"), R.id.ll_shipping_notice, OutBoundApplyActivity.class);
        apply.findViewById(R.id.tv_one).performClick();
        java.io.File saved = new java.io.File(android.os.Environment.getExternalStorageDirectory(), "yumibao/出库授权委托书.doc");
        // Polls at most 40 times; if the file never fills, either readAllBytes fails on a missing
        // file or the content check fails on an empty one.
        for (int i = 0; i < 40 && saved.length() == 0; i++) {
            ScreenRunner.settle(); // the screen saves it from a thread of its own
        }
        String document = new String(java.nio.file.Files.readAllBytes(saved.toPath()), java.nio.charset.StandardCharsets.US_ASCII);
        assertTrue(document.startsWith("{\\rtf1") && document.contains("\\u20986?\\u24211?\\u25480?\\u26435?")); // 出库授权
    }

    private void delete() throws Exception {
        SpotTrader.signIn("13822220027", "T3003");
        Activity goods = ScreenRunner.open(ScreenRunner.intent(GoodsBuySaleActivity.class.getName()));
        Activity info = MyInfoActivityTest.from(goods, R.id.ll_my_info, MyInfoActivity.class);
        Activity contracts = MyInfoActivityTest.from(info, R.id.ll_contract, ContractActivity.class);
        ListView list = ((PullToRefreshListView) contracts.findViewById(R.id.contract_pulltorefreshlayout)).getRefreshableView();
        Activity detail = MyInfoActivityTest.from(contracts, list.getAdapter().getView(0, null, list).findViewById(R.id.ll_item), ContractDetailActivity.class);
        assertEquals("HT2024002", MyInfoActivityTest.text(detail, R.id.tv_no));
        Activity apply = MyInfoActivityTest.from(detail, R.id.ll_shipping_notice, OutBoundApplyActivity.class);
        ListView rows = apply.findViewById(R.id.lv_listview);
        // The list carries footer views, so rows are counted as the adapter count minus the
        // footers.
        assertEquals(1, rows.getAdapter().getCount() - rows.getFooterViewsCount());
        apply.findViewById(R.id.tv_add_water).performClick();
        assertEquals(View.VISIBLE, apply.findViewById(R.id.ll_add_water).getVisibility());
        rows.getAdapter().getView(0, null, rows).findViewById(R.id.tv_delete).performClick();
        ScreenRunner.settle();
        assertEquals("删除成功！", ShadowToast.getTextOfLatestToast());
        assertEquals(0, rows.getAdapter().getCount() - rows.getFooterViewsCount());
    }
}
