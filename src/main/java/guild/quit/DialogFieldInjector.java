package guild.quit;

import app.dialog.ConfirmDialog;
import app.dialog.TitledProgressDialog;
import app.util5.ErrorHandler;
import app.util5.ScreenMetrics;

import javax.inject.Provider;

/**
 * Each method stores its argument in one field of the fragment as given. Nothing checks for null,
 * and each method is named for the field it sets.
 */
public final class DialogFieldInjector {
  public static void injectAlertDialog(GuildQuitFragment instance,
      Provider<ConfirmDialog> alertDialog) {
    instance.alertDialog = alertDialog;
  }

  public static void injectDisplayHelper(GuildQuitFragment instance,
      ScreenMetrics displayHelper) {
    instance.displayHelper = displayHelper;
  }

  public static void injectErrorHandler(GuildQuitFragment instance,
      ErrorHandler errorHandler) {
    instance.mErrorHandler = errorHandler;
  }

  public static void injectProgressDialog(GuildQuitFragment instance,
      Provider<TitledProgressDialog> progressDialog) {
    instance.progressDialog = progressDialog;
  }
}
