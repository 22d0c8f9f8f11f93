/*
 * Stand-in for vivo push (not served here). Written from this app's callers: turning push on
 * derives a registration id from the app id in the manifest meta-data com.vivo.push.app_id and this
 * install, reports success to the listener and the id to the app's OpenClientPushMessageReceiver.
 */
package com.vivo.push;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Handler;
import android.os.Looper;
import com.vivo.push.sdk.OpenClientPushMessageReceiver;
import sdkstandin.InstallIds;

public class PushClient {
    private static PushClient instance;
    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private String appId;

    private PushClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized PushClient getInstance(Context context) {
        if (instance == null) instance = new PushClient(context);
        return instance;
    }

    public void initialize() {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Object id = info.metaData == null ? null : info.metaData.get("com.vivo.push.app_id");
            appId = id == null ? null : id.toString();
        } catch (PackageManager.NameNotFoundException e) {
            appId = null;
        }
    }

    public void turnOnPush(IPushActionListener listener) {
        if (appId == null || appId.isEmpty()) {
            main.post(() -> listener.onStateChanged(101));
            return;
        }
        // Unlike vivo's SDK, where the push server issues the registration id, here the id is made
        // on the device by InstallIds.derive from the app id, with no server involved.
        String regId = InstallIds.derive(context, "vivo", appId, 32);
        InstallIds.put(context, "vivo_regid", regId);
        main.post(() -> listener.onStateChanged(0));
        Intent query = new Intent(OpenClientPushMessageReceiver.ACTION).setPackage(context.getPackageName());
        for (ResolveInfo ri : context.getPackageManager().queryBroadcastReceivers(query, 0)) {
            context.sendBroadcast(new Intent(OpenClientPushMessageReceiver.ACTION)
                    .setComponent(new ComponentName(ri.activityInfo.packageName, ri.activityInfo.name))
                    .putExtra(OpenClientPushMessageReceiver.EXTRA_REG_ID, regId));
        }
    }

    public void turnOffPush(IPushActionListener listener) {
        InstallIds.put(context, "vivo_regid", null);
        main.post(() -> listener.onStateChanged(0));
    }

    public String getRegId() {
        return InstallIds.get(context, "vivo_regid");
    }
}
