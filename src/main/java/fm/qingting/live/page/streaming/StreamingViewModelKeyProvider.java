package fm.qingting.live.page.streaming;

import dagger.internal.Preconditions;

public final class StreamingViewModelKeyProvider implements uj.a_2 {
    public static String getViewModelKey() {
        // A literal is never null, so this check always passes.
        return Preconditions.checkNotNullFromProvides(StreamingViewModelName.getViewModelName());
    }
}
