package com.brilaria.yumi.apps.activity.goodsbuysaleactivity;

import com.brilaria.yumi.apps.SignedInUser;
import com.brilaria.yumi.apps.utils.SharedPreferencesUtil;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubserver.StandInServer;

/** Signs into the app and into the spot trade as the trade login screen leaves it (trader T1001 of the stand-in). */
final class SpotTrader {
    private SpotTrader() {
    }

    static void signIn(String mobile) throws Exception {
        signIn(mobile, "T1001");
    }

    /** As another trader of the stand-in (T2002 has a bank account and a mailing address on file). */
    static void signIn(String mobile, String trader) throws Exception {
        SignedInUser.signIn(mobile);
        SharedPreferencesUtil prefs = SharedPreferencesUtil.getinstance(RuntimeEnvironment.getApplication());
        prefs.setString(SharedPreferencesUtil.TRADETOKEN, "token-" + trader);
        prefs.setString(SharedPreferencesUtil.XHTRADEID, trader);
    }

    /** What the stand-in keeps in those collections now; running the answer puts it back (for the tests after). */
    static Runnable keep(String... collections) throws Exception {
        StandInServer server = StandInServer.start();
        Map<String, List<Map<String, String>>> kept = new LinkedHashMap<>();
        for (String collection : collections) {
            List<Map<String, String>> copy = new ArrayList<>();
            server.items(collection).forEach(item -> copy.add(new LinkedHashMap<>(item)));
            kept.put(collection, copy);
        }
        return () -> kept.forEach((collection, items) -> {
            server.items(collection).clear();
            server.items(collection).addAll(items);
        });
    }
}
