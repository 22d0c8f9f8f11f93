/*
 * Static setters that store an alert-dialog provider, a footer view, an error handler and a
 * quit-guild confirm dialog into fields of a GuildFragment, each as given with no null check. The
 * footer and confirm dialog arrive as dagger.Lazy, so each is built on its first get and then
 * reused. The alert dialog arrives as a Provider, which is asked again on every get.
 */
package guild.quit;

import app.dialog.ConfirmDialog;
import app.util5.ErrorHandler;

import guild.dialog.QuitGuildConfirmDialog;

import javax.inject.Provider;

import fm.qingting.lib.view.RefreshFooterView;

public final class FragmentFieldInjector {
  public static void injectAlertDialog(GuildFragment instance,
      Provider<ConfirmDialog> confirmDialogProvider) {
    instance.alertDialog = confirmDialogProvider;
  }

  public static void injectFooterView(GuildFragment instance,
      dagger.Lazy<RefreshFooterView> footerView) {
    instance.footerView = footerView;
  }

  public static void injectErrorHandler(GuildFragment instance,
      ErrorHandler errorHandler) {
    instance.mErrorHandler = errorHandler;
  }

  public static void injectQuitGuildConfirmDialog(GuildFragment instance,
      dagger.Lazy<QuitGuildConfirmDialog> quitGuildConfirmDialog) {
    instance.quitGuildConfirmDialog = quitGuildConfirmDialog;
  }
}
