/*
 * Stand-in for Umeng's Meizu push channel (org.android.agoo.mezu, not served here): registering
 * with Meizu's push service, here a token derived from the Meizu app id and this install.
 */
package org.android.agoo.mezu;

import android.content.Context;
import sdkstandin.InstallIds;

public class MeizuRegister {
    public static void register(Context context, String appId, String appKey) {
        if (appId == null || appId.isEmpty() || appKey == null || appKey.isEmpty()) return;
        InstallIds.put(context, "meizu_token", InstallIds.derive(context, "meizu", appId, 32));
    }

    public static String getToken(Context context) {
        return InstallIds.get(context, "meizu_token");
    }
}
