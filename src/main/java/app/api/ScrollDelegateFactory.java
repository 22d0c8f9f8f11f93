/*
 * Supplies a new DeviceParamsInterceptor on every call, through the static method or through
 * get().
 */
package app.api;

public final class ScrollDelegateFactory implements javax.inject.Provider {
    public static DeviceParamsInterceptor createDelegate() {
        return new DeviceParamsInterceptor();
    }

    @Override
    public DeviceParamsInterceptor get() {
        return createDelegate();
    }
}
