/*
 * Static setters that each write one dependency into a non-private ConversationClearFragment
 * field, with no checks. The ConfirmDialog comes as a Provider that is asked again at each get(),
 * the ToastHelper as a Lazy built on first get(), and the ErrorHandler as a plain instance.
 */
package fm.qingting.live.page.im;

import dagger.Lazy;

import app.dialog.ConfirmDialog;
import app.util5.ErrorHandler;
import app.util5.ToastHelper;

import javax.inject.Provider;

public final class ConversationSettingFragmentMembers {

    /**
     * Keeping the Provider lets the fragment request a dialog each time it needs one.
     */
    public static void injectAlertDialogProvider(ConversationClearFragment instance,
                                                         Provider<ConfirmDialog> alertDialogProvider) {
        instance.alertDialogProvider = alertDialogProvider;
    }

    public static void injectErrorHandler(ConversationClearFragment instance,
                                                           ErrorHandler errorHandler) {
        instance.errorHandler = errorHandler;
    }

    public static void injectToastMaker(ConversationClearFragment instance,
                                                         Lazy<ToastHelper> toastMaker) {
        instance.toastMaker = toastMaker;
    }
}
