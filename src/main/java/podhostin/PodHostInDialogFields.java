package podhostin;

import app.util5.ErrorHandler;
import app.util5.ToastHelper;
import app.util5.UserManager;
import fm.qingting.live.tool.NetworkMonitor;

public final class PodHostInDialogFields {
    /**
     * Stores a y9.a_2 of ErrorHandler, the type ScopedProvider.lazy returns, rather than an
     * ErrorHandler itself.
     */
    public static void setPlayerProvider(PodHostInDialog fragment,
                                         dagger.Lazy<ErrorHandler> playerProvider) {
        fragment.errorHandler = playerProvider;
    }

    public static void setNetworkMonitor(PodHostInDialog fragment,
                                         NetworkMonitor networkMonitor) {
        fragment.networkMonitor = networkMonitor;
    }

    /**
     * The method name does not match the field: this sets userManager.
     */
    public static void setNavigator(PodHostInDialog fragment,
                                    UserManager userManager) {
        fragment.userManager = userManager;
    }

    public static void setEventSource(PodHostInDialog fragment,
                                      ToastHelper eventSource) {
        fragment.toastMaker = eventSource;
    }
}
