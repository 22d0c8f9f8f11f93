/*
 * Stand-in for the QQ open SDK (com.tencent.tauth), which no registry serves here. Written from
 * this app's callers: there is no QQ app on this machine, so the stand-in plays its part. An
 * authorisation answers {"openid", "access_token", "expires_in"}: the open id is derived from the
 * app id and this install (the same user each time), the access token is new for each login. A
 * share checks its content (a local image file, or a target url) and answers {"ret": 0}.
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import java.io.File;
import java.util.ArrayList;
import java.util.UUID;
import org.json.JSONException;
import org.json.JSONObject;
import sdkstandin.InstallIds;

public class Tencent {
    private static final long TOKEN_LIFETIME_SECONDS = 90L * 24 * 3600;
    private final String appId;
    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private String accessToken;
    private String openId;
    private long expiresAt;

    private Tencent(String appId, Context context) {
        this.appId = appId;
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static Tencent createInstance(String appId, Context context, String authorities) {
        if (appId == null || appId.isEmpty()) return null;
        return new Tencent(appId, context);
    }

    public boolean isSupportSSOLogin(Activity activity) {
        return true;
    }

    public static boolean isSupportShareToQQ(Context context) {
        return true;
    }

    public static boolean isSupportPushToQZone(Context context) {
        return true;
    }

    public int login(Activity activity, String scope, IUiListener listener) {
        String token = UUID.randomUUID().toString().replace("-", "").toUpperCase();
        String id = InstallIds.derive(context, "qq", appId, 32).toUpperCase();
        main.post(() -> {
            try {
                listener.onComplete(new JSONObject().put("ret", 0).put("openid", id).put("access_token", token)
                        .put("expires_in", String.valueOf(TOKEN_LIFETIME_SECONDS)));
            } catch (JSONException e) {
                listener.onError(new UiError(-4, e.getMessage(), null));
            }
        });
        return 0;
    }

    public void setAccessToken(String token, String expiresIn) {
        accessToken = token;
        expiresAt = System.currentTimeMillis() + Long.parseLong(expiresIn) * 1000L;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public boolean isSessionValid() {
        return accessToken != null && System.currentTimeMillis() < expiresAt;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        String image = params.getString("imageLocalUrl");
        boolean ok = (image != null && new File(image).isFile()) || params.getString("targetUrl") != null;
        answerShare(ok, listener);
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        answerShare(params.getString("targetUrl") != null, listener);
    }

    public void publishToQzone(Activity activity, Bundle params, IUiListener listener) {
        ArrayList<String> images = params.getStringArrayList("imageUrl");
        boolean ok = images != null && !images.isEmpty();
        if (images != null) for (String path : images) ok &= new File(path).isFile();
        answerShare(ok, listener);
    }

    private void answerShare(boolean ok, IUiListener listener) {
        main.post(() -> {
            if (!ok) {
                listener.onError(new UiError(-6, "nothing to share", null));
                return;
            }
            try {
                listener.onComplete(new JSONObject().put("ret", 0));
            } catch (JSONException e) {
                listener.onError(new UiError(-4, e.getMessage(), null));
            }
        });
    }

    /** Answers come straight to the listeners here, so no activity result is QQ's; false. */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }
}
