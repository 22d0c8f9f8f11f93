package fm.qingting.live.page.record;

import app.dialog.ConfirmDialog;
import app.util5.ToastHelper;

public final class RecordFragmentFieldInjector {
  /**
   * Despite the method name, this sets alertDialog to a uj.a_2 wrapper.
   */
  public static void injectHandler(RecordFragment2 instance, javax.inject.Provider<ConfirmDialog> value) {
    instance.alertDialog = value;
  }

  public static void injectToastMaker(RecordFragment2 instance, dagger.Lazy<ToastHelper> value) {
    instance.toastMaker = value;
  }
}
