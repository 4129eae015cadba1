/*
 * Seller-side tests of reported cars, plus the helpers other test classes build on. reportCars
 * places an order through SpotDeliveryOtherOrderListActivityTest.order, opens it from the seller's
 * order list at "mine" menu position 1, fills one add-car form block per plate and submits;
 * reportCar is the one-car case. openCar finds the first car in the seller's car list at menu
 * position 2 and opens it in SpotDeliveryAddCarActivity, the same form used to add cars, and
 * numbers reads the plates shown in that list. Tests change a form field, read counts and amounts
 * in the lists, and drag the lists to load further pages.
 */
package com.brilaria.yumi.apps.activity.spotDelivery;

import static com.brilaria.yumi.ScreenRunner.captioned;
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
import com.brilaria.yumi.apps.fragment.InformationListFragmentTest;
import com.brilaria.zhiying.yumi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SpotDeliveryCarListActivityTest {

    @Test
    public void sellerEditsAReportedCarFromHisCarList() throws Exception {
        // The car must exist first, since openCar asserts its plate.
        reportCar("13900001531", "13900001532");
        Activity edit = openCar();
        View form = edit.findViewById(R.id.spot_delviery_add_car_expend_list);
        assertEquals("长春", ((TextView) views(form, R.id.et_add_car_startAddress).get(0)).getText().toString());
        ((TextView) views(form, R.id.et_add_car_startAddress).get(0)).setText("吉林市");
        edit.findViewById(R.id.btn_submit_car).performClick();
        ScreenRunner.settle();
        // The edit is saved through the same submit button as an add, answered by the "修改成功！"
        // toast.
        assertEquals("修改成功！", ShadowToast.getTextOfLatestToast());
        // Reopening from the list, rather than reading the open form, proves the new start address
        // was stored.
        form = openCar().findViewById(R.id.spot_delviery_add_car_expend_list);
        assertEquals("吉林市", ((TextView) views(form, R.id.et_add_car_startAddress).get(0)).getText().toString());
    }

    @Test
    public void carsReportedOnAnOrderCountInTheSellersOrderList() throws Exception {
        reportCar("13900001537", "13900001538");
        Activity orders = ScreenRunner.open(menu(mine(), 1));
        View row = laidOut((RecyclerView) orders.findViewById(R.id.rv_spot_delivery_order_list))
                .findViewHolderForAdapterPosition(0).itemView;
        // The order row counts the car's net weight: 30 gross less 10 tare gives 20.
        assertEquals("20", ((TextView) row.findViewById(R.id.tv_order_detail_num)).getText().toString());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void theSellersCarRowShowsItsPriceFirstPaymentAndWarehouse() throws Exception {
        reportCar("13900001591", "13900001592"); // on a purchase at 2450 into 一号库, 30/10 t
        View list = ScreenRunner.open(menu(mine(), 2)).findViewById(R.id.spot_car_list_expend_list);
        captioned(list, SpotDeliveryOtherCarListActivityTest.CAR_CAPTIONS);
        captioned(list, R.id.tv_car_list_wh_name, "送货仓库");
        // In this list tv_customer_list_name holds the price and tv_customer_pay_type the first
        // payment, as CAR_CAPTIONS pairs them.
        assertEquals("2450", ((TextView) views(list, R.id.tv_customer_list_name).get(0)).getText().toString());
        // The first payment equals net weight times price: (30 - 10) x 2450 = 49000, shown with
        // two decimals.
        assertEquals("49000.00", ((TextView) views(list, R.id.tv_customer_pay_type).get(0)).getText().toString());
        assertEquals("一号库", ((TextView) views(list, R.id.tv_car_list_wh_name).get(0)).getText().toString());
    }

    @Test
    public void pullingUpTheSellersListsAddsTheNextPageOnce() throws Exception {
        // Five cars of 20 gross each are reported on one order, in plate order.
        reportCars("13900001596", "13900001597", "20", "吉A00001", "吉A00002", "吉A00003", "吉A00004", "吉A00005");
        Activity cars = ScreenRunner.open(menu(mine(), 2));
        View list = cars.findViewById(R.id.spot_car_list_expend_list);
        assertEquals(List.of("吉A00005", "吉A00004", "吉A00003"), numbers(list)); // a page of the 5, newest first
        // A drag of -800 on the pull layout loads the next page, here the remaining two cars,
        // appended after the first three.
        InformationListFragmentTest.drag(cars.findViewById(R.id.spot_car_list_pulltorefreshlayout), -800);
        assertEquals(List.of("吉A00005", "吉A00004", "吉A00003", "吉A00002", "吉A00001"), numbers(list));
        InformationListFragmentTest.drag(cars.findViewById(R.id.spot_car_list_pulltorefreshlayout), -800); // past the end
        // A further drag past the end must not repeat rows, so the count stays at 5.
        assertEquals(5, numbers(list).size());

        Activity orders = ScreenRunner.open(menu(mine(), 1));
        InformationListFragmentTest.drag(orders.findViewById(R.id.spot_delivery_order_list_pulltorefreshlayout), -800);
        // The seller's order list holds a single order, so pulling it up must leave it at one row.
        assertEquals(1, ((RecyclerView) orders.findViewById(R.id.rv_spot_delivery_order_list)).getAdapter().getItemCount());
    }

    /** The plate numbers in the car list. */
    static List<String> numbers(View list) {
        List<String> numbers = new ArrayList<>();
        // Plates are read in the list's view order, so with newest first the result starts at the
        // newest plate.
        for (View number : views(list, R.id.tv_customer_list_code)) {
            numbers.add(((TextView) number).getText().toString());
        }
        return numbers;
    }

    /** The seller's first reported car, opened from his car list. */
    static Activity openCar() throws Exception {
        Activity cars = ScreenRunner.open(menu(mine(), 2));
        View list = cars.findViewById(R.id.spot_car_list_expend_list);
        // Guards that the first row is the car reportCar added before its header is clicked.
        assertEquals("吉A12345", ((TextView) views(list, R.id.tv_customer_list_code).get(0)).getText().toString());
        views(list, R.id.ll_add_car_header2_view).get(0).performClick();
        Intent open = shadowOf(cars).getNextStartedActivity();
        // Opening a car lands on the add-car activity, which serves as the edit form.
        assertEquals(SpotDeliveryAddCarActivity.class.getName(), open.getComponent().getClassName());
        return ScreenRunner.open(open);
    }

    /** The seller orders on the buyer's purchase and reports car 吉A12345 (30/10 t, from 长春) from his order list. */
    static String[] reportCar(String buyer, String seller) throws Exception {
        return reportCars(buyer, seller, "30", "吉A12345");
    }

    /** The seller orders 50 t on the buyer's purchase and reports these cars (gross/10 t, from 长春) from his order list. */
    static String[] reportCars(String buyer, String seller, String gross, String... numbers) throws Exception {
        // The tokens from order are returned unchanged; callers use element 0 as the buyer's and 1
        // as the seller's token.
        String[] tokens = SpotDeliveryOtherOrderListActivityTest.order(buyer, seller);
        Activity orders = ScreenRunner.open(menu(mine(), 1));
        // The list is laid out first so position 0 has a view holder whose detail area can be
        // clicked.
        laidOut((RecyclerView) orders.findViewById(R.id.rv_spot_delivery_order_list)).findViewHolderForAdapterPosition(0)
                .itemView.findViewById(R.id.ll_order_detail_view).performClick();
        Activity order = ScreenRunner.open(shadowOf(orders).getNextStartedActivity());
        order.findViewById(R.id.btn_add_car).performClick();
        Activity add = ScreenRunner.open(shadowOf(order).getNextStartedActivity());
        View form = add.findViewById(R.id.spot_delviery_add_car_expend_list);
        ((TextView) views(form, R.id.tv_add_car_arrive_date).get(0)).setText("2024-05-10");
        // Only the first arrival-date view is filled, before the loop; these five fields per car
        // match the values array one to one.
        int[] fields = {R.id.et_add_car_carNumber, R.id.tv_add_car_startTime, R.id.et_add_car_startAddress,
                R.id.et_add_car_mz, R.id.et_add_car_pz};
        for (int car = 0; car < numbers.length; car++) {
            // The form starts with one block; each car after the first adds another through
            // ll_add_car_add_view and its confirm dialog, so a car's fields are the car-th match
            // of each id.
            if (car > 0) {
                views(form, R.id.ll_add_car_add_view).get(0).performClick();
                ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure).performClick();
            }
            // Every car shares start address 长春 and tare 10; only the plate and gross come from
            // the arguments.
            String[] values = {numbers[car], "2024-05-09", "长春", gross, "10"};
            for (int f = 0; f < fields.length; f++) {
                ((TextView) views(form, fields[f]).get(car)).setText(values[f]);
            }
        }
        // One submit sends all blocks, and the "添加成功！" toast must show before the tokens are
        // returned.
        add.findViewById(R.id.btn_submit_car).performClick();
        ScreenRunner.settle();
        assertEquals("添加成功！", ShadowToast.getTextOfLatestToast());
        return tokens;
    }
}
