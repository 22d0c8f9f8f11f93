package app.messagecenter.names;

import app.di.KeyFormatter;
import provider.DialogProvider;

public final class CommentViewModelKey implements DialogProvider {

    public static String getKey() {
        // Key for the comment view model: its class name passed through KeyFormatter.
        String viewModelName = CommentViewModelName.getClassName();
        return KeyFormatter.format(viewModelName);
    }
}
