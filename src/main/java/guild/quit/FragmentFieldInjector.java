package guild.quit;

import app.dialog.ConfirmDialog;
import app.util5.ErrorHandler;

import dialog.QuitConfirmDialog;

import uj.a_2;

import widget.FooterView;

/**
 * Each method stores its argument in one field of the fragment as given. Nothing checks for null,
 * and method names differ from field names.
 */
public final class FragmentFieldInjector {
  public static void injectFactoryProvider(GuildFragment instance,
      a_2<ConfirmDialog> confirmDialogProvider) {
    instance.alertDialog = confirmDialogProvider;
  }

  public static void injectEventProvider(GuildFragment instance,
      y9.a_2<FooterView> hBView) {
    instance.footerView = hBView;
  }

  public static void injectServiceField(GuildFragment instance,
      ErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

  public static void injectDispatcherProvider(GuildFragment instance,
      y9.a_2<QuitConfirmDialog> quitConfirmHBViewProvider) {
    instance.quitConfirmDialog = quitConfirmHBViewProvider;
  }
}
