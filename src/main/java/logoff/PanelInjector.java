/*
 * Declares one method for member injection of LogoffPersonVerifyFragment.
 */
package logoff;

public interface PanelInjector {
  void injectPanel(LogoffPersonVerifyFragment logoffPersonVerifyFragment);
}
