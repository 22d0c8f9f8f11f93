/*
 * Static setters that fill the injected fields of a PodHostInDialog from outside the class, one
 * field per setter, so an injector can assign each dependency after the dialog is made. They
 * neither check for null nor read any other state.
 */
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
                                       dagger.Lazy<ErrorHandler> errorHandler) {
        fragment.errorHandler = errorHandler;
    }

    public static void setNetworkMonitor(PodHostInDialog fragment,
                                         NetworkMonitor networkMonitor) {
        fragment.networkMonitor = networkMonitor;
    }

    public static void setUserManager(PodHostInDialog fragment,
                                      UserManager userManager) {
        fragment.userManager = userManager;
    }

    public static void setToastMaker(PodHostInDialog fragment,
                                     ToastHelper toastMaker) {
        fragment.toastMaker = toastMaker;
    }
}
