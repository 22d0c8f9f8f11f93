/*
 * Writes navigator, error handler and user manager into LogoffSucFragment fields, each through its
 * own static setter.
 */
package logoff;

import app.util5.ErrorHandler;
import app.util5.UserManager;
import app.navigation.BaseNavigator;

public final class ProfileFieldSetters {
  public static void setAppNavigator(LogoffSucFragment instance,
      BaseNavigator appNavigator) {
    instance.appNavigator = appNavigator;
  }

  public static void setErrorHandler(LogoffSucFragment instance, ErrorHandler errorHandler) {
    // Assignment only, with no validation.
    instance.errorHandler = errorHandler;
  }

  public static void setUserManager(LogoffSucFragment instance, UserManager userManager) {
    instance.userManager = userManager;
  }
}
