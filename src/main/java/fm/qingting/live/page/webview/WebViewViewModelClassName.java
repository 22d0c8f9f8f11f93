/*
 * Returns the fully qualified WebViewViewModel class name as a constant string.
 */
package fm.qingting.live.page.webview;

public final class WebViewViewModelClassName {
  public static String viewModelClassName() {
    return "fm.qingting.live.page.webview.WebViewViewModel";
  }
}
