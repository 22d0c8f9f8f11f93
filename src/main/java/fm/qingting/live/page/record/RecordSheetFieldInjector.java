/*
 * Static setters that fill RecordFragment's injected fields. The audio focus and call-state
 * monitors are passed as ready instances, so they already exist when injection runs. The
 * navigator, progress dialog and toast helper arrive as Lazy wrappers and are built on first get.
 * The confirm dialog is a Provider, so each get may yield another dialog rather than a cached one.
 */
package fm.qingting.live.page.record;

import app.dialog.ConfirmDialog;
import app.dialog.TitledProgressDialog;
import app.navigation.Navigator;
import app.util5.AudioFocusManager;
import app.util5.CallStateMonitor;
import app.util5.ToastHelper;

public final class RecordSheetFieldInjector {
  /**
   * Sets alertDialog, which holds a javax.inject.Provider rather than a dagger.Lazy.
   */
  public static void injectAlertDialog(RecordFragment instance, javax.inject.Provider<ConfirmDialog> value) {
    instance.alertDialog = value;
  }

  public static void injectAudioFocusMonitor(RecordFragment instance, AudioFocusManager value) {
    instance.audioFocusMonitor = value;
  }

  public static void injectActivityNavigator(RecordFragment instance, dagger.Lazy<Navigator> value) {
    instance.mActivityNavigator = value;
  }

  public static void injectProgressDialog(RecordFragment instance, dagger.Lazy<TitledProgressDialog> value) {
    instance.progressDialog = value;
  }

  public static void injectTelephonyMonitor(RecordFragment instance, CallStateMonitor value) {
    instance.telephonyMonitor = value;
  }

  public static void injectToastMaker(RecordFragment instance, dagger.Lazy<ToastHelper> value) {
    instance.toastMaker = value;
  }
}
