package fm.qingting.live.page.record;

import app.dialog.BlockingBindingDialog;
import app.util5.ErrorHandler;
import app.util5.ToastHelper;

/**
 * Assigns fields directly, so the target fields must not be private. Null values are stored
 * without a check.
 */
public final class RecordActivityFieldInjector {
  /**
   * Despite the method name, this sets tipDialog to the y9.a_2 wrapper.
   */
  public static void injectHandler(RecordActivity instance, dagger.Lazy<ErrorHandler> value) {
    instance.tipDialog = value;
  }

  public static void injectLoadingDialog(RecordActivity instance, dagger.Lazy<BlockingBindingDialog> value) {
    instance.loadingDialog = value;
  }

  public static void injectToastMaker(RecordActivity instance, dagger.Lazy<ToastHelper> value) {
    instance.toastMaker = value;
  }
}
