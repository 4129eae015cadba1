// Stands in for okhttputils (com.zhy.http.okhttp): a GET request, its parameters go into the query.
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Request;

public class GetBuilder {
    private String url;
    private final Map<String, String> params = new LinkedHashMap<>();

    public GetBuilder url(String url) {
        this.url = url;
        return this;
    }

    public GetBuilder addParams(String key, String val) {
        params.put(key, val);
        return this;
    }

    /**
     * Merges these entries into any already added, unlike okhttputils, where params(map) replaces
     * the builder's map and drops earlier addParams calls.
     */
    public GetBuilder params(Map<String, String> params) {
        this.params.putAll(params);
        return this;
    }

    public RequestCall build() {
        return new RequestCall(() -> {
            HttpUrl parsed = url == null ? null : HttpUrl.parse(url);
            if (parsed == null) throw new IllegalArgumentException("unexpected url: " + url);
            HttpUrl.Builder b = parsed.newBuilder();
            if ("".equals(parsed.encodedQuery())) b.query(null); // a url ending in "?"
            for (Map.Entry<String, String> e : params.entrySet()) {
                b.addQueryParameter(e.getKey(), e.getValue() == null ? "" : e.getValue());
            }
            return new Request.Builder().url(b.build()).get().build();
        });
    }
}
