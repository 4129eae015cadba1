package com.brilaria.yumi.apps;

import com.brilaria.yumi.apps.utils.SharedPreferencesUtil;

import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stubserver.StandInServer;

/** Registers a user with the stand-in server, signs in and keeps the token as the login screen does. */
public final class SignedInUser {
    private SignedInUser() {
    }

    /** The new user's token ("token-" and the user's id). */
    public static String signIn(String mobile) throws Exception {
        StandInServer.start();
        post("/api/user/register", "mobile=" + mobile + "&pwd=secret12");
        Matcher token = Pattern.compile("\"token\":\"([^\"]+)\"").matcher(post("/api/user/login", "mobile=" + mobile + "&pwd=secret12"));
        token.find();
        SharedPreferencesUtil.getinstance(RuntimeEnvironment.getApplication()).setString(SharedPreferencesUtil.TOKEN, token.group(1));
        return token.group(1);
    }

    /** Forgets the token (the preferences outlive a test). */
    public static void signOut() {
        SharedPreferencesUtil.getinstance(RuntimeEnvironment.getApplication()).setString(SharedPreferencesUtil.TOKEN, "");
    }

    private static String post(String path, String form) throws Exception {
        HttpURLConnection call = (HttpURLConnection) new URL("http://api.market.example:8082" + path).openConnection();
        call.setDoOutput(true);
        call.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = call.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        return new String(call.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }
}
