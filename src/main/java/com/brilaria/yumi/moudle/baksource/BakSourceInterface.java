package com.brilaria.yumi.moudle.baksource;

/**
 * Addresses of the quotation server's candle data. {source}, {code} and {type} are filled by the
 * caller after setCommonParam4get.
 */
public class BakSourceInterface {

    public static final String URL_GET_KLINE = "http://api.quote-server.example:8082/api/kline/{source}/{code}/{type}";
    public static final String URL_GET_KLINE_TIME = "http://api.quote-server.example:8082/api/kline/time/{source}/{code}/{type}";

    /** url with the common query parameters: the data source and the request time. */
    public static String setCommonParam4get(String url, String source) {
        return url + (url.contains("?") ? "&" : "?") + "source=" + source + "&t=" + System.currentTimeMillis();
    }
}
