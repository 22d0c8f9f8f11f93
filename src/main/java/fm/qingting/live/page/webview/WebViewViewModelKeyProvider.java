package fm.qingting.live.page.webview;

import app.di.d_2;

import uj.a_2;

public final class WebViewViewModelKeyProvider implements a_2 {
  /**
   * The key is d_2.d of the view model class name, so the key follows any change to that name.
   */
  public static String viewModelKey() {
    return d_2.d(WebViewViewModelClassName.viewModelClassName());
  }
}
