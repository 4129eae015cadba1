/*
 * Supplies fixed endpoint base strings for the BServerURL interface, with one hard-coded value per
 * method. Only two values are built from others. URL_XH_LOGIN appends a login path ending in a
 * query marker to URL_XH_LOGIN_OUT. URL_LOADIMGAE appends a gridfs path to SERVER_ADDRESS.
 */
package com.brilaria.yumi.apps.utils;

class LocationServerURL implements BServerURL {

    @Override
    public String SERVER_ADDRESS_IMAGE() {
        return "http://xh.tradehub.example:8085/";
    }

    @Override
    public String TEST_XH_TRADE() {
        return "http://xh.tradehub.example:8085/spot/commodity/";
    }

    @Override
    public String SPOT_DELIVERY() {
        return "http://api.tradehub.example:8089/";
    }

    @Override
    public String SERVER_ADDRESS() {

        // This base has no trailing slash, unlike several others, so anything appended must start
        // with a slash, as URL_LOADIMGAE does.
        return "http://api.tradehub.example:8082";

    }

    @Override
    public String URL_BIDDING_LOGIN() {
        return "http://jj.tradehub.example:40299/priceranking-frontend-trade/mobileHttpServlet";
    }


    @Override
    public String TEST_XH_TRADE2() {
        return "http://xh.tradehub.example:8085/spot/";
    }

    @Override
    public String URL_BID() {
        return "http://console.tradehub.example:8086/bid/";
    }

    @Override
    public String URL_XH_LOGIN_OUT() {
        return "http://xh.tradehub.example:8085/";
    }

    @Override
    public String URL_XH_LOGIN() {
        // The result ends with a question mark, so callers append query parameters directly, such
        // as key=value pairs.
        return URL_XH_LOGIN_OUT() + "login?";
    }


    @Override
    public String URL_LOADIMGAE() {
        return SERVER_ADDRESS() + "/gridfs/";
    }

    @Override
    public String TRADE_URL() {

        return "http://trade.tradehub.example:8081/trade";

    }

    @Override
    public String FORWARD_TRADE_URL() {
        return "http://203.0.113.10:8080/deal";
    }

    @Override
    public String JCCE_URL() {
        return "http://www.tradehub.example:8083/";
    }

    @Override
    public String TEST_URL() {
        return "http://api.tradehub.example:8082/api";

    }

    @Override
    public String TEST_URL2() {
        return "http://api.tradehub.example:8082/";
    }


    @Override
    public String HOST_API() {
        return "https://m-futures.futuresdesk.example";
    }

    /*
    认证地址
     */
    @Override
    public String URL_RZ() {
        return "http://api.tradehub.example:8088/";
    }
}
