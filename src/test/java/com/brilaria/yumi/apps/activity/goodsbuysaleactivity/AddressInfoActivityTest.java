/*
 * Signs in as a spot trader and goes from the goods screen through MyInfoActivity to the address
 * list to add an address. Submitting the blank form is refused with a prompt for the contact. A
 * filled form with the switch toggled adds one row, and each return to the list reopens it from
 * the info screen so that counts come from a fresh load. The first row is then edited with only
 * the phone changed, and it must show the new phone while keeping its default mark.
 */
package com.brilaria.yumi.apps.activity.goodsbuysaleactivity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.brilaria.yumi.ScreenRunner;
import com.suke.widget.SwitchButton;
import com.brilaria.yumi.view.pulltorefresh.PullToRefreshListView;
import com.brilaria.zhiying.yumi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The trader's mailing addresses, from the trader's pages: listed, and one added. */
@RunWith(RobolectricTestRunner.class)
public class AddressInfoActivityTest {

    @Test
    public void anAddedAddressIsListed() throws Exception {
        SpotTrader.signIn("13822220051", "T2002");
        Activity goods = ScreenRunner.open(ScreenRunner.intent(GoodsBuySaleActivity.class.getName()));
        Activity info = MyInfoActivityTest.from(goods, R.id.ll_my_info, MyInfoActivity.class);
        Activity list = MyInfoActivityTest.from(info, R.id.ll_address, AddressInfoActivity.class);
        // The count is taken before adding, so the test holds however many addresses the trader
        // already has.
        int before = rows(list).getAdapter().getCount();
        Activity add = MyInfoActivityTest.from(list, R.id.rl_add_address, AddAddressInfoActivity.class);
        // Submitting the blank form must stop at the contact name check.
        add.findViewById(R.id.rl_sure).performClick();
        assertEquals("请填写联系人!", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.et_name)).setText("Other Trader");
        ((EditText) add.findViewById(R.id.et_phone)).setText("13800000002");
        ((EditText) add.findViewById(R.id.et_address)).setText("南港路9号");
        ((SwitchButton) add.findViewById(R.id.switch_button)).toggle(false); // made the default
        add.findViewById(R.id.rl_sure).performClick();
        ScreenRunner.settle();
        assertEquals("添加成功!", ShadowToast.getTextOfLatestToast());
        // The list is opened again from info rather than reused, so the added row comes from a
        // newly started screen.
        list = MyInfoActivityTest.from(info, R.id.ll_address, AddressInfoActivity.class);
        assertEquals(before + 1, rows(list).getAdapter().getCount());
        // Row 0 is built from the adapter without a layout; the checks below expect it to be the
        // default address.
        View row = rows(list).getAdapter().getView(0, null, rows(list));
        Activity edit = MyInfoActivityTest.from(list, row.findViewById(R.id.tv_update), AddAddressInfoActivity.class);
        ((EditText) edit.findViewById(R.id.et_phone)).setText("13800000009"); // the switch left as it shows
        edit.findViewById(R.id.rl_sure).performClick();
        ScreenRunner.settle();
        list = MyInfoActivityTest.from(info, R.id.ll_address, AddressInfoActivity.class);
        row = rows(list).getAdapter().getView(0, null, rows(list));
        assertEquals("13800000009", MyInfoActivityTest.text(row, R.id.tv_phone));
        assertEquals(View.VISIBLE, row.findViewById(R.id.tv_def).getVisibility()); // still the default
    }

    /**
     * The addresses live in the PullToRefreshListView's refreshable view, which is the ListView
     * whose adapter the test counts and builds rows from.
     */
    static ListView rows(Activity list) {
        return ((PullToRefreshListView) list.findViewById(R.id.contract_pulltorefreshlayout)).getRefreshableView();
    }
}
