/*
 * Sets the navigator field of a LawActivity to the instance the injector supplies.
 */
package fm.qingting.live.page.law;

import app.navigation.Navigator;

public final class LawActivityFieldInjector {
  public static void injectActivityNavigator(LawActivity instance, Navigator activityNavigator) {
    instance.activityNavigator = activityNavigator;
  }
}
