package app.api;

public final class ScrollDelegateFactory implements uj.a_2 {
    /**
     * Returns a new DeviceParamsInterceptor on every call; nothing is cached or shared.
     */
    public static DeviceParamsInterceptor createDelegate() {
        return new DeviceParamsInterceptor();
    }
}
