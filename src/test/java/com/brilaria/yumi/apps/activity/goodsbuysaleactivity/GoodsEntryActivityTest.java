/*
 * Fills in GoodsEntryActivity through its choice dialogs, date pickers, list dialogs and text
 * fields, as a user would. It submits through the preview dialog and the bank-and-address dialog,
 * then finds the new offer in the trader's own offers or in the market's offer list. The helpers
 * make each step one call. pick taps an opener and an option in the dialog shown last. item taps a
 * row of a list dialog. date moves a date picker's year and confirms. find searches a view tree
 * for a widget. myGoods reaches the trader's own offers from a fresh goods screen. Each helper
 * reads Robolectric's latest dialog, so calls must follow the order of the form.
 */
package com.brilaria.yumi.apps.activity.goodsbuysaleactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.brilaria.yumi.ScreenRunner;
import com.brilaria.yumi.view.pulltorefresh.PullToRefreshListView;
import com.brilaria.zhiying.yumi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Publishing an offer from the goods screen, and editing it from the trader's own offers. */
@RunWith(RobolectricTestRunner.class)
public class GoodsEntryActivityTest {

    @Test
    public void aPublishedSaleOfferIsListedAmongTheTradersOffers() throws Exception {
        SpotTrader.signIn("13822220011", "T2002");
        Activity goods = ScreenRunner.open(ScreenRunner.intent(GoodsBuySaleActivity.class.getName()));
        Activity entry = MyInfoActivityTest.from(goods, R.id.ll_sale, GoodsEntryActivity.class);
        // Submitting the empty form stops at the first missing choice, the 容重 one, so the checks
        // run before any dialog opens.
        entry.findViewById(R.id.tv_submit).performClick();
        assertEquals("请选择容重", ShadowToast.getTextOfLatestToast());
        // Option tv_12 of the ll_rz dialog shows as "≥720" in tv_rz. The other quality fields take
        // their first option.
        pick(entry, R.id.ll_rz, R.id.tv_12);
        pick(entry, R.id.ll_sf, R.id.tv_two);
        int[] others = {R.id.ll_mbl, R.id.ll_hsl, R.id.ll_bwsl, R.id.ll_zz, R.id.ll_otms};
        for (int ll : others) {
            pick(entry, ll, R.id.tv_one);
        }
        assertEquals("≥720", MyInfoActivityTest.text(entry, R.id.tv_rz));
        // Both dates are today with no years added, so the end equals the start. This is what
        // makes the submit below fail with the end-time toast.
        date(entry, R.id.ll_start_jhsj, 0);
        date(entry, R.id.ll_end_jhsj, 0);
        entry.findViewById(R.id.ll_jhfs).performClick();
        // Row 1 of the delivery-method list is the option that needs the et_jhdd place. The
        // warehouse test takes row 0 instead.
        item(1);
        ((EditText) entry.findViewById(R.id.et_jhdd)).setText("南港二号厂");
        ((EditText) entry.findViewById(R.id.et_num)).setText("300");
        ((EditText) entry.findViewById(R.id.et_price)).setText("2710");
        entry.findViewById(R.id.cb_yes).performClick();
        // Each link list opens as a dialog after settling. Row 1 is taken from the first list and
        // row 0 from the second, and tv_connect_goods then shows the code of the item linked.
        entry.findViewById(R.id.ll_connect_goods).performClick();
        ScreenRunner.settle();
        item(1);
        entry.findViewById(R.id.ll_connect_no_goods).performClick();
        ScreenRunner.settle();
        item(0);
        assertEquals("JCCE-C2401", MyInfoActivityTest.text(entry, R.id.tv_connect_goods));
        entry.findViewById(R.id.tv_submit).performClick();
        assertEquals("交货结束时间必须大于交货起始时间!", ShadowToast.getTextOfLatestToast());
        // Moving the end date one year past the start clears the time check, so the same form now
        // reaches the preview dialog.
        date(entry, R.id.ll_end_jhsj, 1);
        entry.findViewById(R.id.tv_submit).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_submit).performClick(); // the offer as it will stand
        assertEquals("6222000000000002", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_bank_no)).getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_next).performClick(); // bank account and address on file
        ScreenRunner.settle();
        assertEquals("提交成功!", ShadowToast.getTextOfLatestToast());
        // A successful submit closes the entry screen.
        assertTrue(entry.isFinishing());

        // The new offer is read from row 0, so the trader's own offers are expected to list the
        // newest first.
        ListView mine = myGoods();
        View row = mine.getAdapter().getView(0, null, mine);
        assertEquals("2710", ((TextView) row.findViewById(R.id.tv_price)).getText().toString());
        assertEquals("南港二号厂", ((TextView) row.findViewById(R.id.tv_place)).getText().toString());
        row.findViewById(R.id.tv_delete).performClick(); // leaves the market as it was for the other tests
        ScreenRunner.settle();
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void atAPhonesSizeAWarehouseOfferIsFilledInAndListedAtItsWarehouse() throws Exception {
        SpotTrader.signIn("13822220015", "T2002");
        Activity goods = ScreenRunner.open(ScreenRunner.intent(GoodsBuySaleActivity.class.getName()));
        Activity entry = MyInfoActivityTest.from(goods, R.id.ll_sale, GoodsEntryActivity.class);
        pick(entry, R.id.ll_rz, R.id.tv_12);
        pick(entry, R.id.ll_sf, R.id.tv_two);
        for (int ll : new int[] {R.id.ll_mbl, R.id.ll_hsl, R.id.ll_bwsl, R.id.ll_zz, R.id.ll_otms}) {
            pick(entry, ll, R.id.tv_one);
        }
        date(entry, R.id.ll_start_jhsj, 0);
        date(entry, R.id.ll_end_jhsj, 1);
        entry.findViewById(R.id.ll_jhfs).performClick();
        item(0); // taken at the warehouses
        ((EditText) entry.findViewById(R.id.et_hkbz)).setText("提货前付清");
        ((EditText) entry.findViewById(R.id.et_cknl)).setText("500");
        // The warehouse rows are in a RecyclerView, and row 0's view holder is read after
        // settling, once the list has been bound.
        pick(entry, R.id.ll_invoice, R.id.tv_two);
        ScreenRunner.settle();
        View warehouse = ((androidx.recyclerview.widget.RecyclerView) entry.findViewById(R.id.recy_address)).findViewHolderForAdapterPosition(0).itemView;
        ((EditText) warehouse.findViewById(R.id.et_ware_name)).setText("北港三号库");
        ((EditText) warehouse.findViewById(R.id.et_address_name)).setText("北港路3号");
        // Each warehouse row's fields are checked for reach within the row itself, apart from the
        // screen-wide list below.
        ScreenRunner.reachable(warehouse, R.id.et_ware_name, R.id.et_address_name);
        ((EditText) entry.findViewById(R.id.et_num)).setText("400");
        ((EditText) entry.findViewById(R.id.et_price)).setText("2690");
        entry.findViewById(R.id.cb_no).performClick();
        entry.findViewById(R.id.ll_connect_goods).performClick();
        ScreenRunner.settle();
        item(1);
        entry.findViewById(R.id.ll_connect_no_goods).performClick();
        ScreenRunner.settle();
        item(0);
        ScreenRunner.reachable(entry.getWindow().getDecorView(), R.id.ll_rz, R.id.ll_sf, R.id.ll_mbl, R.id.ll_hsl, R.id.ll_bwsl, R.id.ll_zz,
                R.id.ll_start_jhsj, R.id.ll_end_jhsj, R.id.ll_jhfs, R.id.ll_price, R.id.cb_yes, R.id.cb_no, R.id.ll_connect_goods,
                R.id.tv_look_mould, R.id.tv_submit);
        entry.findViewById(R.id.tv_look_mould).performClick(); // the contract the offer would make, from its figures
        ScreenRunner.settle();
        // ChatGoodsActivityTest.page gives the web view's page as text. Passing it as the
        // assertion message shows the whole contract when a phrase is missing.
        String page = ChatGoodsActivityTest.page(ShadowDialog.getLatestDialog().findViewById(R.id.web_view));
        assertTrue(page, page.contains("卖方（甲方）：金穗粮业") && page.contains("400吨") && page.contains("2690元/吨") && page.contains("北港路3号"));
        entry.findViewById(R.id.tv_submit).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_submit).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_next).performClick();
        ScreenRunner.settle();
        assertEquals("提交成功!", ShadowToast.getTextOfLatestToast());

        // This test looks for the offer in the market's offer list, not in the trader's own
        // offers, and expects its warehouse address shown in brackets.
        Activity offers = MyInfoActivityTest.from(goods, R.id.ll_order_list, OrderListActivity.class);
        ListView list = ((PullToRefreshListView) offers.findViewById(R.id.order_pulltorefreshlayout)).getRefreshableView();
        View row = list.getAdapter().getView(0, null, list); // the newest offer
        assertEquals("2690", MyInfoActivityTest.text(row, R.id.tv_goods_price));
        assertEquals("[北港路3号]", MyInfoActivityTest.text(row, R.id.tv_address));
    }

    /**
     * Opens a new goods screen each time and walks info to my-goods, so the list reflects data as
     * it stands at the call. It returns the ListView inside the pull-to-refresh wrapper.
     */
    static ListView myGoods() throws Exception {
        Activity goods = ScreenRunner.open(ScreenRunner.intent(GoodsBuySaleActivity.class.getName()));
        Activity info = MyInfoActivityTest.from(goods, R.id.ll_my_info, MyInfoActivity.class);
        Activity mine = MyInfoActivityTest.from(info, R.id.ll_my_goods, MyGoodsActivity.class);
        return ((PullToRefreshListView) mine.findViewById(R.id.order_pulltorefreshlayout)).getRefreshableView();
    }

    /** Opens a choice list of the form and takes one of its options. */
    static void pick(Activity entry, int opener, int option) {
        entry.findViewById(opener).performClick();
        ShadowDialog.getLatestDialog().findViewById(option).performClick();
    }

    /** Taps row i of the list dialog shown last. */
    static void item(int i) {
        ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.goods_recyclerview);
        list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
    }

    /** Opens a date picker of the form and takes today, years later. */
    static void date(Activity entry, int opener, int years) {
        entry.findViewById(opener).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        NumberPicker year = (NumberPicker) find(picker.getWindow().getDecorView(), NumberPicker.class, null);
        year.setValue(year.getValue() + years);
        find(picker.getWindow().getDecorView(), TextView.class, "确定").performClick();
    }

    /**
     * Searches depth-first, parent before children, and returns the first view that is of type
     * and, when text is given, whose text equals it. A null text matches any view of the type.
     * When text is given, type must be TextView or a subclass, or the cast throws. It returns null
     * if nothing matches, and date() then throws on the missing view.
     */
    static View find(View view, Class<?> type, String text) {
        if (type.isInstance(view) && (text == null || text.equals(((TextView) view).getText().toString()))) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), type, text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
