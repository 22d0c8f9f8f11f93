/*
 * Supplies HomeViewModelName.className() as a String key, through a static call or Provider.get();
 * checkNotNullFromProvides throws if that name is ever null.
 */
package fm.qingting.live.page.home;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HomeViewModelKeyProvider implements Provider<String> {

    public static String viewModelKey() {
        return Preconditions.checkNotNullFromProvides(HomeViewModelName.className());
    }

    @Override
    public String get() {
        return viewModelKey();
    }
}
