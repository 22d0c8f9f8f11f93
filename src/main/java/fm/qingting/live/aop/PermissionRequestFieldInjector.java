/*
 * Static setter that assigns a SharedPreferencesManager straight to the activity's field, with no
 * checks.
 */
package fm.qingting.live.aop;

import app.util5.SharedPreferencesManager;

public final class PermissionRequestFieldInjector {
  public static void setSharedPreferencesManager(PermissionRequestActivity instance,
      SharedPreferencesManager sharedPreferencesManager) {
    instance.sharedPreferencesManager = sharedPreferencesManager;
  }
}
