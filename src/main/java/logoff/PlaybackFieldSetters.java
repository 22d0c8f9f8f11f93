/*
 * Assigns a LogoffFragment's dependencies one at a time through static setters that write its
 * fields directly.
 */
package logoff;

import app.util5.ErrorHandler;
import app.util5.UserManager;
import app.dialog.ConfirmDialog;
import app.navigation.Navigator;
import javax.inject.Provider;

public final class PlaybackFieldSetters {
  public static void setActivityNavigator(LogoffFragment instance, Navigator activityNavigator) {
    instance.activityNavigator = activityNavigator;
  }

  public static void setAlertDialogProvider(LogoffFragment instance,
      Provider<ConfirmDialog> alertDialogProvider) {
    // Stores a Provider rather than a dialog, so the fragment calls get whenever it needs a
    // ConfirmDialog.
    instance.alertDialogProvider = alertDialogProvider;
  }

  public static void setErrorHandler(LogoffFragment instance, ErrorHandler errorHandler) {
    // The error handler goes into mErrorHandler, a field whose name differs from the parameter.
    instance.mErrorHandler = errorHandler;
  }

  public static void setUserManager(LogoffFragment instance, UserManager userManager) {
    instance.mUserManager = userManager;
  }
}
