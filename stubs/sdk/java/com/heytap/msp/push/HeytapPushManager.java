/*
 * Stand-in for OPPO (HeyTap) push (not served here). Written from this app's callers: push is
 * supported where a service answers the MCS action com.mcs.action.RECEIVE_SDK_MESSAGE; register
 * derives a register id from the app key and this install and reports it to the callback.
 */
package com.heytap.msp.push;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import com.heytap.msp.push.callback.ICallBackResultService;
import sdkstandin.InstallIds;

public class HeytapPushManager {
    private static Context context;

    public static void init(Context ctx, boolean debug) {
        context = ctx;
    }

    public static boolean isSupportPush() {
        return context != null && isSupportPush(context);
    }

    public static boolean isSupportPush(Context ctx) {
        return !ctx.getPackageManager().queryIntentServices(new Intent("com.mcs.action.RECEIVE_SDK_MESSAGE"), 0).isEmpty();
    }

    public static void requestNotificationPermission() {
        if (context instanceof Activity && Build.VERSION.SDK_INT >= 33) {
            ((Activity) context).requestPermissions(new String[]{Manifest.permission.POST_NOTIFICATIONS}, 0);
        }
    }

    public static void register(Context ctx, String appKey, String appSecret, ICallBackResultService callback) {
        context = ctx;
        Handler main = new Handler(Looper.getMainLooper());
        if (appKey == null || appKey.isEmpty() || appSecret == null || appSecret.isEmpty() || !isSupportPush(ctx)) {
            if (callback != null) main.post(() -> callback.onRegister(-1, null));
            return;
        }
        String id = InstallIds.derive(ctx, "oppo", appKey, 32);
        InstallIds.put(ctx, "oppo_regid", id);
        if (callback != null) main.post(() -> callback.onRegister(0, id));
    }

    public static String getRegisterID() {
        return context == null ? null : InstallIds.get(context, "oppo_regid");
    }
}
