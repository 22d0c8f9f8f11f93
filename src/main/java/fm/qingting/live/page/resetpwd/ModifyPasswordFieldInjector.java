package fm.qingting.live.page.resetpwd;

import app.util5.ErrorHandler;
import app.util5.ToastHelper;

/**
 * Fields are assigned directly, so both must stay visible within this package.
 */
public final class ModifyPasswordFieldInjector {
  public static void setPrimaryProvider(ModifyPasswordActivity instance,
      y9.a_2<ErrorHandler> primaryProvider) {
    instance.errorHandler = primaryProvider;
  }

  public static void setSecondaryProvider(ModifyPasswordActivity instance,
      y9.a_2<ToastHelper> secondaryProvider) {
    instance.toastMaker = secondaryProvider;
  }
}
