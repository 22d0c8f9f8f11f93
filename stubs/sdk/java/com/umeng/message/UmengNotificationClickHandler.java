/*
 * Stand-in for Umeng push (see PushAgent): the handler a click on a push notification is handed to
 * (NotificationClickReceiver calls handleMessage). What a click does is the app's part, in its
 * subclass; the base does nothing.
 */
package com.umeng.message;

import android.content.Context;
import com.umeng.message.entity.UMessage;

public class UmengNotificationClickHandler {
    public void handleMessage(Context context, UMessage msg) {
    }

    public void dealWithCustomAction(Context context, UMessage msg) {
    }
}
