/*
 * Static setters that write RegisterActivity's injected dependencies directly. Unlike the
 * record-page injectors, every value here, including the two Pattern objects, is passed as a ready
 * instance with no Lazy or Provider wrapper.
 */
package fm.qingting.live.page.register;

import java.util.regex.Pattern;

import app.navigation.Navigator;
import app.util5.ErrorHandler;
import app.util5.ToastHelper;

public final class RegisterActivityFieldInjector {
  public static void injectActivityNavigator(RegisterActivity instance, Navigator value) {
    instance.mActivityNavigator = value;
  }

  public static void injectErrorHandler(RegisterActivity instance, ErrorHandler value) {
    instance.mErrorHandler = value;
  }

  public static void injectPasswordPattern(RegisterActivity instance, Pattern value) {
    instance.passwordPattern = value;
  }

  public static void injectPhonePattern(RegisterActivity instance, Pattern value) {
    instance.phonePattern = value;
  }

  public static void injectToastMaker(RegisterActivity instance, ToastHelper value) {
    instance.toastMaker = value;
  }
}
