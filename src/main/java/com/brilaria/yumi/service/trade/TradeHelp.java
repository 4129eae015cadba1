/*
 * Builds the product-detail URL from an exchange code and a product code and fetches it through
 * HttpClientHelper, which adds the saved trade cookie. It parses the body into a CommonResponse
 * wrapping a ProductObj. Because the fetch blocks, callers run it off the main thread.
 */
package com.brilaria.yumi.service.trade;

import android.content.Context;

import com.brilaria.yumi.entity.response.CommonResponse;
import com.brilaria.yumi.moudle.home.trade.ProductObj;
import com.brilaria.yumi.net.HttpClientHelper;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Blocking trade-server requests; call off the main thread.
 */
public class TradeHelp {

    public static final String URL_FX_PRODUCT = "http://api.quotes.example:8082/api/quotation/product";

    /** Contract details of product code on exchange excode; null when the request fails. */
    public static CommonResponse<ProductObj> getFxProduct(Context context, String excode, String code) {
        try {
            // Both parameters are URL-encoded and null becomes an empty value, so the request is
            // still sent: excode null and code "au 2" give ?excode=&code=au+2.
            String url = URL_FX_PRODUCT + "?excode=" + URLEncoder.encode(excode == null ? "" : excode, "UTF-8")
                    + "&code=" + URLEncoder.encode(code == null ? "" : code, "UTF-8");
            String res = HttpClientHelper.getStringFromGet(context, url);
            if (res == null) {
                return null;
            }
            return new Gson().fromJson(res, new TypeToken<CommonResponse<ProductObj>>() {
            }.getType());
        } catch (UnsupportedEncodingException | RuntimeException e) {
            e.printStackTrace();
            return null;
        }
    }
}
