package com.brilaria.yumi.apps.activity.spotDelivery;

import static com.brilaria.yumi.apps.activity.spotDelivery.SpotDeliveryAddCarActivityTest.views;
import static com.brilaria.yumi.apps.activity.spotDelivery.SpotDeliveryPublishPurchaseAcivityTest.menu;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.brilaria.yumi.ScreenRunner;
import com.brilaria.zhiying.yumi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StandInServer;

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

    @Test
    public void arrivalEnteredByTheBuyerShowsInHisCarList() throws Exception {
        String[] tokens = SpotDeliveryCarListActivityTest.reportCar("13900001539", "13900001540");
        // the market lets the buyer enter the arrival
        StandInServer.start().items("delivery-cars").get(0).put("state", "2");
        SpotDeliveryOtherOrderListActivityTest.signAs(tokens[0]);
        Activity cars = ScreenRunner.open(menu(SpotDeliveryOtherOrderListActivityTest.mine(), 8));
        views(cars.findViewById(R.id.spot_other_car_expend_list), R.id.ll_add_car_header2_view).get(0).performClick();
        Activity car = ScreenRunner.open(shadowOf(cars).getNextStartedActivity());
        View rows = car.findViewById(R.id.rv_car_info);
        views(rows, R.id.tv_car_info_item_value).get(0).performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        date.updateDate(2024, 5, 19);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        views(rows, R.id.tv_car_info_item_value).get(4).performClick();
        ScreenRunner.settle();
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(1);
        car.findViewById(R.id.tv_car_info_submit).performClick();
        ScreenRunner.settle();
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());

        cars = ScreenRunner.open(menu(SpotDeliveryOtherOrderListActivityTest.mine(), 8));
        View list = cars.findViewById(R.id.spot_other_car_expend_list);
        assertEquals("2024-06-19", ((TextView) views(list, R.id.tv_car_list_real_arrive).get(0)).getText().toString());
        views(list, R.id.ll_add_car_header2_view).get(0).performClick();
        rows = ScreenRunner.open(shadowOf(cars).getNextStartedActivity()).findViewById(R.id.rv_car_info);
        assertEquals("2024-06-19", ((TextView) views(rows, R.id.tv_car_info_item_value).get(0)).getText().toString());
        assertEquals("发车预付", ((TextView) views(rows, R.id.tv_car_info_item_value).get(4)).getText().toString());
    }
}
