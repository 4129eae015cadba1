package com.brilaria.yumi.apps.activity.spotDelivery;

import static com.brilaria.yumi.apps.activity.spotDelivery.SpotDeliveryAddCarActivityTest.views;
import static com.brilaria.yumi.apps.activity.spotDelivery.SpotDeliveryPublishPurchaseAcivityTest.menu;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import com.brilaria.yumi.ScreenRunner;
import com.brilaria.yumi.apps.SignedInUser;
import com.brilaria.zhiying.yumi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SpotDeliveryUserMoneyActivityTest {

    @Test
    public void mineMenuShowsTheUsersDeliveryFund() throws Exception {
        SignedInUser.signIn("13900001523");
        Activity money = ScreenRunner.open(menu(SpotDeliveryOtherOrderListActivityTest.mine(), 15));
        assertEquals("可用资金：", ((TextView) views(money.findViewById(R.id.rv_spot_delivery_money),
                R.id.tv_spot_delivery_user_money_title).get(0)).getText().toString());
        assertEquals("12800.00", ((TextView) views(money.findViewById(R.id.rv_spot_delivery_money),
                R.id.tv_spot_delivery_user_money_value).get(0)).getText().toString());
    }
}
