package app.messagecenter.names;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class CollectViewModelKey implements Provider {

    public static String getKey() {
        // Key for the collect view model: its class name checked non-null.
        String viewModelName = CollectViewModelName.getClassName();
        return Preconditions.checkNotNullFromProvides(viewModelName);
    }

    @Override
    public Object get() {
        return getKey();
    }
}
