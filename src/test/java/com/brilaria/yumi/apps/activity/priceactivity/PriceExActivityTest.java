/*
 * Opens the price-changes list with type "1" and checks each company's price and change since
 * yesterday. It also checks that the back control finishes the screen.
 */
package com.brilaria.yumi.apps.activity.priceactivity;

import static com.brilaria.yumi.apps.fragment.PriceFragmentTest.laidOut;
import static com.brilaria.yumi.apps.fragment.PriceFragmentTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brilaria.yumi.ScreenRunner;
import com.brilaria.zhiying.yumi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PriceExActivityTest {

    @Test
    public void listsEachCompanysPriceWithItsRiseOrDropSinceYesterday() throws Exception {
        // opened as the deep-processing page's "price changes" entry opens it
        Activity changes = ScreenRunner.follow(ScreenRunner.intent(PriceExActivity.class.getName()).putExtra("type", "1"), 0);
        // With type "1" the title reads 价格异动.
        assertEquals("价格异动", ((TextView) changes.findViewById(R.id.tv_title)).getText().toString());
        RecyclerView rows = laidOut(changes.findViewById(R.id.deep_price_recyclerview));
        assertEquals(3, rows.getAdapter().getItemCount());
        assertEquals("北方淀粉厂", text(rows, 0, R.id.tv_deep_company));
        assertEquals("2310", text(rows, 0, R.id.tv_deep_num));
        // A rise is shown with a plus sign and a space before the number.
        assertEquals("较昨日: + 10", text(rows, 0, R.id.tv_deep_increase));
        // A drop is shown with its minus sign and no space, and no change is shown as a bare 0.
        assertEquals("较昨日: -5", text(rows, 1, R.id.tv_deep_increase));
        assertEquals("较昨日: 0", text(rows, 2, R.id.tv_deep_increase));

        changes.findViewById(R.id.ll_back).performClick();
        // The back control finishes the activity.
        assertTrue(changes.isFinishing());
    }
}
