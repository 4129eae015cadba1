package com.brilaria.yumi.apps.activity.onlineactivity.net;

/**
 * The online-trade screens' name for the trade HTTP client: the same as net.HttpClientHelper.
 */
public class HttpClientHelper extends com.brilaria.yumi.net.HttpClientHelper {
}
