package podhostin;

import app.util5.ErrorHandler;
import app.util5.ToastHelper;
import app.util5.UserManager;

public final class SheetContentInjector {
    /**
     * Setters assign GarbeNiaSearchFragment fields directly; null values pass through unchanged.
     */
    public static void injectH(GarbeNiaSearchFragment fragment, dagger.Lazy<ErrorHandler> errorHandler) {
        fragment.errorHandler = errorHandler;
    }
    
    public static void injectI(GarbeNiaSearchFragment fragment, ToastHelper toastMaker) {
        fragment.toastMaker = toastMaker;
    }
    
    public static void injectJ(GarbeNiaSearchFragment fragment, UserManager userManager) {
        fragment.userManager = userManager;
    }
    
}
