package com.brilaria.yumi.service;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Exact decimal arithmetic of the contract and trade screens.
 */
public class NumberUtil {

    /** value rounded half up to scale decimals, zeros kept: roundUp(2.005, 2) gives "2.01". */
    public static String roundUp(double value, int scale) {
        return new BigDecimal(Double.toString(value)).setScale(scale, RoundingMode.HALF_UP).toPlainString();
    }

    /** a times b without binary rounding errors: 0.0001 * 100 gives 0.01. */
    public static double multiply(double a, double b) {
        return new BigDecimal(Double.toString(a)).multiply(new BigDecimal(Double.toString(b))).doubleValue();
    }
}
