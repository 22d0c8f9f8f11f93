/*
 * Static setters that write each injected dependency straight into a RecordActivity field. Every
 * value here is a dagger.Lazy, so the error handler, loading dialog and toast helper are built
 * only when the activity first calls get on them.
 */
package fm.qingting.live.page.record;

import app.dialog.BlockingBindingDialog;
import app.util5.ErrorHandler;
import app.util5.ToastHelper;

public final class RecordActivityFieldInjector {
  /**
   * Sets errorHandler to the dagger.Lazy wrapper.
   */
  public static void injectErrorHandler(RecordActivity instance, dagger.Lazy<ErrorHandler> value) {
    instance.errorHandler = value;
  }

  public static void injectLoadingDialog(RecordActivity instance, dagger.Lazy<BlockingBindingDialog> value) {
    instance.loadingDialog = value;
  }

  public static void injectToastMaker(RecordActivity instance, dagger.Lazy<ToastHelper> value) {
    instance.toastMaker = value;
  }
}
