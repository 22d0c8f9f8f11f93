/* Stand-in for the Weibo SDK (see WbSdk): finds the Weibo client app on the device, null when none is installed. */
package com.sina.weibo.sdk;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class WeiboAppManager {
    private final Context context;

    private WeiboAppManager(Context context) {
        this.context = context;
    }

    public static WeiboAppManager getInstance(Context context) {
        return new WeiboAppManager(context);
    }

    public WbAppInfo getWbAppInfo() {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo("com.sina.weibo", 0);
            return new WbAppInfo(info.packageName, info.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static class WbAppInfo {
        private final String packageName;
        private final String version;

        WbAppInfo(String packageName, String version) {
            this.packageName = packageName;
            this.version = version;
        }

        public String getPackageName() {
            return packageName;
        }

        public String getVersion() {
            return version;
        }

        /** Whether the installed Weibo client can take a share (it has a version). */
        public boolean isLegal() {
            return version != null && !version.isEmpty();
        }
    }
}
