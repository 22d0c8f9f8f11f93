package logoff;

import app.util5.ErrorHandler;
import app.util5.UserManager;
import app.dialog.ConfirmDialog;
import app.navigation.Navigator;
import javax.inject.Provider;

/**
 * Each setter assigns one field directly; null is stored as given. The confirm dialog arrives as a
 * provider, not an instance.
 */
public final class PlaybackFieldSetters {
  public static void setPlaybackSource(LogoffFragment instance, Navigator appNavigator) {
    instance.activityNavigator = appNavigator;
  }

  public static void setPlaybackFactory(LogoffFragment instance,
      Provider<ConfirmDialog> alertDialogProvider) {
    instance.alertDialogProvider = alertDialogProvider;
  }

  public static void setPlaybackHandler(LogoffFragment instance, ErrorHandler errorHandler) {
    instance.mErrorHandler = errorHandler;
  }

  public static void setPlaybackListener(LogoffFragment instance, UserManager userManager) {
    instance.mUserManager = userManager;
  }
}
