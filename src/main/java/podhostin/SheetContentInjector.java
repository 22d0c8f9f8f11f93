/*
 * Static setters that fill package-visible fields of PodHostInSearchFragment, the type taken by
 * SheetContentInjectable's inject. HiltBindingPageFragment casts its component to that interface.
 * Each writes one independent field, and a second call overwrites the first.
 */
package podhostin;

import app.util5.ErrorHandler;
import app.util5.ToastHelper;
import app.util5.UserManager;

public final class SheetContentInjector {
    /**
     * Setters assign PodHostInSearchFragment fields directly; null values pass through unchanged.
     */
    public static void injectErrorHandler(PodHostInSearchFragment fragment, dagger.Lazy<ErrorHandler> errorHandler) {
        fragment.errorHandler = errorHandler;
    }
    
    public static void injectToastMaker(PodHostInSearchFragment fragment, ToastHelper toastMaker) {
        fragment.toastMaker = toastMaker;
    }
    
    public static void injectUserManager(PodHostInSearchFragment fragment, UserManager userManager) {
        fragment.userManager = userManager;
    }
    
}
