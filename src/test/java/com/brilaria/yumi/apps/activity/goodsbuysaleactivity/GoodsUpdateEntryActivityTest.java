package com.brilaria.yumi.apps.activity.goodsbuysaleactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.brilaria.yumi.ScreenRunner;
import com.brilaria.zhiying.yumi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Editing one of the trader's own offers, opened by its "修改" on the trader's offers. */
@RunWith(RobolectricTestRunner.class)
public class GoodsUpdateEntryActivityTest {

    @Test
    public void anEditedOfferIsListedWithItsNewPriceAndQuantity() throws Exception {
        Runnable restore = SpotTrader.keep("goods-commodities");
        try {
            edit();
        } finally {
            restore.run();
        }
    }

    @Test
    public void aPickedDeliveryDateIsTheDateAlone() throws Exception {
        SpotTrader.signIn("13822220021", "T2002");
        Activity edit = open("2600");
        GoodsEntryActivityTest.date(edit, R.id.ll_start_jhsj, 0);
        assertTrue(MyInfoActivityTest.text(edit, R.id.tv_start_jhsj).matches("\\d{4}-\\d{2}-\\d{2}")); // as it is sent
    }

    private void edit() throws Exception {
        SpotTrader.signIn("13822220021", "T2002");
        Activity edit = open("2600");
        assertEquals("南湾粮库", MyInfoActivityTest.text(edit, R.id.et_jhdd));
        assertEquals("300", MyInfoActivityTest.text(edit, R.id.et_num));
        ((EditText) edit.findViewById(R.id.et_num)).setText("350");
        ((EditText) edit.findViewById(R.id.et_price)).setText("2610");
        edit.findViewById(R.id.tv_submit).performClick();
        assertEquals("请选择关联非ACME商品", ShadowToast.getTextOfLatestToast());
        submit(edit);

        ListView mine = GoodsEntryActivityTest.myGoods();
        int at = 0;
        while (!"2610".equals(MyInfoActivityTest.text(mine.getAdapter().getView(at, null, mine), R.id.tv_price))) {
            at++;
        }
        View row = mine.getAdapter().getView(at, null, mine);
        assertEquals("2610", MyInfoActivityTest.text(row, R.id.tv_price));
        assertEquals("350", MyInfoActivityTest.text(row, R.id.tv_num));
    }

    /** The edit screen of the signed-in trader's offer of that price, opened by its "修改" on the trader's offers. */
    static Activity open(String price) throws Exception {
        ListView mine = GoodsEntryActivityTest.myGoods();
        int at = 0;
        while (!price.equals(MyInfoActivityTest.text(mine.getAdapter().getView(at, null, mine), R.id.tv_price))) {
            at++;
        }
        mine.getAdapter().getView(at, null, mine).findViewById(R.id.tv_upadte).performClick();
        return ScreenRunner.open(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** Links the offer to a non-ACME goods item and submits the edit with the bank account and address on file. */
    static void submit(Activity edit) throws Exception {
        edit.findViewById(R.id.ll_connect_goods).performClick();
        ScreenRunner.settle();
        GoodsEntryActivityTest.item(1);
        edit.findViewById(R.id.tv_submit).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_submit).performClick(); // the offer as it will stand
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_next).performClick(); // bank account and address on file
        ScreenRunner.settle();
        assertEquals("修改成功!", ShadowToast.getTextOfLatestToast());
    }
}
