/*
 * Declares member injection for a single LogoffFragment instance.
 */
package logoff;

public interface PlaybackInjector {
  void injectPlayback(LogoffFragment logoffFragment);
}
