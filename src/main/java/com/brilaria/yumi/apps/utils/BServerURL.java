/*
 * Contract for one set of server addresses, with each method returning one address as a String.
 * The shown code fixes no format or value for any of them.
 */
package com.brilaria.yumi.apps.utils;

/**
 * The server addresses of one environment (publish, test, location: see ServerEnvironentKey).
 */
interface BServerURL {
    String FORWARD_TRADE_URL();
    String HOST_API();
    String JCCE_URL();
    String SERVER_ADDRESS();
    String SERVER_ADDRESS_IMAGE();
    String SPOT_DELIVERY();
    String TEST_URL();
    String TEST_URL2();
    String TEST_XH_TRADE();
    String TEST_XH_TRADE2();
    String TRADE_URL();
    String URL_BID();
    String URL_BIDDING_LOGIN();
    String URL_LOADIMGAE();
    String URL_RZ();
    String URL_XH_LOGIN();
    String URL_XH_LOGIN_OUT();
}
