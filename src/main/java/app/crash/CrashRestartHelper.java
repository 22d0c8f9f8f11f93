/*
 * Reads the activity class to restart from an Intent extra under a fixed key, returning it only
 * when the extra is a Class, and null otherwise or when absent.
 */
package app.crash;

import android.app.Activity;
import android.content.Intent;

import java.io.Serializable;

public final class CrashRestartHelper {
    public static Class<? extends Activity> getRestartActivityClass(Intent intent) {
        Serializable extra = intent.getSerializableExtra("fm.qingting.crashfix.EXTRA_RESTART_ACTIVITY_CLASS");
        Class activityClass = null;
        if (extra != null) {
            boolean isClass = extra instanceof Class;
            activityClass = null;
            if (isClass) {
                activityClass = (Class)extra;
            }
        }

        return activityClass;
    }
}
