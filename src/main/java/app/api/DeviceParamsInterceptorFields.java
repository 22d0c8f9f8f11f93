/*
 * Static setters that write the brand, model, app version, device id and user agent of a given
 * DeviceParamsInterceptor from outside it; each touches only its own field, and a null instance
 * throws NullPointerException.
 */
package app.api;

/**
 * Each setter writes one field with no checks.
 */
public final class DeviceParamsInterceptorFields {
    public static void setBrand(DeviceParamsInterceptor instance, String value) {
        instance.brand = value;
    }
    public static void setModel(DeviceParamsInterceptor instance, String value) {
        instance.model = value;
    }
    public static void setAppVersion(DeviceParamsInterceptor instance, String value) {
        instance.appVersion = value;
    }
    public static void setDeviceId(DeviceParamsInterceptor instance, String value) {
        instance.deviceId = value;
    }
    public static void setUserAgent(DeviceParamsInterceptor instance, String value) {
        instance.userAgent = value;
    }
}
