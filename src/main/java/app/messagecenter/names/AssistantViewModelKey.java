package app.messagecenter.names;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AssistantViewModelKey implements Provider {

    public static String getKey() {
        // Key for the assistant view model: its class name checked non-null.
        String viewModelName = AssistantViewModelName.getClassName();
        return Preconditions.checkNotNullFromProvides(viewModelName);
    }

    @Override
    public Object get() {
        return getKey();
    }
}
