package guild.quit;

import app.dialog.ConfirmDialog;
import app.util5.ErrorHandler;

import dialog.QuitConfirmDialog;

import javax.inject.Provider;

import widget.FooterView;

/**
 * Each method stores its argument in one field of the fragment as given. Nothing checks for null,
 * and method names differ from field names.
 */
public final class FragmentFieldInjector {
  public static void injectFactoryProvider(GuildFragment instance,
      Provider<ConfirmDialog> confirmDialogProvider) {
    instance.alertDialog = confirmDialogProvider;
  }

  public static void injectEventProvider(GuildFragment instance,
      dagger.Lazy<FooterView> hBView) {
    instance.footerView = hBView;
  }

  public static void injectServiceField(GuildFragment instance,
      ErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

  public static void injectDispatcherProvider(GuildFragment instance,
      dagger.Lazy<QuitConfirmDialog> quitConfirmHBViewProvider) {
    instance.quitConfirmDialog = quitConfirmHBViewProvider;
  }
}
