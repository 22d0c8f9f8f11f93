/*
 * A single static setter puts the Navigator directly into LogoffFragment2's field.
 */
package logoff;

import app.navigation.Navigator;

public final class RoomFieldSetters {
  public static void setActivityNavigator(LogoffFragment2 instance, Navigator activityNavigator) {
    instance.activityNavigator = activityNavigator;
  }
}
