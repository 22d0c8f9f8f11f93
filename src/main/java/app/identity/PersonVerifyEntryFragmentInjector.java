/*
 * Stores the given Navigator in the mActivityNavigator field of a PersonVerifyFragment3.
 */
package app.identity;

import app.navigation.Navigator;

public final class PersonVerifyEntryFragmentInjector {

  public static void injectActivityNavigator(app.fragment2.PersonVerifyFragment3 instance, Navigator activityNavigator) {
   instance.mActivityNavigator = activityNavigator;
  }
}
