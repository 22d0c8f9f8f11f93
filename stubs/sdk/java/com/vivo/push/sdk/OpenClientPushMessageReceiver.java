/*
 * Stand-in for vivo push (see com.vivo.push.PushClient): the receiver the push service delivers
 * the registration id and notification clicks to, found by the action
 * com.vivo.pushclient.action.RECEIVE in the app's manifest.
 */
package com.vivo.push.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import com.vivo.push.model.UPSNotificationMessage;

public abstract class OpenClientPushMessageReceiver extends BroadcastReceiver {
    public static final String ACTION = "com.vivo.pushclient.action.RECEIVE";
    public static final String EXTRA_REG_ID = "vivo_standin_reg_id";
    public static final String EXTRA_CLICKED = "vivo_standin_clicked";

    @Override
    public void onReceive(Context context, Intent intent) {
        String regId = intent.getStringExtra(EXTRA_REG_ID);
        if (regId != null) onReceiveRegId(context, regId);
        Object clicked = intent.getSerializableExtra(EXTRA_CLICKED);
        if (clicked instanceof UPSNotificationMessage) onNotificationMessageClicked(context, (UPSNotificationMessage) clicked);
    }

    public void onReceiveRegId(Context context, String regId) {
    }

    public void onNotificationMessageClicked(Context context, UPSNotificationMessage message) {
    }
}
