package app.messagecenter.names;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class MessageViewModelKey implements Provider {

    public static String getKey() {
        // Key for the message center view model: its class name checked non-null.
        String viewModelName = MessageViewModelName.getClassName();
        return Preconditions.checkNotNullFromProvides(viewModelName);
    }

    @Override
    public Object get() {
        return getKey();
    }
}
