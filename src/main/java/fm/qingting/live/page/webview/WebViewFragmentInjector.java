/*
 * Implemented by the generated component to set the injected fields of a WebViewFragment.
 */
package fm.qingting.live.page.webview;

public interface WebViewFragmentInjector {
  void inject(WebViewFragment arg);
}
