package app.messagecenter.names;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class CommentViewModelKey implements Provider {

    public static String getKey() {
        // Key for the comment view model: its class name checked non-null.
        String viewModelName = CommentViewModelName.getClassName();
        return Preconditions.checkNotNullFromProvides(viewModelName);
    }

    @Override
    public Object get() {
        return getKey();
    }
}
