/*
 * Stand-in for Umeng push (com.umeng.umsdk:push). The real SDK is served, but it registers through
 * Umeng's servers, which this machine may not reach, so it could never hand out a token here.
 * Written from this app's callers: register() checks that UMConfigure was initialised with an app
 * key, then reports a device token derived from that key and this install; a message arriving from
 * the push service (onMessageArrived, the stand-in's entry for what the server would send) is shown
 * as a notification whose click reaches the app's click handler.
 */
package com.umeng.message;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.api.UPushRegisterCallback;
import com.umeng.message.api.UPushSettingCallback;
import com.umeng.message.entity.UMessage;
import org.json.JSONException;
import org.json.JSONObject;
import sdkstandin.InstallIds;

public class PushAgent {
    private static PushAgent instance;
    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private UmengNotificationClickHandler clickHandler;
    private boolean enabled = true;
    private int notifications;

    private PushAgent(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) instance = new PushAgent(context);
        return instance;
    }

    public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
        clickHandler = handler;
    }

    public UmengNotificationClickHandler getNotificationClickHandler() {
        return clickHandler;
    }

    public void setPackageListenerEnable(boolean enable) {
    }

    public void setSmartEnable(boolean enable) {
    }

    public void register(IUmengRegisterCallback callback) {
        register(callback::onSuccess, callback::onFailure);
    }

    public void register(UPushRegisterCallback callback) {
        register(callback::onSuccess, callback::onFailure);
    }

    private void register(java.util.function.Consumer<String> onSuccess, java.util.function.BiConsumer<String, String> onFailure) {
        String appKey = UMConfigure.getAppKey();
        if (!UMConfigure.isInit() || appKey == null || appKey.isEmpty()) {
            main.post(() -> onFailure.accept("-1", "UMConfigure.init was not called with an app key"));
            return;
        }
        String token = InstallIds.derive(context, "umeng", appKey, 44);
        InstallIds.put(context, "umeng_token", token);
        main.post(() -> onSuccess.accept(token));
    }

    public String getRegistrationId() {
        return InstallIds.get(context, "umeng_token");
    }

    public void onAppStart() {
    }

    public void enable(UPushSettingCallback callback) {
        enabled = true;
        main.post(callback::onSuccess);
    }

    public void disable(UPushSettingCallback callback) {
        enabled = false;
        main.post(callback::onSuccess);
    }

    /** Stand-in entry: a message the push service delivered ({"msg_id", "body":{...}}) is shown as a notification. */
    public void onMessageArrived(String json) throws JSONException {
        UMessage msg = new UMessage(new JSONObject(json));
        if (!enabled || getRegistrationId() == null) return;
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        nm.createNotificationChannel(new NotificationChannel("upush_default", "Push", NotificationManager.IMPORTANCE_DEFAULT));
        Intent click = new Intent(context, NotificationClickReceiver.class).putExtra(NotificationClickReceiver.EXTRA_MESSAGE, json);
        int id = ++notifications;
        PendingIntent pi = PendingIntent.getBroadcast(context, id, click, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        Notification n = new Notification.Builder(context, "upush_default")
                .setSmallIcon(context.getApplicationInfo().icon != 0 ? context.getApplicationInfo().icon : android.R.drawable.stat_notify_chat)
                .setContentTitle(msg.title).setContentText(msg.text).setContentIntent(pi).setAutoCancel(true).build();
        nm.notify(id, n);
    }
}
