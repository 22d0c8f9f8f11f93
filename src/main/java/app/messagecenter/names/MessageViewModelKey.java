package app.messagecenter.names;

import app.di.KeyFormatter;
import provider.DialogProvider;

public final class MessageViewModelKey implements DialogProvider {

    public static String getKey() {
        // Key for the message center view model: its class name passed through KeyFormatter.
        String viewModelName = MessageViewModelName.getClassName();
        return KeyFormatter.format(viewModelName);
    }
}
