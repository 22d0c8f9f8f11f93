/*
 * Stand-in for the Weibo SDK share (com.sina.weibo.sdk, not served here). Sharing goes through the
 * Weibo app, which hands its answer back to the activity; here the stand-in checks the message
 * (some text, image or link) when it is shared, and doResultIntent reports that answer.
 */
package com.sina.weibo.sdk.share;

import android.app.Activity;
import android.content.Intent;
import com.sina.weibo.sdk.WbSdk;
import com.sina.weibo.sdk.api.WeiboMultiMessage;

public class WbShareHandler {
    private final Activity activity;
    private boolean registered;
    private Boolean pendingResult;

    public WbShareHandler(Activity activity) {
        this.activity = activity;
    }

    public boolean registerApp() {
        registered = WbSdk.getAuthInfo() != null;
        return registered;
    }

    public void shareMessage(WeiboMultiMessage message, boolean clientOnly) {
        pendingResult = registered && message != null
                && ((message.textObject != null && message.textObject.text != null)
                || (message.imageObject != null && (message.imageObject.imagePath != null || message.imageObject.bitmap != null))
                || (message.mediaObject != null && message.mediaObject.actionUrl != null));
    }

    public void doResultIntent(Intent data, WbShareCallback callback) {
        if (pendingResult == null || callback == null) return;
        if (pendingResult) callback.onWbShareSuccess(); else callback.onWbShareFail();
        pendingResult = null;
    }
}
