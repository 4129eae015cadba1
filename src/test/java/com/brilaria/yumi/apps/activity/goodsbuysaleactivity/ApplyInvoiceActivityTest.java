/*
 * Drives the invoice-application screen with Robolectric, entering it each time from contract
 * T1001's details through the apply row, and checks the screen's toasts, view visibility and
 * button text. The first test submits with nothing filled in and expects a refusal. The second
 * test adds a picture, an invoice type and an amount, then submits and deletes. It then reopens
 * the screen from the same contract activity to check that the deletion holds.
 */
package com.brilaria.yumi.apps.activity.goodsbuysaleactivity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.brilaria.yumi.ScreenRunner;
import com.brilaria.zhiying.yumi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Asking for a contract's invoice, opened from its details: nothing applied yet, the picture is asked first; an application is deleted. */
@RunWith(RobolectricTestRunner.class)
public class ApplyInvoiceActivityTest {

    @Test
    public void anApplicationWithoutThePictureIsRefused() throws Exception {
        // The screen is reached by clicking ll_apply on the contract details, and the input area
        // must be visible because no application exists yet.
        Activity apply = MyInfoActivityTest.from(ContractDetailActivityTest.detail("T1001"), R.id.ll_apply, ApplyInvoiceActivity.class);
        assertEquals("申请发票", MyInfoActivityTest.text(apply, R.id.tv_pay_type_title));
        assertEquals(View.VISIBLE, apply.findViewById(R.id.ll_input).getVisibility());
        apply.findViewById(R.id.tv_apply_invoice).performClick();
        assertEquals("请上传发票图片!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aDeletedApplicationIsGoneWhenTheScreenOpensAgain() throws Exception {
        Activity contract = ContractDetailActivityTest.detail("T1001");
        Activity apply = MyInfoActivityTest.from(contract, R.id.ll_apply, ApplyInvoiceActivity.class);
        apply.findViewById(R.id.ll_add_pic).performClick();
        ((ApplyInvoiceActivity) apply).getPictureSelectorResultCallBackListener().onResult(InvoiceInformationTest.picture()); // as the picker hands it back
        apply.findViewById(R.id.ll_invoice_type).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_zj_one).performClick();
        ((EditText) apply.findViewById(R.id.et_money)).setText("1325");
        apply.findViewById(R.id.tv_apply_invoice).performClick();
        ScreenRunner.settle();
        // After a successful submit the button reads 修改 instead of 申请, which is how the test tells
        // that an application now exists.
        assertEquals("修改", MyInfoActivityTest.text(apply, R.id.tv_apply_invoice));
        apply.findViewById(R.id.tv_delete_apply).performClick();
        ScreenRunner.settle();
        assertEquals("删除成功!", ShadowToast.getTextOfLatestToast());
        // A new apply screen is opened from the same contract; its 申请 label shows that the delete
        // reached what the screen loads when it opens.
        Activity again = MyInfoActivityTest.from(contract, R.id.ll_apply, ApplyInvoiceActivity.class);
        assertEquals("申请", MyInfoActivityTest.text(again, R.id.tv_apply_invoice));
    }
}
