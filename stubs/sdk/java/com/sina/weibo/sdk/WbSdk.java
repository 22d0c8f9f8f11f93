/*
 * Stand-in for the Weibo SDK (com.sina.weibo.sdk, not served here): keeps the app's AuthInfo for
 * the login (SsoHandler) and share (WbShareHandler) stand-ins.
 */
package com.sina.weibo.sdk;

import android.content.Context;
import com.sina.weibo.sdk.auth.AuthInfo;

public class WbSdk {
    private static AuthInfo authInfo;

    public static synchronized void install(Context context, AuthInfo info) {
        authInfo = info;
    }

    public static synchronized AuthInfo getAuthInfo() {
        return authInfo;
    }
}
