/*
 * Stand-in for Umeng's common SDK (com.umeng.umsdk:common). The real one is served, but it reports
 * to Umeng's servers, which this machine may not reach. Keeps the app key, channel and push secret
 * that PushAgent needs to register.
 */
package com.umeng.commonsdk;

import android.content.Context;

public final class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;
    public static final int DEVICE_TYPE_BOX = 2;
    private static String appKey;
    private static String channel;
    private static String pushSecret;
    private static boolean initialized;

    private UMConfigure() {
    }

    public static synchronized void preInit(Context context, String key, String channelName) {
        appKey = key;
        channel = channelName;
    }

    public static synchronized void init(Context context, String key, String channelName, int deviceType, String secret) {
        if (key == null || key.isEmpty()) {
            throw new IllegalArgumentException("Umeng app key is empty");
        }
        appKey = key;
        channel = channelName;
        pushSecret = secret;
        initialized = true;
    }

    public static synchronized boolean isInit() {
        return initialized;
    }

    public static synchronized String getAppKey() {
        return appKey;
    }

    public static synchronized String getChannel() {
        return channel;
    }

    public static synchronized String getPushSecret() {
        return pushSecret;
    }
}
