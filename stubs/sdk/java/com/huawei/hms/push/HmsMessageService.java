/* Stand-in for Huawei HMS push (see HmsMessaging): the service HMS delivers new tokens to. */
package com.huawei.hms.push;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

public class HmsMessageService extends Service {
    static final String EXTRA_TOKEN = "hms_standin_token";

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // In this stub a token arrives only through this extra, which HmsMessaging sets, not from
        // HMS Core.
        String token = intent == null ? null : intent.getStringExtra(EXTRA_TOKEN);
        if (token != null) {
            onNewToken(token);
            onNewToken(token, new Bundle());
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onNewToken(String token) {
    }

    public void onNewToken(String token, Bundle bundle) {
    }
}
