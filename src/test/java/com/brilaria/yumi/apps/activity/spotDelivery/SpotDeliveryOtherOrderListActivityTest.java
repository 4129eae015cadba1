/*
 * Drives the spot delivery screens under Robolectric to check that an order placed on a buyer's
 * purchase shows to both sides, that only the seller may change or delete it, and that deleting it
 * takes its reported cars off every car list. Users are switched by writing a saved token into
 * shared preferences with signAs. A token read with token() right after a sign-in can therefore
 * bring that user back later without signing in again. Every screen is reached by opening the spot
 * delivery home, its "mine" screen and then a numbered menu row, and each started intent is opened
 * by ScreenRunner before its views are read. order, mine, token and signAs are static and
 * package-visible.
 */
package com.brilaria.yumi.apps.activity.spotDelivery;

import static com.brilaria.yumi.apps.activity.spotDelivery.SpotDeliveryAddCarActivityTest.views;
import static com.brilaria.yumi.apps.activity.spotDelivery.SpotDeliveryPublishPurchaseAcivityTest.laidOut;
import static com.brilaria.yumi.apps.activity.spotDelivery.SpotDeliveryPublishPurchaseAcivityTest.menu;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brilaria.yumi.ScreenRunner;
import com.brilaria.yumi.apps.SignedInUser;
import com.brilaria.yumi.apps.utils.SharedPreferencesUtil;
import com.brilaria.zhiying.yumi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SpotDeliveryOtherOrderListActivityTest {

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void buyerSeesTheSellersOrderOnHisPurchaseWhichOnlyTheSellerChangesAndDeletes() throws Exception {
        // The earlier order keeps its car, so it is the one expected to survive the deletion
        // below; the seller's list afterwards shows its 20 t.
        SpotDeliveryCarListActivityTest.reportCar("13900001521", "13900001522"); // his earlier order, with car 吉A12345
        // reportCars answers the buyer's token first and the seller's second; the two plates
        // reported here are the ones that must vanish with the deleted order.
        String[] tokens = SpotDeliveryCarListActivityTest.reportCars("13900001521", "13900001522", "30", "辽C66018", "辽C66027");
        signAs(tokens[0]);
        // Menu row 7 of the buyer's "mine" screen opens the orders others placed on his purchases;
        // its first row must carry the seller's phone and the 50 t ordered.
        Activity orders = ScreenRunner.open(menu(mine(), 7));
        View list = orders.findViewById(R.id.spot_other_order_expend_list);
        assertEquals("13900001522", ((TextView) views(list, R.id.tv_other_order_list_sell_name).get(0)).getText().toString());
        assertEquals("50", ((TextView) views(list, R.id.tv_other_order_list_num).get(0)).getText().toString());
        // Clicking the row starts the order detail, and its class is checked on the intent before
        // the screen is opened.
        views(list, R.id.ll_other_order_view).get(0).performClick();
        Intent detail = shadowOf(orders).getNextStartedActivity();
        assertEquals(SpotDeliveryOrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        Activity shown = ScreenRunner.open(detail);
        ScreenRunner.captioned(shown.findViewById(R.id.spot_delviery_order_detail_expend_list),
                R.id.tv_order_detail_variety, "品种", R.id.tv_order_detail_date, "日期", R.id.tv_order_detail_price, "送货价格(元/吨)",
                R.id.tv_order_detail_num, "送货数量(吨)", R.id.tv_order_detail_a_num, "已到货量(吨)", R.id.tv_order_detail_r_num, "报备数量(吨)");
        // The add car, change and delete actions must be hidden from the buyer; isShown is false
        // when the view or any ancestor is not visible.
        for (int seller : new int[] {R.id.btn_add_car, R.id.btn_chg_order, R.id.tv_spot_delivery_order_dele}) {
            assertFalse(shown.findViewById(seller).isShown());
        }

        signAs(tokens[1]); // the seller's own order: he changes it to 60 t and deletes it, and its cars with it
        // Row 1 of the seller's menu lists his own orders; the list is laid out first, because
        // without it findViewHolderForAdapterPosition finds no bound row.
        Activity sold = ScreenRunner.open(menu(mine(), 1));
        laidOut((RecyclerView) sold.findViewById(R.id.rv_spot_delivery_order_list)).findViewHolderForAdapterPosition(0)
                .itemView.findViewById(R.id.ll_order_detail_view).performClick();
        Activity own = ScreenRunner.open(shadowOf(sold).getNextStartedActivity());
        // On his own order the same three actions must be reachable.
        ScreenRunner.reachable(own.getWindow().getDecorView(), R.id.btn_add_car, R.id.btn_chg_order, R.id.tv_spot_delivery_order_dele);
        own.findViewById(R.id.btn_chg_order).performClick();
        // The change action opens a dialog whose decor view holds the amount entry; a lone dot is
        // refused with a toast before 60 is accepted.
        View input = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((EditText) input.findViewById(R.id.et_spot_delivery_order_num)).setText(".");
        input.findViewById(R.id.tv_sure).performClick();
        assertEquals("请填写正确的数量", ShadowToast.getTextOfLatestToast());
        ((EditText) input.findViewById(R.id.et_spot_delivery_order_num)).setText("60");
        input.findViewById(R.id.tv_sure).performClick();
        ScreenRunner.settle();
        // The first amount field of the detail now reads the changed 60.
        View num = views(own.findViewById(R.id.spot_delviery_order_detail_expend_list), R.id.tv_order_detail_num).get(0);
        assertEquals("60", ((TextView) num).getText().toString());
        // Delete asks for confirmation in a dialog; only its sure button deletes, after which a
        // toast shows and the detail finishes.
        own.findViewById(R.id.tv_spot_delivery_order_dele).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure).performClick();
        ScreenRunner.settle();
        assertEquals("删除成功!", ShadowToast.getTextOfLatestToast());
        assertTrue(own.isFinishing());
        // Reopening row 1 builds a fresh list: one order is left, the earlier one of 20 t.
        RecyclerView left = ScreenRunner.open(menu(mine(), 1)).findViewById(R.id.rv_spot_delivery_order_list);
        assertEquals(1, left.getAdapter().getItemCount());
        assertEquals("20", ((TextView) laidOut(left).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_order_detail_num)).getText().toString());
        // The deleted order's cars must be gone from the seller's car list (row 2), the buyer's
        // list of others' cars (row 8) and the platform's list (row 20), leaving only the earlier
        // car.
        assertEquals(List.of("吉A12345"), plates(menu(mine(), 2), R.id.spot_car_list_expend_list));
        signAs(tokens[0]);
        assertEquals(List.of("吉A12345"), plates(menu(mine(), 8), R.id.spot_other_car_expend_list));
        // The platform account is signed in separately, as neither order token belongs to it.
        SpotDeliveryCustomerDetailActivityTest.signInPlatform("13900001520");
        assertEquals(List.of("吉A12345"), plates(menu(mine(), 20), R.id.spot_other_car_expend_list));
    }

    /** The plate numbers in the car list (list) of the screen that this menu item opens. */
    private static List<String> plates(Intent menu, int list) throws Exception {
        // Opens the started screen and reads its plate numbers through
        // SpotDeliveryCarListActivityTest.numbers.
        return SpotDeliveryCarListActivityTest.numbers(ScreenRunner.open(menu).findViewById(list));
    }

    /** The buyer publishes a purchase, the seller orders 50 t of it from home; answers both tokens (seller signed in). */
    static String[] order(String buyer, String seller) throws Exception {
        // The buyer's token is read before the seller signs in, since the sign-in replaces the
        // saved token.
        SpotDeliveryPublishPurchaseAcivityTest.publish(buyer);
        String buyerToken = token();
        SignedInUser.signIn(seller);
        Activity home = ScreenRunner.open(ScreenRunner.intent(SpotDeliveryHomeActivity.class.getName()));
        // The first purchase on the home list is opened and ordered from; the dialog's amount
        // entry takes 50.
        views(home.findViewById(R.id.spot_purchase_expend_list), R.id.purchase_title_ll).get(0).performClick();
        Activity purchase = ScreenRunner.open(shadowOf(home).getNextStartedActivity());
        purchase.findViewById(R.id.btn_purchase_submit).performClick();
        View input = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((EditText) input.findViewById(R.id.et_spot_delivery_order_num)).setText("50");
        input.findViewById(R.id.tv_sure).performClick();
        ScreenRunner.settle();
        // token() now reads the seller's token, as he is still signed in.
        return new String[] {buyerToken, token()};
    }

    /** The "mine" screen, opened from the spot delivery home. */
    static Activity mine() throws Exception {
        // A fresh home is opened each time, so the "mine" screen always belongs to whoever holds
        // the saved token now.
        Activity home = ScreenRunner.open(ScreenRunner.intent(SpotDeliveryHomeActivity.class.getName()));
        home.findViewById(R.id.tv_spot_delivery_mine).performClick();
        return ScreenRunner.open(shadowOf(home).getNextStartedActivity());
    }

    static String token() {
        return SharedPreferencesUtil.getinstance(RuntimeEnvironment.getApplication()).getString(SharedPreferencesUtil.TOKEN);
    }

    static void signAs(String token) {
        // Overwrites only the saved token; nothing else of the signed-in state is changed here.
        SharedPreferencesUtil.getinstance(RuntimeEnvironment.getApplication()).setString(SharedPreferencesUtil.TOKEN, token);
    }
}
