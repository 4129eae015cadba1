package com.brilaria.yumi.apps.activity.spotDelivery;

import static com.brilaria.yumi.apps.activity.spotDelivery.SpotDeliveryAddCarActivityTest.views;
import static com.brilaria.yumi.apps.activity.spotDelivery.SpotDeliveryPublishPurchaseAcivityTest.menu;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.brilaria.yumi.ScreenRunner;
import com.brilaria.zhiying.yumi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SpotDeliveryOtherCarListActivityTest {

    @Test
    public void buyerOpensACarReportedToHisPurchase() throws Exception {
        String[] tokens = SpotDeliveryCarListActivityTest.reportCar("13900001533", "13900001534");
        SpotDeliveryOtherOrderListActivityTest.signAs(tokens[0]);
        Activity cars = ScreenRunner.open(menu(SpotDeliveryOtherOrderListActivityTest.mine(), 8));
        View list = cars.findViewById(R.id.spot_other_car_expend_list);
        assertEquals("已报备", ((TextView) views(list, R.id.tv_other_car_state).get(0)).getText().toString());
        views(list, R.id.ll_add_car_header2_view).get(0).performClick();
        Activity car = ScreenRunner.open(shadowOf(cars).getNextStartedActivity());
        View rows = car.findViewById(R.id.rv_car_info);
        assertEquals("吉A12345", ((TextView) views(rows, R.id.tv_car_info_header_value).get(0)).getText().toString());
        assertEquals("长春", ((TextView) views(rows, R.id.tv_car_info_header_value).get(2)).getText().toString());
        assertEquals(View.GONE, car.findViewById(R.id.tv_car_info_submit).getVisibility());
    }
}
