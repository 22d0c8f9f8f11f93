package app.messagecenter.names;

import app.di.KeyFormatter;
import provider.DialogProvider;

public final class CommentDetailViewModelKey implements DialogProvider {

    public static String getKey() {
        // Key for the comment detail view model: its class name passed through KeyFormatter.
        String viewModelName = CommentDetailViewModelName.getClassName();
        return KeyFormatter.format(viewModelName);
    }
}
