/*
 * Implemented by the generated component to set the injected fields of a QtWebView.
 */
package fm.qingting.live.view;

public interface QtWebViewInjector {
  void inject(QtWebView arg);
}
