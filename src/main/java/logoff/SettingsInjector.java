/*
 * Declares the method that injects a LogoffOrgVerifyFragment.
 */
package logoff;

public interface SettingsInjector {
  void injectSettings(LogoffOrgVerifyFragment logoffOrgVerifyFragment);
}
