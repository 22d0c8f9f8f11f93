/*
 * Stand-in for Huawei HMS push (com.huawei.hms:push, not served here). Written from this app's
 * callers: turning auto-init on "obtains" a token (derived from the app id in the manifest meta-data
 * com.huawei.hms.client.appid and this install) and hands it to the app's HmsMessageService, which
 * is found by the action com.huawei.push.action.MESSAGING_EVENT in the app's manifest.
 */
package com.huawei.hms.push;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import sdkstandin.InstallIds;

public class HmsMessaging {
    public static final String MESSAGING_EVENT = "com.huawei.push.action.MESSAGING_EVENT";
    private static HmsMessaging instance;
    private final Context context;
    private boolean autoInit;
    private boolean pushOn = true;

    private HmsMessaging(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized HmsMessaging getInstance(Context context) {
        if (instance == null) instance = new HmsMessaging(context);
        return instance;
    }

    public boolean isAutoInitEnabled() {
        return autoInit;
    }

    public void setAutoInitEnabled(boolean enabled) {
        autoInit = enabled;
        if (enabled) deliverToken();
    }

    public void turnOnPush() {
        pushOn = true;
    }

    public void turnOffPush() {
        pushOn = false;
    }

    public boolean isPushOn() {
        return pushOn;
    }

    private void deliverToken() {
        String appId = null;
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null && info.metaData.get("com.huawei.hms.client.appid") != null) {
                appId = info.metaData.get("com.huawei.hms.client.appid").toString();
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        if (appId == null) return;
        String token = InstallIds.derive(context, "huawei", appId, 64);
        Intent query = new Intent(MESSAGING_EVENT).setPackage(context.getPackageName());
        for (ResolveInfo ri : context.getPackageManager().queryIntentServices(query, 0)) {
            context.startService(new Intent(MESSAGING_EVENT)
                    .setComponent(new ComponentName(ri.serviceInfo.packageName, ri.serviceInfo.name))
                    .putExtra(HmsMessageService.EXTRA_TOKEN, token));
        }
    }
}
