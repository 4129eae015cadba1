/*
 * Drives the contract-info screen for trader T2002 through its submit checks: an empty form is
 * refused for lack of a mailing address, picking an address fills the address and email fields,
 * and the next submit stops at the bank-account name instead.
 */
package com.brilaria.yumi.apps.activity.goodsbuysaleactivity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.brilaria.yumi.ScreenRunner;
import com.brilaria.zhiying.yumi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** A party's mailing and bank details for a contract (nothing opens it: started as the manifest declares it). */
@RunWith(RobolectricTestRunner.class)
public class ImproveContractInfoActivityTest {

    @Test
    public void aPickedAddressFillsTheFormAndTheBankAccountIsStillAsked() throws Exception {
        SpotTrader.signIn("13822220025", "T2002");
        Activity improve = ScreenRunner.open(ScreenRunner.intent(ImproveContractInfoActivity.class.getName())
                .putExtra("id", "9001").putExtra("type", "甲"));
        // The form is submitted empty first, so the address check is seen to run before any bank
        // check.
        improve.findViewById(R.id.tv_submit).performClick();
        assertEquals("请添加邮寄地址信息", ShadowToast.getTextOfLatestToast());
        ContractDetailActivityTest.pick(improve, improve.findViewById(R.id.ll_add_address));
        assertEquals("北港路2号", MyInfoActivityTest.text(improve, R.id.tv_address));
        assertEquals("邮箱:o2@example.com", MyInfoActivityTest.text(improve, R.id.tv_code));
        improve.findViewById(R.id.tv_submit).performClick();
        // With the address filled from the pick, the refusal moves on to the first bank field.
        assertEquals("请输入银行账户户名", ShadowToast.getTextOfLatestToast());
    }
}
