/*
 * Provider for the SnsBind view model key, the name from SnsBindViewModelName; a null name makes
 * checkNotNullFromProvides throw.
 */
package fm.qingting.live.page.snsbind;

import dagger.internal.Preconditions;

public final class SnsBindViewModelKeyProvider implements javax.inject.Provider {
    public static String getViewModelKey() {
        return Preconditions.checkNotNullFromProvides(SnsBindViewModelName.getViewModelName());
    }

    @Override
    public Object get() {
        return getViewModelKey();
    }
}
