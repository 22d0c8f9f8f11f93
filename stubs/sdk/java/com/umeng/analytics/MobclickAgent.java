/*
 * Stand-in for Umeng statistics (com.umeng.umsdk:common's analytics, not served here). Written from
 * this app's one call: an error the app caught is reported; with no statistics service to send it
 * to, the report goes to the log under the tag "MobclickAgent".
 */
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public class MobclickAgent {
    private MobclickAgent() {
    }

    public static void reportError(Context context, Throwable error) {
        if (error == null) return;
        Log.e("MobclickAgent", "reported error (" + context.getPackageName() + ")", error);
    }
}
