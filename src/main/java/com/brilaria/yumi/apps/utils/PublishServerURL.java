/*
 * Supplies the fixed server addresses for the publish environment through the BServerURL
 * interface, each method returning a constant string or one built from another method. TEST_URL,
 * TEST_URL2 and URL_LOADIMGAE append a path to SERVER_ADDRESS(), and URL_XH_LOGIN appends a login
 * path to URL_XH_LOGIN_OUT(), so changing those two bases moves the derived addresses too.
 */
package com.brilaria.yumi.apps.utils;

class PublishServerURL implements BServerURL {
    @Override
    public String SERVER_ADDRESS() {
        return "http://api.exchange.example:8082";
    }

    @Override
    public String SERVER_ADDRESS_IMAGE() {
        return "http://spot.exchange.example:8085/";
    }

    @Override
    public String TEST_URL() {
        // SERVER_ADDRESS() has no trailing slash, so the result is the base followed by /api with
        // a single slash.
        return SERVER_ADDRESS() + "/api";
    }

    @Override
    public String TEST_URL2() {
        return SERVER_ADDRESS() + "/";
    }

    @Override
    public String TEST_XH_TRADE() {
        return "http://spot.exchange.example:8085/spot/commodity/";
    }

    @Override
    public String TEST_XH_TRADE2() {
        return "http://spot.exchange.example:8085/spot/";
    }

    @Override
    public String URL_XH_LOGIN_OUT() {
        return "http://spot.exchange.example:8085/";
    }

    @Override
    public String URL_XH_LOGIN() {
        // Ends with '?', ready for query parameters to be appended directly.
        return this.URL_XH_LOGIN_OUT() + "login?";//登陆
    }

    @Override
    public String URL_RZ() {
        return "http://api.exchange.example:8088/";
    }

    @Override
    public String TRADE_URL() {
        return "http://trade.exchange.example:8081/trade";//trade服务器地址
    }

    @Override
    public String URL_BID() {
        return "http://console.exchange.example:8086/bid/";//中远期竞价交易地址
    }

    @Override
    public String SPOT_DELIVERY() {
        return "http://api.exchange.example:8089/";
    }

    @Override
    public String JCCE_URL() {
        return "http://www.exchange.example:8083/";
    }

    @Override
    public String FORWARD_TRADE_URL() {
        return "http://203.0.113.10:8080/deal";
    }

    @Override
    public String URL_LOADIMGAE() {
        // Same base as SERVER_ADDRESS() plus /gridfs/ for file uploads.
        return SERVER_ADDRESS() + "/gridfs/";//上传文件服务器
    }

    @Override
    public String URL_BIDDING_LOGIN() {
        return "http://bidding.exchange.example:40299/priceranking-frontend-trade/mobileHttpServlet";
    }

    @Override
    public String HOST_API() {
        return "https://m.partner.example";
    }
}
