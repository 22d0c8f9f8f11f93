package podhostin;

import app.util5.ErrorHandler;
import app.util5.ToastHelper;
import app.util5.UserManager;
import fm.qingting.live.tool.NetworkMonitor;

public final class GarbeNiaDialogFields {
    /**
     * Stores a y9.a_2 of ErrorHandler, the type ScopedProvider.lazy returns, rather than an
     * ErrorHandler itself.
     */
    public static void setPlayerProvider(GarbeNiaDialog fragment,
                                         dagger.Lazy<ErrorHandler> playerProvider) {
        fragment.errorHandler = playerProvider;
    }

    public static void setNetworkMonitor(GarbeNiaDialog fragment,
                                         NetworkMonitor networkMonitor) {
        fragment.networkMonitor = networkMonitor;
    }

    /**
     * The method name does not match the field: this sets userManager.
     */
    public static void setNavigator(GarbeNiaDialog fragment,
                                    UserManager userManager) {
        fragment.userManager = userManager;
    }

    public static void setEventSource(GarbeNiaDialog fragment,
                                      ToastHelper eventSource) {
        fragment.toastMaker = eventSource;
    }
}
