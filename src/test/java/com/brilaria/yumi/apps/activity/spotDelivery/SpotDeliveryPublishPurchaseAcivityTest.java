/*
 * Publishes a warehouse and then a maize purchase through the spot delivery "mine" menu, checking
 * each form's first refusal toast on the way. It then checks that the purchase shows on the home
 * list and that the warehouse opens its detail. publish is the setup the other spot delivery tests
 * build on, menu clicks one row of the "mine" list and hands back the intent it started, and
 * laidOut forces a measure and layout so list rows exist before they are read. Each started screen
 * is taken with getNextStartedActivity and opened with ScreenRunner.
 */
package com.brilaria.yumi.apps.activity.spotDelivery;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brilaria.yumi.ScreenRunner;
import com.brilaria.yumi.apps.SignedInUser;
import com.brilaria.zhiying.yumi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SpotDeliveryPublishPurchaseAcivityTest {

    @Test
    public void warehouseAndPurchasePublishedFromMineShowOnHome() throws Exception {
        publish("13900001501");
        Activity home = ScreenRunner.open(ScreenRunner.intent(SpotDeliveryHomeActivity.class.getName()));
        // The home list's first row joins the published variety with its price per ton.
        ViewGroup list = laidOut(home.findViewById(R.id.spot_purchase_expend_list));
        assertEquals("玉米-2450元/吨", ((TextView) list.getChildAt(0).findViewById(R.id.purchase_vp_tv)).getText().toString());
    }

    @Test
    public void aWarehouseOfMineOpensItsDetail() throws Exception {
        publish("13900001502");
        // Row 5 of the menu is the warehouse list; the click target of a row is its
        // ll_spot_delivery_menu_info view, not the row itself.
        Activity warehouses = ScreenRunner.open(menu(SpotDeliveryOtherOrderListActivityTest.mine(), 5));
        laidOut((RecyclerView) warehouses.findViewById(R.id.rv_spot_delivery_wh_list)).findViewHolderForAdapterPosition(0)
                .itemView.findViewById(R.id.ll_spot_delivery_menu_info).performClick();
        Activity warehouse = ScreenRunner.open(shadowOf(warehouses).getNextStartedActivity());
        assertEquals(SpotDeliveryWarehouseDetailActivity.class, warehouse.getClass());
        assertEquals("一号库", ((TextView) warehouse.findViewById(R.id.et_wh_name)).getText().toString());
    }

    /** Signs phone in and publishes a warehouse and a purchase of 100 t maize at 2450 from the "mine" menu. */
    static void publish(String phone) throws Exception {
        SignedInUser.signIn(phone);
        Activity home = ScreenRunner.open(ScreenRunner.intent(SpotDeliveryHomeActivity.class.getName()));
        home.findViewById(R.id.tv_spot_delivery_mine).performClick();
        Activity mine = ScreenRunner.open(shadowOf(home).getNextStartedActivity());
        Activity warehouses = ScreenRunner.open(menu(mine, 5));
        warehouses.findViewById(R.id.spot_delivery_wh_create).performClick();
        Activity warehouse = ScreenRunner.open(shadowOf(warehouses).getNextStartedActivity());
        // An empty warehouse form is refused with the name-required toast before anything is
        // typed.
        warehouse.findViewById(R.id.spot_delivery_cus_submit).performClick();
        assertEquals("请填写仓库名称", ShadowToast.getTextOfLatestToast());
        // fields and values pair by index, so both arrays must keep the same length and order.
        int[] fields = {R.id.et_wh_name, R.id.et_wh_address, R.id.et_publish_value, R.id.et_wh_contracts, R.id.et_wh_phone};
        String[] values = {"一号库", "长春市南关区", "300", "王库管", "13800000001"};
        for (int i = 0; i < fields.length; i++) {
            ((EditText) warehouse.findViewById(fields[i])).setText(values[i]);
        }
        warehouse.findViewById(R.id.spot_delivery_cus_submit).performClick();
        ScreenRunner.settle();
        // The screen finishing is the sign the warehouse was saved.
        assertEquals(true, warehouse.isFinishing());

        Activity purchases = ScreenRunner.open(menu(mine, 6));
        purchases.findViewById(R.id.btn_publish_purchase).performClick();
        Activity publish = ScreenRunner.open(shadowOf(purchases).getNextStartedActivity());
        // Submitting the purchase is refused first for want of a warehouse, so it has to be chosen
        // before the other rows matter.
        publish.findViewById(R.id.btn_submit_purchase_info).performClick();
        assertEquals("请选择存储仓库", ShadowToast.getTextOfLatestToast());

        ViewGroup form = laidOut(publish.findViewById(R.id.spot_publish_purchase_expend_list));
        // The warehouse row starts a picker for a result; the picker's result code and intent are
        // handed back to the form by hand with receiveResult.
        form.getChildAt(0).findViewById(R.id.et_publish_value).performClick();
        Intent pick = shadowOf(publish).getNextStartedActivity();
        Activity picker = ScreenRunner.open(pick);
        laidOut((RecyclerView) picker.findViewById(R.id.rv_spot_delivery_wh_list)).findViewHolderForAdapterPosition(0)
                .itemView.findViewById(R.id.ll_spot_delivery_menu_info).performClick();
        shadowOf(publish).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // Laid out again so the first row shows the chosen warehouse.
        form = laidOut(publish.findViewById(R.id.spot_publish_purchase_expend_list));
        assertEquals("一号库", ((TextView) form.getChildAt(0).findViewById(R.id.et_publish_value)).getText().toString());
        publish.findViewById(R.id.btn_submit_purchase_info).performClick();
        // A warehouse alone is still refused for want of a variety; row 1 then takes the variety
        // and row 2 the price and the amount in its two entries.
        assertEquals("请填写采购品种", ShadowToast.getTextOfLatestToast());
        ((EditText) form.getChildAt(1).findViewById(R.id.et_publish_value)).setText("玉米");
        ((EditText) form.getChildAt(2).findViewById(R.id.et_publish_value1)).setText("2450");
        ((EditText) form.getChildAt(2).findViewById(R.id.et_publish_value2)).setText("100");
        publish.findViewById(R.id.btn_submit_purchase_info).performClick();
        ScreenRunner.settle();
        // The success toast after settling is the sign the purchase was saved.
        assertEquals("添加成功！", ShadowToast.getTextOfLatestToast());
    }

    /** Clicks row position of the "mine" menu and returns the screen it starts. */
    static Intent menu(Activity mine, int position) {
        // Lays the menu out first so the view holder at position is bound, then clicks its info
        // view.
        laidOut((RecyclerView) mine.findViewById(R.id.rv_spot_delivery_mine)).findViewHolderForAdapterPosition(position)
                .itemView.findViewById(R.id.ll_spot_delivery_menu_info).performClick();
        return shadowOf(mine).getNextStartedActivity();
    }

    /**
     * Measures exactly 1080 by 4000 pixels and lays the view out at that size, so list rows are
     * bound before they are looked up, including far menu rows such as 20.
     */
    static <T extends View> T laidOut(T view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 4000);
        return view;
    }
}
