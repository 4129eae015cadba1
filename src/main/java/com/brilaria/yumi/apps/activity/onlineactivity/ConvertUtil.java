package com.brilaria.yumi.apps.activity.onlineactivity;

/**
 * The online-trade screens' name for the value conversions: the same as tools.ConvertUtil.
 */
public class ConvertUtil extends com.brilaria.yumi.tools.ConvertUtil {
}
