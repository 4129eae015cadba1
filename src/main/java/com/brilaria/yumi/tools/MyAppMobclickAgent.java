/*
 * Static pass-throughs to the MobclickAgent analytics library, covering page timing, session pause
 * and resume, error reports and events. Page names, app key, channel, event ids and labels are
 * trimmed before forwarding when they are non-null, and nulls are passed on unchanged. No state is
 * kept here, so pairing page start with end and event begin with end is left to callers and the
 * library.
 */
package com.brilaria.yumi.tools;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

/**
 * 这里是umeng友盟的接口类
 */
public class MyAppMobclickAgent {
	
    /**
     * Trimming means " home " and "home" are recorded as the same page, and onPageEnd trims the
     * same way so its name matches the one passed here.
     */
    public static void onPageStart(String name) {
		if (name != null) {
			name = name.trim();
		}
        MobclickAgent.onPageStart(name);
    }

    public static void onPageEnd(String name) {
		if (name != null) {
			name = name.trim();
		}
        MobclickAgent.onPageEnd(name);
    }

    public static void onPause(Context context) {
        MobclickAgent.onPause(context);
    }

    public static void onResume(Context context) {
        MobclickAgent.onResume(context);
    }


    /**
     * Stray whitespace in the key or channel is removed before the library sees it; the
     * one-argument onResume forwards only the context.
     */
    public static void onResume(Context context, String APPKEY, String CHANNEL) {
		if (APPKEY != null) {
			APPKEY = APPKEY.trim();
		}
		if (CHANNEL != null) {
			CHANNEL = CHANNEL.trim();
		}
        MobclickAgent.onResume(context, APPKEY, CHANNEL);
    }

    /**
     * Unlike the other string arguments, the error text is forwarded without trimming.
     */
    public static void reportError(Context context, String error) {
        MobclickAgent.reportError(context, error);
    }

    public static void onEvent(Context context, String eventId) {
		if (eventId != null) {
			eventId = eventId.trim();
		}
        MobclickAgent.onEvent(context, eventId);
    }

    public static void onEvent(Context context, String eventId, String label) {
		if (eventId != null) {
			eventId = eventId.trim();
		}
		if (label != null) {
			label = label.trim();
		}
        MobclickAgent.onEvent(context, eventId, label);
    }

    public static void onEventBegin(Context context, String eventId) {
		if (eventId != null) {
			eventId = eventId.trim();
		}
        MobclickAgent.onEventBegin(context, eventId);
    }

    public static void onEventEnd(Context context, String eventId) {
		if (eventId != null) {
			eventId = eventId.trim();
		}
        MobclickAgent.onEventEnd(context, eventId);
    }

    /**
     * The begin and end overloads trim identically, so ids and labels that differ only in edge
     * whitespace reach the library as equal values.
     */
    public static void onEventBegin(Context context, String eventId, String label) {
		if (eventId != null) {
			eventId = eventId.trim();
		}
		if (label != null) {
			label = label.trim();
		}
        MobclickAgent.onEventBegin(context, eventId, label);

    }

    public static void onEventEnd(Context context, String eventId, String label) {
		if (eventId != null) {
			eventId = eventId.trim();
		}
		if (label != null) {
			label = label.trim();
		}
        MobclickAgent.onEventEnd(context, eventId, label);

    }
}
