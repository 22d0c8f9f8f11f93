package app.messagecenter.names;

import app.di.KeyFormatter;
import provider.DialogProvider;

public final class CollectViewModelKey implements DialogProvider {

    public static String getKey() {
        // Key for the collect view model: its class name passed through KeyFormatter.
        String viewModelName = CollectViewModelName.getClassName();
        return KeyFormatter.format(viewModelName);
    }
}
