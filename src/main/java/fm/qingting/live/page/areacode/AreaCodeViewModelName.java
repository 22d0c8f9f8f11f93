/*
 * Provides the AreaCodeViewModel name string through a raw Provider. The null check cannot fail,
 * since the value is a string literal.
 */
package fm.qingting.live.page.areacode;

import dagger.internal.Preconditions;

import javax.inject.Provider;

final public class AreaCodeViewModelName implements Provider {
    public static String getViewModelKey() {
        String className = AreaCodeViewModelKey.getViewModelClassName();
        return Preconditions.checkNotNullFromProvides(className);
    }

    @Override
    public Object get() {
        return getViewModelKey();
    }
}
