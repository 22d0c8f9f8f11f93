/*
 * Static setters that write injected dependencies into RecordFragment3's fields. Only alertDialog
 * takes a Provider, which may supply a fresh dialog on each get. The navigator, progress dialog
 * and toast helper are Lazy, so each one is built on first get and then reused.
 */
package fm.qingting.live.page.record;

import app.dialog.ConfirmDialog;
import app.dialog.TitledProgressDialog;
import app.navigation.Navigator;
import app.util5.ToastHelper;

public final class RecordDialogFieldInjector {
  /**
   * Sets alertDialog to a javax.inject.Provider wrapper.
   */
  public static void injectAlertDialog(RecordFragment3 instance, javax.inject.Provider<ConfirmDialog> value) {
    instance.alertDialog = value;
  }

  public static void injectActivityNavigator(RecordFragment3 instance, dagger.Lazy<Navigator> value) {
    instance.mActivityNavigator = value;
  }

  public static void injectProgressDialog(RecordFragment3 instance, dagger.Lazy<TitledProgressDialog> value) {
    instance.progressDialog = value;
  }

  public static void injectToastMaker(RecordFragment3 instance, dagger.Lazy<ToastHelper> value) {
    instance.toastMaker = value;
  }
}
