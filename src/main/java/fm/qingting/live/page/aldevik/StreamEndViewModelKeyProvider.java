/*
 * Hands out the stream-end view model's name as its key; checkNotNullFromProvides throws if that
 * name is null.
 */
package fm.qingting.live.page.aldevik;

import dagger.internal.Preconditions;

public final class StreamEndViewModelKeyProvider implements javax.inject.Provider {
    public static String getViewModelKey() {
        return Preconditions.checkNotNullFromProvides(StreamEndViewModelName.getViewModelName());
    }

    public Object get() {
        return getViewModelKey();
    }
}
