/* Stand-in for Umeng's Meizu push channel (see MeizuRegister): the receiver Meizu's push service would deliver to; a new token is kept. */
package org.android.agoo.mezu;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import sdkstandin.InstallIds;

public class MeizuPushReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String token = intent.getStringExtra("token");
        if (token != null) InstallIds.put(context, "meizu_token", token);
    }
}
