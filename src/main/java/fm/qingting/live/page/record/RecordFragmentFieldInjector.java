/*
 * Static setters for RecordFragment2's injected fields. The confirm dialog comes through a
 * Provider, which may supply a new instance on each get, and the toast helper comes through a
 * Lazy.
 */
package fm.qingting.live.page.record;

import app.dialog.ConfirmDialog;
import app.util5.ToastHelper;

public final class RecordFragmentFieldInjector {
  /**
   * Sets alertDialog to a javax.inject.Provider wrapper.
   */
  public static void injectAlertDialog(RecordFragment2 instance, javax.inject.Provider<ConfirmDialog> value) {
    instance.alertDialog = value;
  }

  public static void injectToastMaker(RecordFragment2 instance, dagger.Lazy<ToastHelper> value) {
    instance.toastMaker = value;
  }
}
