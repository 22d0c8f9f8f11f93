/*
 * Stand-in for Umeng push's Meizu channel (see MeizuRegister): the receiver the Meizu push id is
 * delivered to (action com.meizu.flyme.push.intent.MESSAGE); it keeps the id for this install.
 */
package org.android.agoo.mezu;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import sdkstandin.InstallIds;

public class MeizuPushReceiver extends BroadcastReceiver {
    public static final String ACTION = "com.meizu.flyme.push.intent.MESSAGE";
    static final String EXTRA_PUSH_ID = "meizu_standin_push_id";

    @Override
    public void onReceive(Context context, Intent intent) {
        String pushId = intent.getStringExtra(EXTRA_PUSH_ID);
        if (pushId != null) onRegister(context, pushId);
    }

    public void onRegister(Context context, String pushId) {
        InstallIds.put(context, "meizu_push_id", pushId);
    }

    public static String getPushId(Context context) {
        return InstallIds.get(context, "meizu_push_id");
    }
}
