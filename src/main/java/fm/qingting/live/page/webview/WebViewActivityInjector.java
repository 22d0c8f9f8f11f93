/*
 * Implemented by the generated component to set the injected fields of a WebViewActivity.
 */
package fm.qingting.live.page.webview;

public interface WebViewActivityInjector {
  void inject(WebViewActivity arg);
}
