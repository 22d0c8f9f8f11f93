package app.api;

/**
 * Each setter writes one field with no checks; setTitle stores brand and setName stores
 * deviceId.
 */
public final class ScrollDelegateFields {
    public static void setTitle(DeviceParamsInterceptor instance, String value) {
        instance.brand = value;
    }
    public static void setSubtitle(DeviceParamsInterceptor instance, String value) {
        instance.model = value;
    }
    public static void setDescription(DeviceParamsInterceptor instance, String value) {
        instance.appVersion = value;
    }
    public static void setName(DeviceParamsInterceptor instance, String value) {
        instance.deviceId = value;
    }
    public static void setTag(DeviceParamsInterceptor instance, String value) {
        instance.userAgent = value;
    }
}
