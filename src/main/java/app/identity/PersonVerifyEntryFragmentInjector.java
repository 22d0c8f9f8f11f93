package app.identity;

import app.navigation.Navigator;

/**
 * Stores the navigator as given in the fragment's non-private field.
 */
public final class PersonVerifyEntryFragmentInjector {

  public static void injectActivityNavigator(PersonVerifyEntryFragment instance, Navigator activityNavigator) {
   instance.activityNavigator = activityNavigator;
  }
}
