package com.brilaria.yumi.apps.activity.spotDelivery;

import static com.brilaria.yumi.apps.activity.spotDelivery.SpotDeliveryAddCarActivityTest.views;
import static com.brilaria.yumi.apps.activity.spotDelivery.SpotDeliveryOtherOrderListActivityTest.mine;
import static com.brilaria.yumi.apps.activity.spotDelivery.SpotDeliveryPublishPurchaseAcivityTest.laidOut;
import static com.brilaria.yumi.apps.activity.spotDelivery.SpotDeliveryPublishPurchaseAcivityTest.menu;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brilaria.yumi.ScreenRunner;
import com.brilaria.zhiying.yumi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SpotDeliveryCarListActivityTest {

    @Test
    public void sellerEditsAReportedCarFromHisCarList() throws Exception {
        reportCar("13900001531", "13900001532");
        Activity edit = openCar();
        View form = edit.findViewById(R.id.spot_delviery_add_car_expend_list);
        assertEquals("长春", ((TextView) views(form, R.id.et_add_car_startAddress).get(0)).getText().toString());
        ((TextView) views(form, R.id.et_add_car_startAddress).get(0)).setText("吉林市");
        edit.findViewById(R.id.btn_submit_car).performClick();
        ScreenRunner.settle();
        assertEquals("修改成功！", ShadowToast.getTextOfLatestToast());
        form = openCar().findViewById(R.id.spot_delviery_add_car_expend_list);
        assertEquals("吉林市", ((TextView) views(form, R.id.et_add_car_startAddress).get(0)).getText().toString());
    }

    @Test
    public void carsReportedOnAnOrderCountInTheSellersOrderList() throws Exception {
        reportCar("13900001537", "13900001538");
        Activity orders = ScreenRunner.open(menu(mine(), 1));
        View row = laidOut((RecyclerView) orders.findViewById(R.id.rv_spot_delivery_order_list))
                .findViewHolderForAdapterPosition(0).itemView;
        assertEquals("20", ((TextView) row.findViewById(R.id.tv_order_detail_num)).getText().toString());
    }

    @Test
    public void theSellersCarRowShowsItsPriceFirstPaymentAndWarehouse() throws Exception {
        reportCar("13900001591", "13900001592"); // on a purchase at 2450 into 一号库, 30/10 t
        View list = ScreenRunner.open(menu(mine(), 2)).findViewById(R.id.spot_car_list_expend_list);
        assertEquals("2450", ((TextView) views(list, R.id.tv_customer_list_name).get(0)).getText().toString());
        assertEquals("49000.00", ((TextView) views(list, R.id.tv_customer_pay_type).get(0)).getText().toString());
        assertEquals("一号库", ((TextView) views(list, R.id.tv_car_list_wh_name).get(0)).getText().toString());
    }

    /** The seller's first reported car, opened from his car list. */
    static Activity openCar() throws Exception {
        Activity cars = ScreenRunner.open(menu(mine(), 2));
        View list = cars.findViewById(R.id.spot_car_list_expend_list);
        assertEquals("吉A12345", ((TextView) views(list, R.id.tv_customer_list_code).get(0)).getText().toString());
        views(list, R.id.ll_add_car_header2_view).get(0).performClick();
        Intent open = shadowOf(cars).getNextStartedActivity();
        assertEquals(SpotDeliveryAddCarActivity.class.getName(), open.getComponent().getClassName());
        return ScreenRunner.open(open);
    }

    /** The seller orders on the buyer's purchase and reports car 吉A12345 (30/10 t, from 长春) from his order list. */
    static String[] reportCar(String buyer, String seller) throws Exception {
        String[] tokens = SpotDeliveryOtherOrderListActivityTest.order(buyer, seller);
        Activity orders = ScreenRunner.open(menu(mine(), 1));
        laidOut((RecyclerView) orders.findViewById(R.id.rv_spot_delivery_order_list)).findViewHolderForAdapterPosition(0)
                .itemView.findViewById(R.id.ll_order_detail_view).performClick();
        Activity order = ScreenRunner.open(shadowOf(orders).getNextStartedActivity());
        order.findViewById(R.id.btn_add_car).performClick();
        Activity add = ScreenRunner.open(shadowOf(order).getNextStartedActivity());
        View form = add.findViewById(R.id.spot_delviery_add_car_expend_list);
        ((TextView) views(form, R.id.tv_add_car_arrive_date).get(0)).setText("2024-05-10");
        int[] fields = {R.id.et_add_car_carNumber, R.id.tv_add_car_startTime, R.id.et_add_car_startAddress,
                R.id.et_add_car_mz, R.id.et_add_car_pz};
        String[] values = {"吉A12345", "2024-05-09", "长春", "30", "10"};
        for (int f = 0; f < fields.length; f++) {
            ((TextView) views(form, fields[f]).get(0)).setText(values[f]);
        }
        add.findViewById(R.id.btn_submit_car).performClick();
        ScreenRunner.settle();
        assertEquals("添加成功！", ShadowToast.getTextOfLatestToast());
        return tokens;
    }
}
