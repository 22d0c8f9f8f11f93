package fm.qingting.live.page.snsbind;

import app.util5.ErrorHandler;
import app.dialog.ConfirmDialog;
import app.navigation.Navigator;

public final class SnsBindActivityFieldInjector {
    /**
     * Setters only assign. The alert dialog arrives as a javax.inject.Provider wrapper, while the
     * navigator and error handler are stored as the instances given.
     */
    public static void injectActivityNavigator(SnsBindActivity instance, Navigator navigator) {
        instance.activityNavigator = navigator;
    }

    public static void injectAlertDialogProvider(SnsBindActivity instance, javax.inject.Provider<ConfirmDialog> alertDialogProvider) {
        instance.alertDialogProvider = alertDialogProvider;
    }

    public static void injectMErrorHandler(SnsBindActivity instance, ErrorHandler mErrorHandler) {
        instance.mErrorHandler = mErrorHandler;
    }
}
