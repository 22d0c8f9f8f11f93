/* Stand-in for a Meizu push SDK helper (not served here): reads a system property, "" when unset. */
package com.meizu.cloud.pushsdk.util;

public final class SystemProperty {
    private SystemProperty() {
    }

    public static String get(String key) {
        try {
            Class<?> c = Class.forName("android.os.SystemProperties");
            Object v = c.getMethod("get", String.class).invoke(null, key);
            return v == null ? "" : v.toString();
        } catch (ReflectiveOperationException e) {
            return "";
        }
    }
}
