package app.messagecenter.names;

import app.di.KeyFormatter;
import provider.DialogProvider;

public final class CommentChildViewModelKey implements DialogProvider {

    public static String getKey() {
        // Key for the comment child view model: its class name passed through KeyFormatter.
        String viewModelName = CommentChildViewModelName.getClassName();
        return KeyFormatter.format(viewModelName);
    }
}
