/*
 * Stand-in for Xiaomi MiPush (not served here). Written from this app's callers: registerPush
 * derives a registration id from the app id and this install and reports it as a "register"
 * command result to the app's PushMessageReceiver; push can be turned off and on.
 */
package com.xiaomi.mipush.sdk;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import java.util.Collections;
import sdkstandin.InstallIds;

public class MiPushClient {
    public static final String COMMAND_REGISTER = "register";

    public static void registerPush(Context context, String appId, String appKey) {
        MiPushCommandMessage result;
        if (appId == null || appId.isEmpty() || appKey == null || appKey.isEmpty()) {
            result = new MiPushCommandMessage(COMMAND_REGISTER, 70000001L, "app id or key is empty", Collections.emptyList());
        } else {
            String regId = InstallIds.derive(context, "xiaomi", appId, 64);
            InstallIds.put(context, "xiaomi_regid", regId);
            result = new MiPushCommandMessage(COMMAND_REGISTER, 0L, null, Collections.singletonList(regId));
        }
        Logger.log("registerPush: " + result);
        Intent query = new Intent(PushMessageReceiver.ACTION).setPackage(context.getPackageName());
        for (ResolveInfo ri : context.getPackageManager().queryBroadcastReceivers(query, 0)) {
            context.sendBroadcast(new Intent(PushMessageReceiver.ACTION)
                    .setComponent(new ComponentName(ri.activityInfo.packageName, ri.activityInfo.name))
                    .putExtra(PushMessageReceiver.EXTRA_COMMAND, result));
        }
    }

    public static String getRegId(Context context) {
        return InstallIds.get(context, "xiaomi_regid");
    }

    public static void enablePush(Context context) {
        InstallIds.put(context, "xiaomi_enabled", "true");
    }

    public static void disablePush(Context context) {
        InstallIds.put(context, "xiaomi_enabled", "false");
    }

    public static void setAcceptTime(Context context, int startHour, int startMin, int endHour, int endMin, String category) {
        InstallIds.put(context, "xiaomi_accept_time", startHour + ":" + startMin + "-" + endHour + ":" + endMin);
    }
}
