/*
 * Provides the streaming view model key from StreamingViewModelName; checkNotNullFromProvides
 * throws on a null name.
 */
package fm.qingting.live.page.streaming;

import dagger.internal.Preconditions;

public final class StreamingViewModelKeyProvider implements javax.inject.Provider {
    public static String getViewModelKey() {
        return Preconditions.checkNotNullFromProvides(StreamingViewModelName.getViewModelName());
    }

    @Override
    public String get() {
        return getViewModelKey();
    }
}
