/* Stand-in for Xiaomi MiPush (see MiPushClient): sets where the SDK writes its log. */
package com.xiaomi.mipush.sdk;

import android.content.Context;
import com.xiaomi.channel.commonutils.logger.LoggerInterface;

public class Logger {
    private static LoggerInterface logger;

    public static synchronized void setLogger(Context context, LoggerInterface newLogger) {
        logger = newLogger;
        if (newLogger != null) newLogger.setTag(context.getPackageName());
    }

    static synchronized void log(String content) {
        if (logger != null) logger.log(content);
    }
}
