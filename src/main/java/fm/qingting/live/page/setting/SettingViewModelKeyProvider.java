/*
 * Returns SettingViewModelName's string as the view model key; checkNotNullFromProvides throws if
 * it is null.
 */
package fm.qingting.live.page.setting;

import dagger.internal.Preconditions;

public final class SettingViewModelKeyProvider implements javax.inject.Provider {
    public static String getViewModelKey() {
        return Preconditions.checkNotNullFromProvides(SettingViewModelName.getViewModelName());
    }

    @Override
    public String get() {
        return getViewModelKey();
    }
}
