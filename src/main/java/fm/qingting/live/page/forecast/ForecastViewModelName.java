/*
 * Provides the ForecastViewModel name string through a raw Provider. The null check always passes,
 * because the value is a string literal.
 */
package fm.qingting.live.page.forecast;

import dagger.internal.Preconditions;

import javax.inject.Provider;

final public class ForecastViewModelName implements Provider {
    public static String getViewModelKey() {
        String className = ForecastViewModelKey.getViewModelClassName();
        return Preconditions.checkNotNullFromProvides(className);
    }

    @Override
    public Object get() {
        return getViewModelKey();
    }
}
