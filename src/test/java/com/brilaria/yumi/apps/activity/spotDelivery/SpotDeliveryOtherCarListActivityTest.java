/*
 * Follows a reported car through its states as the buyer, the market (platform) and the seller see
 * it. Tests reach lists through the "mine" menu by position, open a car from its row header and
 * act on the car screen (rv_car_info), either by tapping its rows like a finger through tap,
 * entered and dated, or by posting straight to the server. After each car-screen submit, submit
 * hands the result back to the order detail and checks the car's next state label. arrived builds
 * a car the buyer has already entered, and listed collects a car list's rows so their fields can
 * be read.
 */
package com.brilaria.yumi.apps.activity.spotDelivery;

import static com.brilaria.yumi.ScreenRunner.captioned;
import static com.brilaria.yumi.apps.activity.spotDelivery.SpotDeliveryAddCarActivityTest.views;
import static com.brilaria.yumi.apps.activity.spotDelivery.SpotDeliveryOtherOrderListActivityTest.mine;
import static com.brilaria.yumi.apps.activity.spotDelivery.SpotDeliveryPublishPurchaseAcivityTest.menu;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brilaria.yumi.ScreenRunner;
import com.brilaria.yumi.apps.adapter.SpotDeliveryCarInfoAdapter;
import com.brilaria.yumi.apps.bean.SpotDeliveryCarResultBean;
import com.brilaria.zhiying.yumi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import stubserver.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class SpotDeliveryOtherCarListActivityTest {

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void buyerOpensACarReportedToHisPurchase() throws Exception {
        // tokens[0] is the buyer's and tokens[1] the seller's token.
        String[] tokens = SpotDeliveryCarListActivityTest.reportCar("13900001533", "13900001534");
        SpotDeliveryOtherOrderListActivityTest.signAs(tokens[0]);
        // Menu position 8 is the buyer's list of reported cars, where the new car shows "已报备".
        Activity cars = ScreenRunner.open(menu(SpotDeliveryOtherOrderListActivityTest.mine(), 8));
        View list = cars.findViewById(R.id.spot_other_car_expend_list);
        captioned(list, CAR_CAPTIONS);
        assertEquals("已报备", ((TextView) views(list, R.id.tv_other_car_state).get(0)).getText().toString());
        views(list, R.id.ll_add_car_header2_view).get(0).performClick();
        Activity car = ScreenRunner.open(shadowOf(cars).getNextStartedActivity());
        View rows = car.findViewById(R.id.rv_car_info);
        // Header values are read by index: 0 is the plate and 2 the start address that reportCar
        // set.
        assertEquals("吉A12345", ((TextView) views(rows, R.id.tv_car_info_header_value).get(0)).getText().toString());
        assertEquals("长春", ((TextView) views(rows, R.id.tv_car_info_header_value).get(2)).getText().toString());
        // On a car in this state the buyer gets no submit button.
        assertEquals(View.GONE, car.findViewById(R.id.tv_car_info_submit).getVisibility());
        // orderDetail(7) opens the buyer's first order from menu position 7, whose car rows must
        // carry the same captions.
        captioned(orderDetail(7).findViewById(R.id.spot_delviery_order_detail_expend_list), CAR_CAPTIONS); // the order detail's car rows
    }

    /** A car row's values and their captions, as the car lists show them. */
    static final Object[] CAR_CAPTIONS = {R.id.tv_customer_list_code, "车牌号", R.id.tv_customer_list_name, "单价(元/吨)", R.id.tv_car_list_num, "净重(吨)",
            R.id.tv_customer_pay_type, "预付款(元)", R.id.tv_customer_list_service, "付款时间", R.id.tv_car_list_real_arrive, "到库时间",
            R.id.tv_other_car_state, "状态"};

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
        // The first editable value is the arrival date, whose tap opens a DatePickerDialog.
        views(rows, R.id.tv_car_info_item_value).get(0).performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Date picker months count from zero, so month 5 shows as 06 once formatted.
        date.updateDate(2024, 5, 19);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ScreenRunner.settle();
        car.findViewById(R.id.tv_car_info_submit).performClick();
        ScreenRunner.settle();
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());

        cars = ScreenRunner.open(menu(SpotDeliveryOtherOrderListActivityTest.mine(), 8));
        View list = cars.findViewById(R.id.spot_other_car_expend_list);
        // The entered arrival shows both in the list row and, reopened, on the car screen.
        assertEquals("2024-06-19", ((TextView) views(list, R.id.tv_car_list_real_arrive).get(0)).getText().toString());
        views(list, R.id.ll_add_car_header2_view).get(0).performClick();
        rows = ScreenRunner.open(shadowOf(cars).getNextStartedActivity()).findViewById(R.id.rv_car_info);
        assertEquals("2024-06-19", ((TextView) views(rows, R.id.tv_car_info_item_value).get(0)).getText().toString());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void theMarketAndTheBuyerMoveACarOnFromTheOrderDetailAndTheSellerOnlySeesIt() throws Exception {
        String[] tokens = SpotDeliveryCarListActivityTest.reportCar("13900001611", "13900001612");
        SpotDeliveryCustomerDetailActivityTest.signInPlatform("13900001613");
        // orderDetail(19) opens the first order of the platform account's list at menu position
        // 19.
        Activity detail = orderDetail(19);
        Activity car = car(detail, "已报备");
        // Row 13 is the pay type, whose tap opens a list dialog.
        TextView payType = tap(car, 13); // each editable row is still empty when a finger taps its value
        AlertDialog payTypes = (AlertDialog) ShadowDialog.getLatestDialog();
        // The dialog must be showing with its second item on screen before that item is clicked.
        assertTrue(payTypes.isShowing() && payTypes.getListView().getChildAt(1).getGlobalVisibleRect(new Rect()));
        shadowOf(payTypes).clickOnItem(1);
        assertEquals("发车预付", payType.getText().toString());
        entered(car, 16, "5");
        // The market's submit moves the car to "等待买方录入".
        submit(detail, car, "等待买方录入");

        SpotDeliveryOtherOrderListActivityTest.signAs(tokens[0]);
        detail = orderDetail(7);
        car = car(detail, "等待买方录入");
        // Signed in as the buyer, row 13 shows the pay type the market chose.
        assertEquals("发车预付", tap(car, 13).getText().toString());
        // Each remaining row is filled through its own dialog as a finger would, dates by the
        // picker and figures by typing.
        dated(car, 6);
        entered(car, 7, "30");
        entered(car, 8, "10.5");
        entered(car, 10, "2450");
        submit(detail, car, "等待库回款数据");
        car = car(detail, "等待库回款数据");
        dated(car, 17);
        submit(detail, car, "等待归档");
        car = car(detail, "等待归档");
        // At this last step the submit button reads "确认完成".
        assertEquals("确认完成", ((TextView) car.findViewById(R.id.tv_car_info_submit)).getText().toString());
        submit(detail, car, "完成");

        SpotDeliveryOtherOrderListActivityTest.signAs(tokens[1]);
        // The seller's order list is at position 1, and the car reaches him as "完成".
        car = car(orderDetail(1), "完成");
        // The seller only views the finished car; no submit is offered.
        assertEquals(View.GONE, car.findViewById(R.id.tv_car_info_submit).getVisibility());
    }

    /** The detail of the first order of the order list at that position of the "mine" menu. */
    private static Activity orderDetail(int position) throws Exception {
        Activity orders = ScreenRunner.open(menu(mine(), position));
        // Position 1 is the seller's order list, whose rows open through ll_order_detail_view;
        // every other list uses ll_other_order_view, and searching the decor view covers both
        // layouts.
        views(orders.getWindow().getDecorView(), position == 1 ? R.id.ll_order_detail_view : R.id.ll_other_order_view).get(0).performClick();
        return ScreenRunner.open(shadowOf(orders).getNextStartedActivity());
    }

    /** The order detail's first car, in that state, opened from its row. */
    private static Activity car(Activity detail, String state) throws Exception {
        View list = detail.findViewById(R.id.spot_delviery_order_detail_expend_list);
        // Fails early if the first car is not in the expected state, before its header is clicked.
        assertEquals(state, ((TextView) views(list, R.id.tv_other_car_state).get(0)).getText().toString());
        views(list, R.id.ll_add_car_header2_view).get(0).performClick();
        return ScreenRunner.open(shadowOf(detail).getNextStartedActivity());
    }

    /** The car screen's submit, its result handed back to the order detail, which lists the car in its next state. */
    private static void submit(Activity detail, Activity car, String next) throws Exception {
        car.findViewById(R.id.tv_car_info_submit).performClick();
        ScreenRunner.settle();
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // Robolectric does not return the result by itself, so it is handed to the order detail
        // against the car's own intent; after settle the detail's first car must show the next
        // state.
        shadowOf(detail).receiveResult(car.getIntent(), shadowOf(car).getResultCode(), shadowOf(car).getResultIntent());
        ScreenRunner.settle();
        assertEquals(next, ((TextView) views(detail.findViewById(R.id.spot_delviery_order_detail_expend_list), R.id.tv_other_car_state).get(0))
                .getText().toString());
    }

    /** A finger's tap on the value of the car screen's row at that position, scrolled to: the value is whole on the screen and a finger (48dp) high. */
    private static TextView tap(Activity car, int position) throws Exception {
        RecyclerView rows = car.findViewById(R.id.rv_car_info);
        ((LinearLayoutManager) rows.getLayoutManager()).scrollToPositionWithOffset(position, 0);
        // The row is scrolled to the top with offset 0 and the screen settled, so its view holder
        // exists and lies on screen.
        ScreenRunner.settle();
        TextView value = rows.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_car_info_item_value);
        Rect shown = new Rect();
        // The position is the failure message; the value must be wholly visible, its visible rect
        // as wide and high as the view, and at least 48 dp tall: at density 2 that is 96 pixels.
        assertTrue(position + "", value.getGlobalVisibleRect(shown) && shown.width() == value.getWidth() && shown.height() == value.getHeight()
                && value.getHeight() >= 48 * value.getResources().getDisplayMetrics().density);
        ScreenRunner.tap(value);
        return value;
    }

    /** That row's figure typed into the entry that a tap on its value opens, and confirmed with 确定 in reach. */
    private static void entered(Activity car, int position, String figure) throws Exception {
        TextView value = tap(car, position);
        // The tap opened an AlertDialog whose custom view is the EditText that takes the figure.
        AlertDialog entry = (AlertDialog) ShadowDialog.getLatestDialog();
        // android.R.id.button1 is the dialog's positive button, checked to be within reach before
        // typing.
        ScreenRunner.reachable(entry.getWindow().getDecorView(), android.R.id.button1);
        ((EditText) ((ShadowAlertDialog) shadowOf(entry)).getView()).setText(figure);
        entry.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ScreenRunner.settle();
        // Confirming copies the figure back into the row's value.
        assertEquals(figure, value.getText().toString());
    }

    /** Today picked in the date picker that a tap on that row's value opens, confirmed with 确定 in reach. */
    private static void dated(Activity car, int position) throws Exception {
        TextView value = tap(car, position);
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        ScreenRunner.reachable(date.getWindow().getDecorView(), android.R.id.button1);
        // The picker is confirmed unchanged, so it keeps its initial date, and the row must then
        // show today as yyyy-MM-dd.
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ScreenRunner.settle();
        assertEquals(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date()), value.getText().toString());
    }

    @Test
    public void aCarGoesThroughItsStatesToTheBuyersLaterLists() throws Exception {
        String[] arrived = arrived("13900001571", "13900001572", "13900001573");
        // Once entered, the car leaves list 9 and shows in list 10, waiting for the warehouse
        // payment.
        assertEquals(0, listed(9).size());
        View car = listed(10).get(0);
        assertEquals("等待库回款数据", ((TextView) car.findViewById(R.id.tv_other_car_state)).getText().toString());
        assertEquals("2024-05-10", ((TextView) car.findViewById(R.id.tv_car_list_real_arrive)).getText().toString());
        // the warehouse's payment and the buyer's last confirmation, as the car screen sends them
        SpotDeliveryCustomerDetailActivityTest.post("/delivery/deliveryRecord/editWarehouseData", "token=" + arrived[0] + "&id=" + arrived[2] + "&warehousePayTime=2024-05-20");
        // arrived[0] is the buyer's token and arrived[2] the car id; after the warehouse payment
        // is posted, the car shows in list 11 as "等待归档".
        assertEquals("等待归档", ((TextView) listed(11).get(0).findViewById(R.id.tv_other_car_state)).getText().toString());
        SpotDeliveryCustomerDetailActivityTest.post("/delivery/deliveryRecord/confirmOver", "token=" + arrived[0] + "&id=" + arrived[2]);
        // The buyer's confirmation moves it to list 12 as "完成".
        assertEquals("完成", ((TextView) listed(12).get(0).findViewById(R.id.tv_other_car_state)).getText().toString());
        // The car sits in one state list at a time, so lists 10 and 11 are empty again.
        assertEquals(0, listed(10).size() + listed(11).size());
    }

    @Test
    public void anOrderCountsTheNetWeightOfItsArrivedCars() throws Exception {
        String[] tokens = arrived("13900001598", "13900001599", "13900001600"); // reported 20 t, taken in 19.5 t
        View buyers = ScreenRunner.open(menu(SpotDeliveryOtherOrderListActivityTest.mine(), 7)).findViewById(R.id.spot_other_order_expend_list);
        // The buyer entered 30 gross less 10.5 tare, which gives 19.5 in the buyer's order list at
        // position 7.
        assertEquals("19.5", ((TextView) views(buyers, R.id.tv_other_order_list_a_num).get(0)).getText().toString());
        SpotDeliveryOtherOrderListActivityTest.signAs(tokens[1]);
        RecyclerView sellers = ScreenRunner.open(menu(SpotDeliveryOtherOrderListActivityTest.mine(), 1)).findViewById(R.id.rv_spot_delivery_order_list);
        // The seller's order row counts the same 19.5.
        assertEquals("19.5", ((TextView) SpotDeliveryPublishPurchaseAcivityTest.laidOut(sellers).findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.tv_spot_purchase_order_arrive_num)).getText().toString());
    }

    /**
     * The seller reports car 吉A12345 on the buyer's purchase, the market (platform) reviews it (service charge 5 yuan a
     * ton) and the buyer enters its arrival from his list of cars to enter: 30/10.5 t at 2450 yuan. Answers the buyer's
     * and the seller's tokens and the car's id, the buyer signed in.
     */
    static String[] arrived(String buyer, String seller, String platform) throws Exception {
        String[] tokens = SpotDeliveryCarListActivityTest.reportCar(buyer, seller);
        SpotDeliveryOtherOrderListActivityTest.signAs(tokens[0]);
        List<View> reported = listed(8);
        reported.get(0).findViewById(R.id.ll_add_car_header2_view).performClick();
        // The header's click starts the car screen; only its "carId" extra is read here, and the
        // screen is not opened.
        String carId = shadowOf((Activity) reported.get(0).getContext()).getNextStartedActivity().getStringExtra("carId");
        SpotDeliveryCustomerDetailActivityTest.signInPlatform(platform);
        // The market review is posted straight to the server with pay type 0 and a service charge
        // of 5, under the token signed in by signInPlatform.
        SpotDeliveryCustomerDetailActivityTest.post("/delivery/marketRecord/edit", "token=" + SpotDeliveryOtherOrderListActivityTest.token() + "&id=" + carId
                + "&payType=0&serviceCharge=5");

        SpotDeliveryOtherOrderListActivityTest.signAs(tokens[0]);
        // Back as buyer, list 9 holds the reviewed car waiting for his entry.
        List<View> toEnter = listed(9);
        assertEquals("等待买方录入", ((TextView) toEnter.get(0).findViewById(R.id.tv_other_car_state)).getText().toString());
        toEnter.get(0).findViewById(R.id.ll_add_car_header2_view).performClick();
        Activity car = ScreenRunner.open(shadowOf((Activity) toEnter.get(0).getContext()).getNextStartedActivity());
        // Keys are row types of the car screen's data; values are what the buyer enters.
        Map<String, String> entered = Map.of("arriveTime", "2024-05-10", "buyGrossWeight", "30", "buyTare", "10.5", "buyPrice", "2450");
        // Values are set straight on the adapter's beans, skipping the tap dialogs that the other
        // test drives.
        for (SpotDeliveryCarResultBean.SpotDeliveryCarBean row : ((SpotDeliveryCarInfoAdapter) ((RecyclerView) car.findViewById(R.id.rv_car_info))
                .getAdapter()).getDataList()) {
            // Rows without a type, or with a type not in the map, keep their values.
            if (row.getType() != null && entered.containsKey(row.getType())) {
                row.setValue(entered.get(row.getType()));
            }
        }
        car.findViewById(R.id.tv_car_info_submit).performClick();
        ScreenRunner.settle();
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        return new String[] {tokens[0], tokens[1], carId};
    }

    /** The car rows of the signed-in buyer's car list at that position of the "mine" menu. */
    static List<View> listed(int position) throws Exception {
        Activity cars = ScreenRunner.open(menu(SpotDeliveryOtherOrderListActivityTest.mine(), position));
        View list = cars.findViewById(R.id.spot_other_car_expend_list);
        List<View> rows = new ArrayList<>();
        // Each header sits inside its row; climbing parents until the next one up is the list
        // gives the whole row, from which state and arrival views can be found.
        for (View row : views(list, R.id.ll_add_car_header2_view)) {
            while (row.getParent() != list) {
                row = (View) row.getParent();
            }
            rows.add(row);
        }
        return rows;
    }
}
