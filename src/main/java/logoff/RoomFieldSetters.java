package logoff;

import app.navigation.Navigator;

/**
 * Only the navigator is set for LogoffFragment2; null is stored as given.
 */
public final class RoomFieldSetters {
  public static void setRoomSource(LogoffFragment2 instance, Navigator appNavigator) {
    instance.activityNavigator = appNavigator;
  }
}
