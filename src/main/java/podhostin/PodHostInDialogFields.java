package podhostin;

import app.util5.ErrorHandler;
import app.util5.ToastHelper;
import app.util5.UserManager;
import fm.qingting.live.tool.NetworkMonitor;

public final class PodHostInDialogFields {
    /**
     * Stores a dagger.Lazy of ErrorHandler, the type ScopedProvider.lazy returns, rather than an
     * ErrorHandler itself.
     */
    public static void setErrorHandler(PodHostInDialog fragment,
                                         dagger.Lazy<ErrorHandler> playerProvider) {
        fragment.errorHandler = playerProvider;
    }

    public static void setNetworkMonitor(PodHostInDialog fragment,
                                         NetworkMonitor networkMonitor) {
        fragment.networkMonitor = networkMonitor;
    }

    /**
     * Sets userManager.
     */
    public static void setUserManager(PodHostInDialog fragment,
                                    UserManager userManager) {
        fragment.userManager = userManager;
    }

    public static void setToastMaker(PodHostInDialog fragment,
                                      ToastHelper eventSource) {
        fragment.toastMaker = eventSource;
    }
}
