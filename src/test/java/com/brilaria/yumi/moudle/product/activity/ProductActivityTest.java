/*
 * Opens ProductActivity with the extras its callers pass and checks the quote header and the
 * contract terms screen that tv_instrument_info opens. The first test uses code C01 on JCCE and
 * reads the price, fees, margin, trading unit and delivery date of the terms. The second uses an
 * index quote, c2409 on DCE, on a 360 by 640 dp screen. It checks the title and delivery date,
 * then that every term has its caption. The text helper reads a TextView's text.
 */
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
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class ProductActivityTest {

    @Test
    public void showsTheQuoteAndOpensTheContractTerms() throws Exception {
        // as ProductManagerActivity opens one of the stored optionals
        Activity product = ScreenRunner.open(ScreenRunner.intent(ProductActivity.class.getName())
                .putExtra("code", "C01").putExtra("instrumentID", "JCCE")
                .putExtra("startTime", "09:00").putExtra("endTime", "15:00").putExtra("closeTime", "15:00"));
        // The header joins the product's name and its code with a space; the price line carries
        // the 最新价 prefix and two decimals.
        assertEquals("玉米2401 C01", text(product, R.id.tv_product_name));
        assertEquals("最新价：2501.00", text(product, R.id.tv_product_price));

        product.findViewById(R.id.tv_instrument_info).performClick();
        // The terms screen is the activity the click started, opened so its fields can be read.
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
    @Config(qualifiers = "w360dp-h640dp")
    public void atAPhonesSizeAnIndexQuotesContractSheetCaptionsEachTerm() throws Exception {
        // as HomeFragment opens a quote of /api/quotation/index
        Activity product = ScreenRunner.open(ScreenRunner.intent(ProductActivity.class.getName())
                .putExtra("code", "c2409").putExtra("instrumentID", "DCE")
                .putExtra("startTime", "09:00").putExtra("endTime", "15:00").putExtra("closeTime", "15:00"));
        product.findViewById(R.id.tv_instrument_info).performClick();
        Activity info = ScreenRunner.open(shadowOf(product).getNextStartedActivity());
        assertEquals("大连商品交易所 玉米2409", text(info, R.id.text_title));
        assertEquals("2024-09-13", text(info, R.id.text_instrumentinfo_jgrq));
        // captioned takes pairs of a value view id and the caption expected beside it, and checks
        // each pair in the window's decor view.
        ScreenRunner.captioned(info.getWindow().getDecorView(), R.id.text_instrumentinfo_zaop, "早盘", R.id.text_instrumentinfo_wup, "午盘",
                R.id.text_instrumentinfo_wanp, "晚盘", R.id.text_create_fee, "开仓手续费", R.id.text_drpc_fee, "当日平仓手续费", R.id.text_fdrpc_fee,
                "非当日平仓手续费", R.id.text_bzjgg, "保证金比例", R.id.text_instrumentinfo_jydw, "交易单位", R.id.text_instrumentinfo_bjdw, "报价单位",
                R.id.text_instrumentinfo_yk, "最小变动盈亏", R.id.text_instrumentinfo_zdrate, "涨跌幅限制", R.id.text_instrumentinfo_jgrq, "交割日期");
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
