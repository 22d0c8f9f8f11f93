package app.messagecenter.names;

import app.di.KeyFormatter;
import provider.DialogProvider;

public final class AssistantViewModelKey implements DialogProvider {

    public static String getKey() {
        // Key for the assistant view model: its class name passed through KeyFormatter.
        String viewModelName = AssistantViewModelName.getClassName();
        return KeyFormatter.format(viewModelName);
    }
}
