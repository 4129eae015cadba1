/*
 * Supplies a fixed set of server base addresses through the BServerURL interface, one method per
 * endpoint, and holds no state. Most methods return a constant string; two build theirs from other
 * methods in this class.
 */
package com.brilaria.yumi.apps.utils;

class TestServerURL implements BServerURL {

    @Override
    public String URL_XH_LOGIN() {
        // URL_XH_LOGIN_OUT already ends in a slash, so "login?" is appended directly, and the
        // caller adds the query string.
        return URL_XH_LOGIN_OUT() +"login?";
    }

    @Override
    public String URL_LOADIMGAE() {
        // SERVER_ADDRESS has no trailing slash, so the suffix supplies it.
        return SERVER_ADDRESS() + "/gridfs/";
    }

    @Override
    public String FORWARD_TRADE_URL() {
        return "http://203.0.113.10:8080/deal";
    }

    @Override
    public String HOST_API() {
        return "https://m-futures.broker.example";
    }

    @Override
    public String JCCE_URL() {
        return "http://www.exchange.example:8083/";
    }

    @Override
    public String SERVER_ADDRESS() {
        return "http://api.exchange.example:8082";
    }

    @Override
    public String SERVER_ADDRESS_IMAGE() {
        return "http://xh.exchange.example:8085/";
    }

    @Override
    public String SPOT_DELIVERY() {
        return "http://api.exchange.example:8089/";
    }

    @Override
    public String TEST_URL() {
        // Shares its host and port with SERVER_ADDRESS and TEST_URL2 but is written out
        // separately, so changing one does not change the others.
        return "http://api.exchange.example:8082/api";
    }

    @Override
    public String TEST_URL2() {
        return "http://api.exchange.example:8082/";
    }

    @Override
    public String TEST_XH_TRADE() {
        return "http://xh.exchange.example:8085/spot/commodity/";
    }

    @Override
    public String TEST_XH_TRADE2() {
        return "http://xh.exchange.example:8085/spot/";
    }

    @Override
    public String TRADE_URL() {
        return "http://trade.exchange.example:8081/trade";
    }

    @Override
    public String URL_BID() {
        return "http://console.exchange.example:8086/bid/";
    }

    @Override
    public String URL_BIDDING_LOGIN() {
        return "http://jj.exchange.example:40299/priceranking-frontend-trade/mobileHttpServlet";
    }

    @Override
    public String URL_RZ() {
        return "http://api.exchange.example:8088/";
    }

    @Override
    public String URL_XH_LOGIN_OUT() {
        return "http://xh.exchange.example:8085/";
    }
}
