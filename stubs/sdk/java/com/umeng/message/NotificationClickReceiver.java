/*
 * Stand-in for Umeng push (see PushAgent): receives the click on a notification that PushAgent
 * posted and hands the message to the app's click handler. Declared in the app's manifest.
 */
package com.umeng.message;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import com.umeng.message.entity.UMessage;
import org.json.JSONObject;

public class NotificationClickReceiver extends BroadcastReceiver {
    static final String EXTRA_MESSAGE = "umeng_standin_message";

    @Override
    public void onReceive(Context context, Intent intent) {
        String json = intent.getStringExtra(EXTRA_MESSAGE);
        UmengNotificationClickHandler handler = PushAgent.getInstance(context).getNotificationClickHandler();
        if (json == null || handler == null) return;
        try {
            handler.handleMessage(context, new UMessage(new JSONObject(json)));
        } catch (org.json.JSONException e) {
            android.util.Log.w("PushAgent", "bad push message", e);
        }
    }
}
