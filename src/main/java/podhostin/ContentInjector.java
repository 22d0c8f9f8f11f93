/*
 * Static setters that each copy one dependency into a field of PodHostInFragment; they only
 * assign, so those fields must be visible to this package.
 */
package podhostin;

import app.navigation.Navigator;
import app.util5.ErrorHandler;
import app.util5.ToastHelper;

public final class ContentInjector {
    /**
     * A dagger.Lazy defers building the error handler until the fragment first calls get on it.
     */
    public static void injectI(PodHostInFragment fragment, dagger.Lazy<ErrorHandler> errorHandler) {
        fragment.errorHandler = errorHandler;
    }
    
    public static void injectH(PodHostInFragment fragment, dagger.Lazy<Navigator> navigator) {
        fragment.navigator = navigator;
    }
    
    public static void injectJ(PodHostInFragment fragment, ToastHelper toastMaker) {
        fragment.toastMaker = toastMaker;
    }
    
}
