package com.brilaria.yumi.moudle.product.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.brilaria.yumi.ScreenRunner;
import com.brilaria.zhiying.yumi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProductActivityTest {

    @Test
    public void showsTheQuoteAndOpensTheContractTerms() throws Exception {
        // as ProductManagerActivity opens one of the stored optionals
        Activity product = ScreenRunner.open(ScreenRunner.intent(ProductActivity.class.getName())
                .putExtra("code", "C01").putExtra("instrumentID", "JCCE")
                .putExtra("startTime", "09:00").putExtra("endTime", "15:00").putExtra("closeTime", "15:00"));
        assertEquals("玉米2401 C01", text(product, R.id.tv_product_name));
        assertEquals("最新价：2501.00", text(product, R.id.tv_product_price));

        product.findViewById(R.id.tv_instrument_info).performClick();
        Intent terms = shadowOf(product).getNextStartedActivity();
        Activity info = ScreenRunner.open(terms);
        assertEquals("玉米现货交易中心 玉米2401", text(info, R.id.text_title));
        assertEquals("13:30-15:00", text(info, R.id.text_instrumentinfo_wup));
        assertEquals("2元/手", text(info, R.id.text_create_fee));
        assertEquals("8.0%", text(info, R.id.text_bzjgg));
        assertEquals("10吨/手", text(info, R.id.text_instrumentinfo_jydw));
        assertEquals("2024-01-15", text(info, R.id.text_instrumentinfo_jgrq));
    }

    @Test
    public void anIndexQuoteOfTheHomeTabHasItsQuoteAndTerms() throws Exception {
        // as HomeFragment opens a quote of /api/quotation/index
        Activity product = ScreenRunner.open(ScreenRunner.intent(ProductActivity.class.getName())
                .putExtra("code", "c2409").putExtra("instrumentID", "DCE")
                .putExtra("startTime", "09:00").putExtra("endTime", "15:00").putExtra("closeTime", "15:00"));
        assertEquals("玉米2409 c2409", text(product, R.id.tv_product_name));
        product.findViewById(R.id.tv_instrument_info).performClick();
        Activity info = ScreenRunner.open(shadowOf(product).getNextStartedActivity());
        assertEquals("大连商品交易所 玉米2409", text(info, R.id.text_title));
        assertEquals("2024-09-13", text(info, R.id.text_instrumentinfo_jgrq));
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
