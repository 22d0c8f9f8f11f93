/*
 * Stand-in for Xiaomi MiPush (see MiPushClient): the receiver the push service delivers command
 * results and messages to, found by the action com.xiaomi.mipush.RECEIVE_MESSAGE in the app's manifest.
 */
package com.xiaomi.mipush.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class PushMessageReceiver extends BroadcastReceiver {
    public static final String ACTION = "com.xiaomi.mipush.RECEIVE_MESSAGE";
    static final String EXTRA_COMMAND = "mipush_standin_command";
    static final String EXTRA_MESSAGE = "mipush_standin_message";
    static final String EXTRA_KIND = "mipush_standin_kind";

    @Override
    public void onReceive(Context context, Intent intent) {
        Object command = intent.getSerializableExtra(EXTRA_COMMAND);
        if (command instanceof MiPushCommandMessage) {
            MiPushCommandMessage cmd = (MiPushCommandMessage) command;
            if (MiPushClient.COMMAND_REGISTER.equals(cmd.getCommand())) onReceiveRegisterResult(context, cmd);
            onCommandResult(context, cmd);
        }
        Object message = intent.getSerializableExtra(EXTRA_MESSAGE);
        if (message instanceof MiPushMessage) {
            String kind = intent.getStringExtra(EXTRA_KIND);
            if ("clicked".equals(kind)) onNotificationMessageClicked(context, (MiPushMessage) message);
            else if ("arrived".equals(kind)) onNotificationMessageArrived(context, (MiPushMessage) message);
            else onReceivePassThroughMessage(context, (MiPushMessage) message);
        }
    }

    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
    }

    public void onCommandResult(Context context, MiPushCommandMessage message) {
    }

    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
    }

    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
    }

    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
    }
}
