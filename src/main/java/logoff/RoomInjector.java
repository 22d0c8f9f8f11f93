/*
 * Declares member injection for a LogoffFragment2 given as argument.
 */
package logoff;

public interface RoomInjector {
  void injectRoom(LogoffFragment2 logoffFragment);
}
