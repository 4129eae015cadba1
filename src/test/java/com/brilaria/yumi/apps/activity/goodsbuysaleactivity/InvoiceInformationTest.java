/*
 * Applies for a contract's invoice from start to finish. Trader T1001's first contract row is
 * long-pressed to start InvoiceInformation. Each submit then reports the next required input still
 * missing, first the picture and then the amount type. Once the form is complete it is sent, and
 * the screen switches to its edit state. picture() builds the single-item list that the picture
 * picker's callback receives.
 */
package com.brilaria.yumi.apps.activity.goodsbuysaleactivity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ListView;

import com.brilaria.yumi.ScreenRunner;
import com.brilaria.yumi.view.pulltorefresh.PullToRefreshListView;
import com.brilaria.zhiying.yumi.R;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

/** A contract's invoice, opened by a long press on its row of the trader's contracts. */
@RunWith(RobolectricTestRunner.class)
public class InvoiceInformationTest {

    @Test
    public void anInvoiceIsAppliedForWithItsPicture() throws Exception {
        SpotTrader.signIn("13822220031");
        Activity contracts = MyInfoActivityTest.from(MyInfoActivityTest.myInfo(), R.id.ll_contract, ContractActivity.class);
        ListView list = ((PullToRefreshListView) contracts.findViewById(R.id.contract_pulltorefreshlayout)).getRefreshableView();
        // getView builds row 0 fresh from the adapter rather than finding it on screen; a long
        // press on its ll_item is what starts the invoice screen.
        list.getAdapter().getView(0, null, list).findViewById(R.id.ll_item).performLongClick();
        Activity invoice = ScreenRunner.open(org.robolectric.Shadows.shadowOf(contracts).getNextStartedActivity());
        assertEquals(InvoiceInformation.class, invoice.getClass());
        invoice.findViewById(R.id.tv_submit).performClick();
        assertEquals("请上传发票图片!", ShadowToast.getTextOfLatestToast());

        ((InvoiceInformation) invoice).getPictureSelectorResultCallBackListener().onResult(picture()); // as the picker hands it back
        invoice.findViewById(R.id.ll_invoice_type).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_zj_two).performClick();
        // The invoice type was picked from its dialog just before, so this submit stops at the
        // next missing choice, the amount type.
        invoice.findViewById(R.id.tv_submit).performClick();
        assertEquals("请选择开票金额类型", ShadowToast.getTextOfLatestToast());
        invoice.findViewById(R.id.ll_invoice_money_type).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_zj_one).performClick();
        ((EditText) invoice.findViewById(R.id.et_money)).setText("1325");
        invoice.findViewById(R.id.tv_submit).performClick();
        ScreenRunner.settle();
        assertEquals("提交成功，等待市场确认", ShadowToast.getTextOfLatestToast());
        // The same screen stays open after submitting: its button now offers editing, and it keeps
        // the chosen type and the 1325 that was entered.
        assertEquals("修改", MyInfoActivityTest.text(invoice, R.id.tv_submit));
        assertEquals("增值税专用发票", MyInfoActivityTest.text(invoice, R.id.tv_invoice_name));
        assertEquals("1325", MyInfoActivityTest.text(invoice, R.id.et_money));
    }

    /** One picture, as the picker hands it back. */
    static ArrayList<LocalMedia> picture() throws Exception {
        // The file gets three bytes so the path put in the LocalMedia names an existing, non-empty
        // file.
        File picture = File.createTempFile("invoice", ".jpg");
        Files.write(picture.toPath(), new byte[] {1, 2, 3});
        LocalMedia media = new LocalMedia();
        media.setPath(picture.getPath());
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(media);
        return picked;
    }
}
