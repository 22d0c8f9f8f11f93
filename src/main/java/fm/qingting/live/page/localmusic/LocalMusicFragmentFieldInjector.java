/*
 * Static setters that fill LocalMusicFragment's fields. The confirm dialog, loading dialog and
 * toast helper arrive as Providers, and the error handler and player as ready instances. Each
 * setter writes one field directly, so those fields must be visible from this package.
 */
package fm.qingting.live.page.localmusic;

import dagger.Lazy;

import app.dialog.ConfirmDialog;
import app.dialog.MessageDialog;

import fm.qingting.live.tool.player.Player;

import javax.inject.Provider;

import app.util5.ErrorHandler;
import app.util5.ToastHelper;

public final class LocalMusicFragmentFieldInjector {
  /**
   * A Provider is stored rather than a dialog, so a confirm dialog is obtained only when the
   * fragment calls get().
   */
  public static void injectAlertDialogProvider(LocalMusicFragment instance,
      Provider<ConfirmDialog> alertDialogProvider) {
    instance.alertDialogProvider = alertDialogProvider;
  }

  public static void injectErrorHandler(LocalMusicFragment instance, ErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

  /**
   * A provider, so each get() hands out a loading dialog.
   */
  public static void injectLoadingDialog(LocalMusicFragment instance,
      Provider<MessageDialog> loadingDialog) {
    instance.loadingDialog = loadingDialog;
  }

  /**
   * Unlike the provider fields, the player is supplied already created.
   */
  public static void injectPlayer(LocalMusicFragment instance, Player player) {
    instance.player = player;
  }

  public static void injectToastMaker(LocalMusicFragment instance, Provider<ToastHelper> toastMaker) {
    instance.toastMaker = toastMaker;
  }
}
