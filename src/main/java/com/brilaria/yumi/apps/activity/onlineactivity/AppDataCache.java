package com.brilaria.yumi.apps.activity.onlineactivity;

/**
 * The online-trade screens' name for the shared data cache: the same as tools.AppDataCache.
 */
public class AppDataCache extends com.brilaria.yumi.tools.AppDataCache {

    private AppDataCache() {
    }
}
