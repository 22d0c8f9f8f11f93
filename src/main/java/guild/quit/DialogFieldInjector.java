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
    instance.confirmDialogProvider = confirmDialogProvider;
  }

  public static void injectLoggerField(GuildQuitFragment instance,
      ScreenMetrics screenMetrics) {
    instance.screenMetrics = screenMetrics;
  }

  public static void injectServiceProvider(GuildQuitFragment instance,
      ErrorHandler errorHandlerProvider) {
    instance.errorHandler = errorHandlerProvider;
  }

  public static void injectHelperProvider(GuildQuitFragment instance,
      dagger.Lazy<TitledProgressDialog> progressBarProvider) {
    instance.progressDialogProvider = progressBarProvider;
  }
}
