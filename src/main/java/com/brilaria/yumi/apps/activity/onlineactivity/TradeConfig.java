/*
 * Holds two string constants: a request parameter key and a settings file name.
 */
package com.brilaria.yumi.apps.activity.onlineactivity;

public class TradeConfig {
    public static final String PARAM_EXCHANGEID = "exchangeId";
    public static final String SETTING_FILE_NAME = "TradeConfig_config";
}
