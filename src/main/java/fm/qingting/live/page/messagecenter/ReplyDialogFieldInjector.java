/*
 * Fills a ReplyDialog with a Provider for confirm dialogs, whose get() the dialog calls when it
 * needs one, and with a ToastHelper set as a ready instance.
 */
package fm.qingting.live.page.messagecenter;

import app.dialog.ConfirmDialog;

import javax.inject.Provider;

import app.util5.ToastHelper;

public final class ReplyDialogFieldInjector {
  public static void injectProvider(ReplyDialog instance,
      Provider<ConfirmDialog> alertDialogProvider) {
    instance.alertDialogProvider = alertDialogProvider;
  }

  public static void injectToastMaker(ReplyDialog instance, ToastHelper toastMaker) {
    instance.toastMaker = toastMaker;
  }
}
