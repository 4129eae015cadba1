/*
 * Drives the price calculator. Both moisture and mildew are required. Each company's row then
 * shows its price after the moisture deduction, or 0 marked as refused when the moisture is over
 * the standard of a company that names no deduction.
 */
package com.brilaria.yumi.apps.activity.priceactivity;

import static com.brilaria.yumi.apps.fragment.PriceFragmentTest.laidOut;
import static com.brilaria.yumi.apps.fragment.PriceFragmentTest.text;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.brilaria.yumi.ScreenRunner;
import com.brilaria.zhiying.yumi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CalculatorActivityTest {

    @Test
    public void needsMoistureAndMildewThenListsEachCompanysPrice() throws Exception {
        Activity a = ScreenRunner.follow(ScreenRunner.intent(CalculatorActivity.class.getName()), 0);
        ((EditText) a.findViewById(R.id.et_water)).setText("15");
        a.findViewById(R.id.btn_calculate).performClick();
        // Moisture alone is refused with a toast, before any list is filled.
        assertEquals("请输入水分和霉变", ShadowToast.getTextOfLatestToast());

        // 15 percent moisture: one point over North Starch's standard (20 a point off), within River Ethanol's
        ((EditText) a.findViewById(R.id.et_mildew)).setText("1");
        a.findViewById(R.id.btn_calculate).performClick();
        ScreenRunner.settle();
        // The list is laid out first so its rows can be read by position.
        RecyclerView rows = laidOut(a.findViewById(R.id.calculate_recyclerview));
        assertEquals(3, rows.getAdapter().getItemCount());
        assertEquals("北方淀粉厂", text(rows, 0, R.id.tv_company));
        // This company's page shows 2310 at a 14 percent standard with 20 off a point, and 15
        // percent gives 2310 - 20 = 2290.
        assertEquals("2290", text(rows, 0, R.id.tv_price));
        // The second company is within its standard at 15 percent, so its price is not reduced.
        assertEquals("2280", text(rows, 1, R.id.tv_price));
        // The third company is already over its standard at 15 percent, and with no deduction
        // named it is refused.
        assertEquals("0  (拒收)", text(rows, 2, R.id.tv_price));

        // 16 percent: two points off, and over the standard of a company that names no deduction
        ((EditText) a.findViewById(R.id.et_water)).setText("16");
        a.findViewById(R.id.btn_calculate).performClick();
        ScreenRunner.settle();
        // The list is looked up and laid out again because its rows were replaced by the new
        // result.
        rows = laidOut(a.findViewById(R.id.calculate_recyclerview));
        // Two points over gives 2310 - 2 × 20 = 2270.
        assertEquals("2270", text(rows, 0, R.id.tv_price));
        assertEquals("0  (拒收)", text(rows, 1, R.id.tv_price));
    }
}
