/*
 * Covers reporting trucks against a spot-delivery order. A purchase is taken as an order. Cars are
 * added on a form whose net weights must fit what is left of the order, and the reported cars then
 * show on the order. It also moves a reported car to another warehouse's purchase, and saves a
 * reported car again unchanged. Each screen is opened from the intent the previous one started,
 * and results are handed back with receiveResult. views finds every view with an id in a tree, in
 * order, which is how the rows of the expandable lists are reached.
 */
package com.brilaria.yumi.apps.activity.spotDelivery;

import static com.brilaria.yumi.apps.activity.spotDelivery.SpotDeliveryPublishPurchaseAcivityTest.laidOut;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.brilaria.yumi.ScreenRunner;
import com.brilaria.yumi.apps.SignedInUser;
import com.brilaria.zhiying.yumi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SpotDeliveryAddCarActivityTest {

    @Test
    public void carsReportedForAnOrderShowOneByOneOnIt() throws Exception {
        SpotDeliveryPublishPurchaseAcivityTest.publish("13900001503");
        Activity home = ScreenRunner.open(ScreenRunner.intent(SpotDeliveryHomeActivity.class.getName()));
        // The first purchase title on the home screen opens that purchase.
        views(home.findViewById(R.id.spot_purchase_expend_list), R.id.purchase_title_ll).get(0).performClick();
        Activity purchase = ScreenRunner.open(shadowOf(home).getNextStartedActivity());
        // Submitting on the purchase asks for a quantity in a dialog, and confirming 50 creates
        // the order opened below.
        purchase.findViewById(R.id.btn_purchase_submit).performClick();
        // The dialog's fields are found through its window's decor view.
        View input = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((EditText) input.findViewById(R.id.et_spot_delivery_order_num)).setText("50");
        input.findViewById(R.id.tv_sure).performClick();
        ScreenRunner.settle();
        // The first order row under the purchase opens the order.
        views(purchase.findViewById(R.id.purchase_detail_rv), R.id.ll_order_detail_view).get(0).performClick();
        Intent opened = shadowOf(purchase).getNextStartedActivity();
        Activity order = ScreenRunner.open(opened);
        order.findViewById(R.id.btn_add_car).performClick();
        Intent add = shadowOf(order).getNextStartedActivity();
        Activity cars = ScreenRunner.open(add);

        ViewGroup form = cars.findViewById(R.id.spot_delviery_add_car_expend_list);
        cars.findViewById(R.id.btn_submit_car).performClick();
        // Submitting with no arrive date filled is refused, and the date is set next.
        assertEquals("还有到库时间没有填写！", ShadowToast.getTextOfLatestToast());
        ((TextView) views(form, R.id.tv_add_car_arrive_date).get(0)).setText("2024-05-10");
        // Each row of values lines up with fields: car number, start time, start place, then the
        // mz and pz weights.
        String[][] values = {{"吉A12345", "2024-05-09", "长春", "40", "10"}, {"吉B54321", "2024-05-09", "四平", "35", "10"}};
        int[] fields = {R.id.et_add_car_carNumber, R.id.tv_add_car_startTime, R.id.et_add_car_startAddress,
                R.id.et_add_car_mz, R.id.et_add_car_pz};
        for (int car = 0; car < 2; car++) {
            // Only the second car needs a new block, added by tapping the add control and
            // accepting its dialog.
            if (car > 0) {
                views(form, R.id.ll_add_car_add_view).get(0).performClick();
                ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure).performClick();
            }
            // views returns matches in tree order, so index car picks that car's block.
            for (int f = 0; f < fields.length; f++) {
                ((TextView) views(form, fields[f]).get(car)).setText(values[car][f]);
            }
        }
        cars.findViewById(R.id.btn_submit_car).performClick();
        // Net weights are 40 - 10 = 30 and 35 - 10 = 25, and 55 is over the 50 ordered, so
        // submitting is refused.
        assertEquals("添加车辆的送货总净重已超过了还没有报备的订单数量，无法提交", ShadowToast.getTextOfLatestToast());
        ((TextView) views(form, R.id.et_add_car_mz).get(1)).setText("30");
        // With the second mz lowered to 30 the nets are 30 + 20 = 50, which fits the order.
        cars.findViewById(R.id.btn_submit_car).performClick();
        ScreenRunner.settle();
        assertEquals("添加成功！", ShadowToast.getTextOfLatestToast());

        // Robolectric does not hand the form's result back by itself, so its code and intent are
        // passed to the order screen.
        shadowOf(order).receiveResult(add, shadowOf(cars).getResultCode(), shadowOf(cars).getResultIntent());
        ScreenRunner.settle();
        List<String> numbers = new ArrayList<>();
        for (View number : views(order.findViewById(R.id.spot_delviery_order_detail_expend_list), R.id.tv_customer_list_code)) {
            numbers.add(((TextView) number).getText().toString());
        }
        assertEquals(2, numbers.size());
        // Both car numbers show on the order, whatever their order.
        assertEquals(true, numbers.contains("吉A12345") && numbers.contains("吉B54321"));
    }

    @Test
    public void aReportedCarMovesToTheSellersOrderOnAnotherWarehousesPurchase() throws Exception {
        SpotDeliveryCarListActivityTest.reportCar("13900001581", "13900001582"); // on an order of 50 t
        SpotDeliveryPublishPurchaseAcivityTest.publish("13900001583"); // another buyer's warehouse and purchase
        SignedInUser.signIn("13900001582");
        // Signed in as the seller, the home screen's first purchase is the other buyer's.
        Activity home = ScreenRunner.open(ScreenRunner.intent(SpotDeliveryHomeActivity.class.getName()));
        views(home.findViewById(R.id.spot_purchase_expend_list), R.id.purchase_title_ll).get(0).performClick();
        Activity purchase = ScreenRunner.open(shadowOf(home).getNextStartedActivity());
        // Taking 60 on that purchase gives a second order to move the car onto.
        purchase.findViewById(R.id.btn_purchase_submit).performClick();
        View input = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((EditText) input.findViewById(R.id.et_spot_delivery_order_num)).setText("60");
        input.findViewById(R.id.tv_sure).performClick();
        ScreenRunner.settle();

        Activity car = SpotDeliveryCarListActivityTest.openCar();
        ViewGroup form = car.findViewById(R.id.spot_delviery_add_car_expend_list);
        // The car's block first shows its current order of 50.
        assertEquals("50", ((TextView) views(form, R.id.tv_add_car_num).get(0)).getText().toString());
        // btn_chg_wh starts the purchase list to pick another warehouse.
        views(form, R.id.btn_chg_wh).get(0).performClick();
        Intent pick = shadowOf(car).getNextStartedActivity();
        Activity purchases = ScreenRunner.open(pick);
        views(purchases.findViewById(R.id.spot_purchase_expend_list), R.id.purchase_title_ll).get(1).performClick();
        // The second purchase is at the car's current warehouse and is refused with a toast.
        assertEquals("与当前订单仓库一致，请更换其他的", ShadowToast.getTextOfLatestToast());
        views(purchases.findViewById(R.id.spot_purchase_expend_list), R.id.purchase_title_ll).get(0).performClick();
        // The picked purchase is handed back by hand, and the car form then moves the car.
        shadowOf(car).receiveResult(pick, shadowOf(purchases).getResultCode(), shadowOf(purchases).getResultIntent());
        ScreenRunner.settle();
        assertEquals("换库成功！", ShadowToast.getTextOfLatestToast());
        assertEquals("60", ((TextView) views(form, R.id.tv_add_car_num).get(0)).getText().toString());
        assertEquals("20", ((TextView) views(form, R.id.tv_add_car_r_num).get(0)).getText().toString());
        // The car keeps its number while its order figures change to the new order's.
        assertEquals("吉A12345", ((TextView) views(form, R.id.et_add_car_carNumber).get(0)).getText().toString());
    }

    @Test
    public void aReportedCarIsSavedAgainWithinItsOrder() throws Exception {
        SpotDeliveryCarListActivityTest.reportCars("13900001681", "13900001682", "40", "吉A12345"); // 30 t of 50 t
        Activity car = SpotDeliveryCarListActivityTest.openCar();
        // Submitting an already reported car with no change is answered as a change, not as an
        // addition.
        car.findViewById(R.id.btn_submit_car).performClick();
        ScreenRunner.settle();
        assertEquals("修改成功！", ShadowToast.getTextOfLatestToast());
    }

    /** The views with id under a laid-out list, in order. */
    static List<View> views(View root, int id) {
        List<View> found = new ArrayList<>();
        // The root goes through laidOut before the walk, and matches are collected depth-first
        // with parents before their children.
        collect(laidOut(root), id, found);
        return found;
    }

    private static void collect(View view, int id, List<View> found) {
        // A matching view is kept and its children are still searched, so nested views with the
        // same id are found too.
        if (view.getId() == id) {
            found.add(view);
        }
        // Only a ViewGroup has children, and any other view ends the recursion.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), id, found);
            }
        }
    }
}
