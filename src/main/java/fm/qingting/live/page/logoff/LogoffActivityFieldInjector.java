/*
 * Static setters that put the app navigator and the user manager into a LogoffActivity. Both are
 * passed as ready instances, not as Providers or Lazies.
 */
package fm.qingting.live.page.logoff;

import app.navigation.BaseNavigator;

import app.util5.UserManager;

public final class LogoffActivityFieldInjector {
  public static void injectAppNavigator(LogoffActivity instance, BaseNavigator appNavigator) {
    instance.appNavigator = appNavigator;
  }

  public static void injectUserManager(LogoffActivity instance, UserManager userManager) {
    instance.userManager = userManager;
  }
}
