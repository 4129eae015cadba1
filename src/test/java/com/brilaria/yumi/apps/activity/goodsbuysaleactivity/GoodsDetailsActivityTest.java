/*
 * Opens an offer's details by tapping a row of the goods screen's offer list, first on the sale
 * side, then on the buy side. Tests check the title and action wording for each side, the bargain
 * and contract dialogs, a full direct purchase that ends on the new contract's details, and the
 * time fields. The purchase test snapshots the commodity and contract data with SpotTrader.keep
 * and runs the returned Runnable in finally, so it runs even when an assertion fails. The row
 * helper lays a RecyclerView out so that a row's view holder exists before it is tapped.
 */
package com.brilaria.yumi.apps.activity.goodsbuysaleactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.brilaria.yumi.ScreenRunner;
import com.brilaria.zhiying.yumi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** An offer's details, opened by a tap on its row on the goods screen. */
@RunWith(RobolectricTestRunner.class)
public class GoodsDetailsActivityTest {

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void aTappedSaleOrBuyOfferShowsItsDetailsWithItsActionsInAFingersReach() throws Exception {
        SpotTrader.signIn("13822220004"); // T1001, with a bargain open on T2002's sale offer g1
        Activity goods = ScreenRunner.open(ScreenRunner.intent(GoodsBuySaleActivity.class.getName()));
        // row 0 is taken on the sale side the goods screen opens on, so the details are those of a
        // sale offer.
        Activity details = MyInfoActivityTest.from(goods, row(goods.findViewById(R.id.order_recyclerview), 0), GoodsDetailsActivity.class);
        assertEquals("商品详情-卖单", MyInfoActivityTest.text(details, R.id.tv_pay_type_title));
        assertEquals("直接采购", MyInfoActivityTest.text(details, R.id.tv_trade_commit));
        ScreenRunner.reachable(details.getWindow().getDecorView(), R.id.btn_yj, R.id.tv_trade_commit, R.id.ll_back);
        ScreenRunner.tap(details.findViewById(R.id.btn_yj));
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.et_price) != null); // his bargain's next price
        // The bargain dialog is dismissed so that the next latest dialog is the contract one
        // opened by the purchase button.
        ShadowDialog.getLatestDialog().dismiss();
        ScreenRunner.tap(details.findViewById(R.id.tv_trade_commit));
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.web_view) != null); // the contract to be signed
        goods.findViewById(R.id.ll_top_buy).performClick();
        ScreenRunner.settle();
        // After switching the goods screen to buy offers, row 0 is tapped again. This opens a
        // second details screen whose action is worded for selling.
        details = MyInfoActivityTest.from(goods, row(goods.findViewById(R.id.order_recyclerview), 0), GoodsDetailsActivity.class);
        assertEquals("直接售出", MyInfoActivityTest.text(details, R.id.tv_trade_commit));
        ScreenRunner.reachable(details.getWindow().getDecorView(), R.id.btn_yj, R.id.tv_trade_commit, R.id.ll_back);
    }

    @Test
    public void aDirectPurchaseClosesTheDealAndOpensItsContract() throws Exception {
        Runnable restore = SpotTrader.keep("goods-commodities", "goods-contracts");
        try {
            SpotTrader.signIn("13822220022", "T3003");
            Activity goods = ScreenRunner.open(ScreenRunner.intent(GoodsBuySaleActivity.class.getName()));
            Activity details = MyInfoActivityTest.from(goods, row(goods.findViewById(R.id.order_recyclerview), 0), GoodsDetailsActivity.class);
            details.findViewById(R.id.tv_trade_commit).performClick();
            ScreenRunner.settle();
            // The first dialog shows the contract. Confirming it replaces it with the payment
            // dialog, whose bank fields are then read as the latest dialog.
            ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick(); // the contract to be signed
            assertEquals("6222000000000003", MyInfoActivityTest.text(ShadowDialog.getLatestDialog().findViewById(R.id.tv_bank_no)));
            assertEquals("示例银行", MyInfoActivityTest.text(ShadowDialog.getLatestDialog().findViewById(R.id.tv_bank_name)));
            ShadowDialog.getLatestDialog().findViewById(R.id.tv_next).performClick();
            ScreenRunner.settle();
            assertEquals("购买成功!", ShadowToast.getTextOfLatestToast());
            // tv_contract only becomes visible once the purchase succeeds. It starts
            // ContractDetailActivity for the new contract, which is opened from the details
            // screen's next started intent.
            assertEquals(View.VISIBLE, details.findViewById(R.id.tv_contract).getVisibility());
            details.findViewById(R.id.tv_contract).performClick();
            ScreenRunner.settle();
            Activity contract = ScreenRunner.open(shadowOf(details).getNextStartedActivity());
            assertEquals(ContractDetailActivity.class, contract.getClass());
            assertEquals("2650元/吨", MyInfoActivityTest.text(contract, R.id.tv_price));
            assertEquals("三和贸易", MyInfoActivityTest.text(contract, R.id.tv_buy));
            // The number is generated, so only its form is checked: "HT" followed by seven digits.
            assertTrue(MyInfoActivityTest.text(contract, R.id.tv_no).matches("HT\\d{7}")); // the new contract's number
            assertEquals("合同未生效，市场审核处理中（分平台挂单，和自主挂掉两种；平台挂单需买卖双方同意后平台才能审核）", MyInfoActivityTest.text(contract, R.id.tv_dqjd));
            assertEquals("", MyInfoActivityTest.text(contract, R.id.tv_cknl)); // no warehouses, no outbound capacity
        } finally {
            restore.run();
        }
    }

    @Test
    public void theLatestBargainsTimeLeavesTheDeliveryTime() throws Exception {
        SpotTrader.signIn("13822220004"); // T1001, whose bargain on g1 is the latest
        Activity goods = ScreenRunner.open(ScreenRunner.intent(GoodsBuySaleActivity.class.getName()));
        Activity details = MyInfoActivityTest.from(goods, row(goods.findViewById(R.id.order_recyclerview), 0), GoodsDetailsActivity.class);
        // The delivery time is shown as a range joined by "~". The create time shows the latest
        // bargain's time, so only its leading part is compared.
        assertTrue(MyInfoActivityTest.text(details, R.id.tv_time).contains("~"));
        assertTrue(MyInfoActivityTest.text(details, R.id.tv_create_times).startsWith("2024-01-0"));
    }

    /** Lays the list out and gives row i's tap target (its ll_item). */
    static View row(RecyclerView list, int i) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.ll_item);
    }
}
