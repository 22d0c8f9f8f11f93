package app.messagecenter.names;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class CommentChildViewModelKey implements Provider {

    public static String getKey() {
        // Key for the comment child view model: its class name checked non-null.
        String viewModelName = CommentChildViewModelName.getClassName();
        return Preconditions.checkNotNullFromProvides(viewModelName);
    }

    @Override
    public Object get() {
        return getKey();
    }
}
