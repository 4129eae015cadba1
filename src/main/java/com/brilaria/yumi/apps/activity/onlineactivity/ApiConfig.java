package com.brilaria.yumi.apps.activity.onlineactivity;

/**
 * The online-trade screens' name for the trade server's codes: the same as service.ApiConfig.
 */
public class ApiConfig extends com.brilaria.yumi.service.ApiConfig {
}
