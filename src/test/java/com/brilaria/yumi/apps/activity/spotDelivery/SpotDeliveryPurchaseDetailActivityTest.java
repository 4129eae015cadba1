/*
 * Places an order on a freshly published purchase from the home list and checks the order dialog.
 * The dialog's price line and buttons are checked, then the amount is tried empty, too large and
 * typed with a unit. The purchase detail list is finally scrolled to its last row, where the order
 * appears.
 */
package com.brilaria.yumi.apps.activity.spotDelivery;

import static com.brilaria.yumi.apps.activity.spotDelivery.SpotDeliveryAddCarActivityTest.views;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brilaria.yumi.ScreenRunner;
import com.brilaria.zhiying.yumi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SpotDeliveryPurchaseDetailActivityTest {

    /**
     * The phone-sized screen makes the reachability and caption checks below hold at that size.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void anOrderOnAPurchaseFromTheHomeListIsCheckedAndListedUnderIt() throws Exception {
        SpotDeliveryPublishPurchaseAcivityTest.publish("13900001551");
        Activity home = ScreenRunner.open(ScreenRunner.intent(SpotDeliveryHomeActivity.class.getName()));
        views(home.findViewById(R.id.spot_purchase_expend_list), R.id.purchase_title_ll).get(0).performClick();
        Activity purchase = ScreenRunner.open(shadowOf(home).getNextStartedActivity());
        // The submit button opens the order dialog, read from its decor view after settling.
        purchase.findViewById(R.id.btn_purchase_submit).performClick();
        ScreenRunner.settle();
        View input = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The price line carries the purchase's 2450 per ton.
        assertEquals("送货价格：2450元/吨", ((TextView) input.findViewById(R.id.tv_content)).getText().toString());
        ScreenRunner.reachable(input, R.id.tv_sure, R.id.tv_cancel);
        assertEquals("确定", ((TextView) input.findViewById(R.id.tv_sure)).getText().toString());
        input.findViewById(R.id.tv_sure).performClick();
        // An empty amount is refused first; 120 is then refused as more than the 100 t purchased.
        assertEquals("请填写要送货的数量", ShadowToast.getTextOfLatestToast());
        ((EditText) input.findViewById(R.id.et_spot_delivery_order_num)).setText("120");
        input.findViewById(R.id.tv_sure).performClick();
        assertEquals("送货数量不能大于采购数量", ShadowToast.getTextOfLatestToast());
        // The entry is cleared and text is committed through its input connection, the path a soft
        // keyboard takes, rather than set directly.
        EditText num = input.findViewById(R.id.et_spot_delivery_order_num);
        num.setText("");
        num.onCreateInputConnection(new EditorInfo()).commitText("12吨", 1); // typed: the entry takes the figure only
        assertEquals("12", num.getText().toString());
        input.findViewById(R.id.tv_sure).performClick();
        ScreenRunner.settle();
        assertEquals("提交成功，请点击下方该订单去报备送货车辆！", ShadowToast.getTextOfLatestToast());
        RecyclerView orders = purchase.findViewById(R.id.purchase_detail_rv);
        orders.scrollToPosition(orders.getAdapter().getItemCount() - 1); // the order, under the purchase's rows
        ScreenRunner.settle();
        // In the order row the variety caption also covers the price, and the amount field under
        // it holds what was ordered.
        ScreenRunner.captioned(orders, R.id.tv_order_detail_variety, "品种/价格", R.id.tv_order_detail_date, "日期", R.id.tv_order_detail_r_num, "送货数量(吨)",
                R.id.tv_order_detail_num, "报备数量(吨)", R.id.tv_spot_purchase_order_arrive_num, "已到货量(吨)",
                R.id.tv_spot_purchase_order_wh_name, "送货仓库");
        assertEquals("玉米:2450元/吨", ((TextView) views(orders, R.id.tv_order_detail_variety).get(0)).getText().toString());
        assertEquals("12", ((TextView) views(orders, R.id.tv_order_detail_r_num).get(0)).getText().toString());
    }
}
