package guild.quit;

import app.dialog.ConfirmDialog;
import app.util5.ErrorHandler;

import guild.dialog.QuitGuildConfirmDialog;

import javax.inject.Provider;

import fm.qingting.lib.view.RefreshFooterView;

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
      dagger.Lazy<RefreshFooterView> hBView) {
    instance.footerView = hBView;
  }

  public static void injectServiceField(GuildFragment instance,
      ErrorHandler errorHandler) {
    instance.mErrorHandler = errorHandler;
  }

  public static void injectDispatcherProvider(GuildFragment instance,
      dagger.Lazy<QuitGuildConfirmDialog> quitConfirmHBViewProvider) {
    instance.quitGuildConfirmDialog = quitConfirmHBViewProvider;
  }
}
