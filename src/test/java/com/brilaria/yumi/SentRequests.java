package com.brilaria.yumi;

import com.zhy.http.okhttp.OkHttpUtils;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/** The requests the app sends through okhttputils, kept for tests that check where a call puts what it carries. */
public final class SentRequests {
    private static final List<Request> sent = new CopyOnWriteArrayList<>();

    /** Forgets what was sent and keeps each request sent from now on. */
    public static void record() throws ReflectiveOperationException {
        sent.clear();
        Field client = OkHttpUtils.class.getDeclaredField("client");
        client.setAccessible(true);
        client.set(null, new OkHttpClient.Builder().addInterceptor(chain -> {
            sent.add(chain.request());
            return chain.proceed(chain.request());
        }).build());
    }

    /** The newest request whose path ends with PATH. */
    public static Request last(String path) {
        for (int i = sent.size() - 1; i >= 0; i--) {
            if (sent.get(i).url().encodedPath().endsWith(path)) return sent.get(i);
        }
        throw new AssertionError("nothing sent to " + path);
    }

    /** The field NAME of the newest request to PATH, checked to travel in its form body and not in its URL. */
    public static String formOnly(String path, String name) {
        Request request = last(path);
        if (request.url().queryParameter(name) != null) throw new AssertionError(name + " sent in the URL of " + path);
        return form(request, name);
    }

    /** A field of the request's form body, or null. */
    public static String form(Request request, String name) {
        if (request.body() instanceof FormBody) {
            FormBody body = (FormBody) request.body();
            for (int i = 0; i < body.size(); i++) {
                if (body.name(i).equals(name)) return body.value(i);
            }
        }
        return null;
    }
}
