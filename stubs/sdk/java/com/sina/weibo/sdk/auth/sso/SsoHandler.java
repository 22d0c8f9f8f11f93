/*
 * Stand-in for the Weibo SDK login (see com.sina.weibo.sdk.WbSdk). There is no Weibo app here, so
 * the stand-in plays its part: with an app key installed, authorize answers a user id derived from
 * the app key and this install and a new access token.
 */
package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import com.sina.weibo.sdk.WbSdk;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WbAuthListener;
import com.sina.weibo.sdk.auth.WbConnectErrorMessage;
import java.math.BigInteger;
import java.util.UUID;
import sdkstandin.InstallIds;

public class SsoHandler {
    private static final long TOKEN_LIFETIME_MS = 30L * 24 * 3600 * 1000;
    private final Activity activity;

    public SsoHandler(Activity activity) {
        this.activity = activity;
    }

    public void authorize(WbAuthListener listener) {
        AuthInfo info = WbSdk.getAuthInfo();
        Handler main = new Handler(Looper.getMainLooper());
        if (info == null || info.getAppKey() == null || info.getAppKey().isEmpty()) {
            main.post(() -> listener.onFailure(new WbConnectErrorMessage("21301", "WbSdk.install was not called with an app key")));
            return;
        }
        String uid = new BigInteger(InstallIds.derive(activity, "weibo", info.getAppKey(), 10), 16).toString();
        String token = UUID.randomUUID().toString().replace("-", "");
        main.post(() -> listener.onSuccess(new Oauth2AccessToken(uid, token, System.currentTimeMillis() + TOKEN_LIFETIME_MS)));
    }

    /** Answers come straight to the listener here; nothing waits for an activity result. */
    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
    }
}
