/*
 * Checks the available money each side sees after cars were delivered: the buyer sees zero, and
 * the seller sees the delivered tonnage at the purchase price less a charge per ton. arrived sets
 * up the delivery and returns tokens that signAs uses to switch users. money opens row 15 of the
 * "mine" menu and reads the first value under its caption.
 */
package com.brilaria.yumi.apps.activity.spotDelivery;

import static com.brilaria.yumi.apps.activity.spotDelivery.SpotDeliveryAddCarActivityTest.views;
import static com.brilaria.yumi.apps.activity.spotDelivery.SpotDeliveryPublishPurchaseAcivityTest.menu;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import com.brilaria.yumi.ScreenRunner;
import com.brilaria.zhiying.yumi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SpotDeliveryUserMoneyActivityTest {

    @Test
    public void eachUserSeesTheMoneyOfTheCarsHeDelivered() throws Exception {
        // arrived leaves the buyer signed in; arrived[1] is the token of the side that delivered.
        String[] arrived = SpotDeliveryOtherCarListActivityTest.arrived("13900001523", "13900001524", "13900001525");
        assertEquals("0.00", money()); // the buyer delivered nothing
        SpotDeliveryOtherOrderListActivityTest.signAs(arrived[1]);
        assertEquals("47677.50", money()); // 19.5 t at 2450 yuan, less 5 yuan a ton
    }

    /** The signed-in user's money, from the "mine" menu. */
    private static String money() throws Exception {
        // Row 15 of the menu; the caption is checked before the value so a wrong screen fails on
        // the caption.
        Activity money = ScreenRunner.open(menu(SpotDeliveryOtherOrderListActivityTest.mine(), 15));
        assertEquals("可用资金：", ((TextView) views(money.findViewById(R.id.rv_spot_delivery_money),
                R.id.tv_spot_delivery_user_money_title).get(0)).getText().toString());
        return ((TextView) views(money.findViewById(R.id.rv_spot_delivery_money),
                R.id.tv_spot_delivery_user_money_value).get(0)).getText().toString();
    }
}
