/*
 * Static setters that write ResetPasswordActivity's injected fields one by one. The Navigator,
 * ErrorHandler, both Patterns and ToastHelper are stored as ready instances. loadingDialog is kept
 * as a dagger.Lazy, so the dialog is built only when first requested. The two Pattern setters take
 * separate instances, one for the password and one for the phone field.
 */
package fm.qingting.live.page.resetpwd;

import app.dialog.BlockingBindingDialog;
import app.navigation.Navigator;
import app.util5.ErrorHandler;
import app.util5.ToastHelper;

import java.util.regex.Pattern;

public final class ResetPasswordFieldInjector {
  public static void setResetPasswordDependency(ResetPasswordActivity instance,
      Navigator resetPasswordDependency) {
    instance.activityNavigator = resetPasswordDependency;
  }

  /**
   * Only the dialog is held lazily; reading it through get() creates it.
   */
  public static void setLoadingDialog(ResetPasswordActivity instance,
      dagger.Lazy<BlockingBindingDialog> loadingDialog) {
    instance.loadingDialog = loadingDialog;
  }

  public static void setMErrorHandler(ResetPasswordActivity instance,
      ErrorHandler mErrorHandler) {
    instance.mErrorHandler = mErrorHandler;
  }

  /**
   * passwordPattern and phonePattern are distinct fields, so each must receive its own Pattern.
   */
  public static void setPasswordPattern(ResetPasswordActivity instance,
      Pattern passwordPattern) {
    instance.passwordPattern = passwordPattern;
  }

  public static void setPhonePattern(ResetPasswordActivity instance,
      Pattern phonePattern) {
    instance.phonePattern = phonePattern;
  }

  public static void setToastMaker(ResetPasswordActivity instance,
      ToastHelper toastMaker) {
    instance.toastMaker = toastMaker;
  }
}
