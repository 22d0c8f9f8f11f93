package podhostin;

import app.navigation.Navigator;
import app.util5.ErrorHandler;
import app.util5.ToastHelper;

public final class ContentInjector {
    /**
     * Each setter assigns one field of GarbeNiaFragment directly, with no checks.
     */
    public static void injectI(GarbeNiaFragment fragment, dagger.Lazy<ErrorHandler> errorHandler) {
        fragment.errorHandler = errorHandler;
    }
    
    /**
     * Stores the wrapper as given rather than an unwrapped Navigator.
     */
    public static void injectH(GarbeNiaFragment fragment, dagger.Lazy<Navigator> navigator) {
        fragment.navigator = navigator;
    }
    
    public static void injectJ(GarbeNiaFragment fragment, ToastHelper toastMaker) {
        fragment.toastMaker = toastMaker;
    }
    
}
