/*
 * Static setters that store lazy handles in ModifyPasswordActivity: setPrimaryProvider fills
 * errorHandler and setSecondaryProvider fills toastMaker. Neither helper is created until its
 * dagger.Lazy is first read.
 */
package fm.qingting.live.page.resetpwd;

import app.util5.ErrorHandler;
import app.util5.ToastHelper;

public final class ModifyPasswordFieldInjector {
  public static void setPrimaryProvider(ModifyPasswordActivity instance,
      dagger.Lazy<ErrorHandler> primaryProvider) {
    instance.errorHandler = primaryProvider;
  }

  public static void setSecondaryProvider(ModifyPasswordActivity instance,
      dagger.Lazy<ToastHelper> secondaryProvider) {
    instance.toastMaker = secondaryProvider;
  }
}
