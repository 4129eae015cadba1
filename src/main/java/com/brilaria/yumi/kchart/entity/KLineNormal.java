/*
 * Integer codes for chart indicators: 1–3 for SMA, EMA and BOLL, and 100–103 for RSI, KDJ, MACD
 * and volume.
 */
package com.brilaria.yumi.kchart.entity;

public class KLineNormal {
	public static final int NORMAL_SMA = 1;
	public static final int NORMAL_EMA = 2;
	public static final int NORMAL_BOLL = 3;

	public static final int NORMAL_KDJ = 101;
	public static final int NORMAL_MACD = 102;
	public static final int NORMAL_VOL = 103;
	public static final int NORMAL_RSI = 100;
	
}
