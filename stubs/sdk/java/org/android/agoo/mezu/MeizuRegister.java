/*
 * Stand-in for Umeng push's Meizu channel (not served here). Written from this app's callers:
 * register derives a push id from the Meizu app id and this install and delivers it to the app's
 * MeizuPushReceiver, found by its action in the app's manifest.
 */
package org.android.agoo.mezu;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import sdkstandin.InstallIds;

public class MeizuRegister {
    public static void register(Context context, String appId, String appKey) {
        if (appId == null || appId.isEmpty() || appKey == null || appKey.isEmpty()) return;
        String pushId = InstallIds.derive(context, "meizu", appId, 32);
        Intent query = new Intent(MeizuPushReceiver.ACTION).setPackage(context.getPackageName());
        for (ResolveInfo ri : context.getPackageManager().queryBroadcastReceivers(query, 0)) {
            context.sendBroadcast(new Intent(MeizuPushReceiver.ACTION)
                    .setComponent(new ComponentName(ri.activityInfo.packageName, ri.activityInfo.name))
                    .putExtra(MeizuPushReceiver.EXTRA_PUSH_ID, pushId));
        }
    }
}
