/*
 * Static setters for PodHostInInvitationDialog, the type taken by SheetInjectable's inject.
 * HiltBindingSheetFragment casts its component to that interface. Each setter writes one field and
 * shares no state, so call order does not matter.
 */
package podhostin;

import app.util5.ErrorHandler;
import app.util5.ToastHelper;
import app.util5.UserManager;

public final class SheetInjector {
    /**
     * Setters assign PodHostInInvitationDialog fields directly, with no checks.
     */
    public static void injectErrorHandler(PodHostInInvitationDialog fragment, dagger.Lazy<ErrorHandler> errorHandler) {
        fragment.errorHandler = errorHandler;
    }

    public static void injectToastMaker(PodHostInInvitationDialog fragment, ToastHelper toastMaker) {
        fragment.toastMaker = toastMaker;
    }

    public static void injectUserManager(PodHostInInvitationDialog fragment, UserManager userManager) {
        fragment.userManager = userManager;
    }
}
