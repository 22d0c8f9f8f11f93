/*
 * Declares the single method that injects a LogoffSucFragment.
 */
package logoff;

public interface ProfileInjector {
  void injectProfile(LogoffSucFragment logoffSucFragment);
}
