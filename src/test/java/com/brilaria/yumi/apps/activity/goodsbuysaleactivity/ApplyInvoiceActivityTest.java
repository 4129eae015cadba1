package com.brilaria.yumi.apps.activity.goodsbuysaleactivity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import com.brilaria.zhiying.yumi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Asking for a contract's invoice, opened from its details: nothing applied yet, the picture is asked first. */
@RunWith(RobolectricTestRunner.class)
public class ApplyInvoiceActivityTest {

    @Test
    public void anApplicationWithoutThePictureIsRefused() throws Exception {
        Activity apply = MyInfoActivityTest.from(ContractDetailActivityTest.detail("T1001"), R.id.ll_apply, ApplyInvoiceActivity.class);
        assertEquals("申请发票", MyInfoActivityTest.text(apply, R.id.tv_pay_type_title));
        assertEquals(View.VISIBLE, apply.findViewById(R.id.ll_input).getVisibility());
        apply.findViewById(R.id.tv_apply_invoice).performClick();
        assertEquals("请上传发票图片!", ShadowToast.getTextOfLatestToast());
    }
}
