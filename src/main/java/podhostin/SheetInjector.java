package podhostin;

import app.util5.ErrorHandler;
import app.util5.ToastHelper;
import app.util5.UserManager;

public final class SheetInjector {
    /**
     * Setters assign GarbeNiaInvitationDialog fields directly, with no checks.
     */
    public static void injectH(GarbeNiaInvitationDialog fragment, dagger.Lazy<ErrorHandler> errorHandler) {
        fragment.errorHandler = errorHandler;
    }

    public static void injectI(GarbeNiaInvitationDialog fragment, ToastHelper toastMaker) {
        fragment.toastMaker = toastMaker;
    }

    /**
     * The UserManager is stored in the field named pageRouter.
     */
    public static void injectJ(GarbeNiaInvitationDialog fragment, UserManager pageRouter) {
        fragment.pageRouter = pageRouter;
    }
}
