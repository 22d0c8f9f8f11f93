package guild.quit;

import app.dialog.ConfirmDialog;
import app.dialog.TitledProgressDialog;
import app.util5.ErrorHandler;
import app.util5.ScreenMetrics;

import javax.inject.Provider;

/**
 * Each method stores its argument in one field of the fragment as given. Nothing checks for null,
 * and method names do not match field names.
 */
public final class DialogFieldInjector {
  public static void injectFactoryProvider(GuildQuitFragment instance,
      Provider<ConfirmDialog> confirmDialogProvider) {
    instance.alertDialog = confirmDialogProvider;
  }

  public static void injectLoggerField(GuildQuitFragment instance,
      ScreenMetrics screenMetrics) {
    instance.displayHelper = screenMetrics;
  }

  public static void injectServiceProvider(GuildQuitFragment instance,
      ErrorHandler errorHandlerProvider) {
    instance.mErrorHandler = errorHandlerProvider;
  }

  public static void injectHelperProvider(GuildQuitFragment instance,
      Provider<TitledProgressDialog> progressBarProvider) {
    instance.progressDialog = progressBarProvider;
  }
}
