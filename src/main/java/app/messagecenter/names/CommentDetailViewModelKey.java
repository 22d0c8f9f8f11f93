package app.messagecenter.names;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class CommentDetailViewModelKey implements Provider {

    public static String getKey() {
        // Key for the comment detail view model: its class name checked non-null.
        String viewModelName = CommentDetailViewModelName.getClassName();
        return Preconditions.checkNotNullFromProvides(viewModelName);
    }

    @Override
    public Object get() {
        return getKey();
    }
}
