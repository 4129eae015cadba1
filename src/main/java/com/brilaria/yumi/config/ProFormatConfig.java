package com.brilaria.yumi.config;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.HashMap;
import java.util.Map;

/**
 * Price formats of the futures products: how many decimals a product's price shows, by the
 * product code (the letters before the contract month, "au" of "au2406").
 */
public class ProFormatConfig {

    private static final Map<String, Integer> SCALES = new HashMap<>();

    static {
        // products whose tick is below 1; the others show whole prices
        SCALES.put("au", 2);
        SCALES.put("sc", 1);
        SCALES.put("i", 1);
        SCALES.put("j", 1);
        SCALES.put("jm", 1);
        SCALES.put("IF", 1);
        SCALES.put("IH", 1);
        SCALES.put("IC", 1);
        SCALES.put("IM", 1);
        SCALES.put("T", 3);
        SCALES.put("TF", 3);
        SCALES.put("TS", 3);
    }

    public static int getAfterPointScale(String product) {
        Integer scale = SCALES.get(product);
        return scale == null ? 0 : scale;
    }

    /** price with scale decimals, rounded half up; a text that is no number is returned as is. */
    public static String format(String price, int scale) {
        try {
            return new BigDecimal(price.trim()).setScale(scale, RoundingMode.HALF_UP).toPlainString();
        } catch (RuntimeException e) {
            return price;
        }
    }
}
