package com.brilaria.yumi.apps.utils;

/**
 * Dialog helpers.
 */
public class DialogUtil {

    public static class Utils {

        private static final long MIN_CLICK_DELAY_TIME = 1000;
        private static long lastClickTime;

        /** true when the last accepted click is at least a second ago (the click may open a dialog). */
        public static boolean isFastClick() {
            long now = System.currentTimeMillis();
            if (now - lastClickTime >= MIN_CLICK_DELAY_TIME) {
                lastClickTime = now;
                return true;
            }
            return false;
        }
    }
}
