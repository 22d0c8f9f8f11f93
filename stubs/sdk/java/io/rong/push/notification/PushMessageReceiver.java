// Stand-in for the IM SDK's push part (2.x, io.rong.push), which no registry here serves (nor its
// push service). A push arrives as a broadcast (ACTION_ARRIVED, extras conversationType, targetId,
// senderName, objectName, pushContent, pushData, pushType); the app's receiver sees it first, and
// what it leaves unhandled the kit does: an arrived push becomes a notification whose tap comes back
// as ACTION_CLICKED, and a clicked one opens its conversation.
package io.rong.push.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import io.rong.imkit.RongIM;
import io.rong.push.PushType;

public abstract class PushMessageReceiver extends BroadcastReceiver {
    public static final String ACTION_ARRIVED = "io.rong.push.intent.MESSAGE_ARRIVED";
    public static final String ACTION_CLICKED = "io.rong.push.intent.MESSAGE_CLICKED";
    private static final String CHANNEL = "rong_push";

    public abstract boolean onNotificationMessageArrived(Context context, PushType pushType, PushNotificationMessage message);

    public abstract boolean onNotificationMessageClicked(Context context, PushType pushType, PushNotificationMessage message);

    @Override
    public void onReceive(Context context, Intent intent) {
        PushNotificationMessage message = new PushNotificationMessage(intent);
        String typeName = intent.getStringExtra("pushType");
        PushType pushType = typeName == null ? PushType.RONG : PushType.valueOf(typeName);
        if (ACTION_ARRIVED.equals(intent.getAction())) {
            if (!onNotificationMessageArrived(context, pushType, message)) notify(context, intent, message);
        } else if (ACTION_CLICKED.equals(intent.getAction())) {
            if (!onNotificationMessageClicked(context, pushType, message) && message.getTargetId() != null) {
                RongIM.getInstance().startConversation(context, message.getConversationType(), message.getTargetId(),
                        message.getSenderName());
            }
        }
    }

    private void notify(Context context, Intent pushed, PushNotificationMessage message) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) return;
        Intent click = new Intent(pushed).setAction(ACTION_CLICKED).setClass(context, getClass());
        int id = String.valueOf(message.getTargetId()).hashCode();
        PendingIntent tap = PendingIntent.getBroadcast(context, id, click,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL, "IM", NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, CHANNEL);
        } else {
            builder = new Notification.Builder(context);
        }
        manager.notify(id, builder.setSmallIcon(android.R.drawable.stat_notify_chat)
                .setContentTitle(message.getSenderName()).setContentText(message.getPushContent())
                .setContentIntent(tap).setAutoCancel(true).build());
    }
}
