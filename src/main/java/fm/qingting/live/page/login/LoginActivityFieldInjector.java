/*
 * Static setters that fill a LoginActivity's fields with a ScreenMetrics, an error handler, a
 * navigator, a ToastHelper Provider and a user manager. Each one writes a single field directly.
 * The navigator goes into mActivityNavigator, and the ScreenMetrics goes into loginConfig.
 */
package fm.qingting.live.page.login;

import dagger.Lazy;

import app.navigation.Navigator;

import app.util5.ErrorHandler;
import app.util5.ScreenMetrics;
import app.util5.ToastHelper;
import app.util5.UserManager;

public final class LoginActivityFieldInjector {
  public static void injectLoginConfig(LoginActivity instance, ScreenMetrics loginConfig) {
    instance.loginConfig = loginConfig;
  }

  public static void injectErrorHandler(LoginActivity instance, ErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

  public static void injectActivityNavigator(LoginActivity instance, Navigator activityNavigator) {
    instance.mActivityNavigator = activityNavigator;
  }

  /**
   * The Provider creates the toast helper on each get().
   */
  public static void injectToastMaker(LoginActivity instance, javax.inject.Provider<ToastHelper> toastMaker) {
    instance.toastMaker = toastMaker;
  }

  public static void injectUserManager(LoginActivity instance, UserManager userManager) {
    instance.userManager = userManager;
  }
}
