/*
 * Static setters that write dependencies into package-visible fields of RandomCallDialog. Each
 * method touches one field and shares no state, so they can run in any order, and a repeated call
 * overwrites the earlier value.
 */
package podhostin;

import app.api2.ApiService;
import app.util5.ErrorHandler;
import app.util5.ToastHelper;

public final class FragmentInjector {
    public static void injectErrorHandler(RandomCallDialog instance,
        dagger.Lazy<ErrorHandler> errorHandler) {
        // Kept as a dagger.Lazy, so the ErrorHandler is not obtained until the dialog calls get()
        // on it.
        instance.errorHandler = errorHandler;
    }

    public static void injectToastMaker(RandomCallDialog instance, ToastHelper toastMaker) {
        instance.toastMaker = toastMaker;
    }

    /**
     * The ApiService is stored in zhiboApiService with no null check.
     */
    public static void injectZhiboApiService(RandomCallDialog instance, ApiService zhiboApiService) {
        instance.zhiboApiService = zhiboApiService;
    }
}
