/*
 * Static setters that the generated injector uses on WebViewFragment; each writes its argument
 * straight into one field with no checks.
 */
package fm.qingting.live.page.webview;

import fm.qingting.live.tool.Reader;

import app.refresh.RefreshHeaderView;

import app.util5.JsBridge;
import app.util5.SharedPreferencesManager;
import app.util5.UrlRouter;
import app.util5.UserManager;

/**
 * Field setters used during member injection. Bridge, reader and preferences are stored as
 * instances, and the others as providers.
 */
public final class WebViewFragmentInjections {
  public static void injectBridge(WebViewFragment target, JsBridge bridge) {
    // The bridge parameter is stored in the field named jsBridge.
    target.jsBridge = bridge;
  }

  public static void injectReader(WebViewFragment target, Reader reader) {
    target.reader = reader;
  }

  public static void injectRefreshHeader(WebViewFragment target,
      javax.inject.Provider<RefreshHeaderView> refreshHeader) {
    // Provider rather than Lazy: each get() goes back to the component, while router and
    // userManager reuse the value from their first get().
    target.refreshHeader = refreshHeader;
  }

  public static void injectRouter(WebViewFragment target,
      dagger.Lazy<UrlRouter> router) {
    target.router = router;
  }

  public static void injectSharedPreferencesManager(WebViewFragment target, SharedPreferencesManager sharedPreferencesManager) {
    // Stored directly, so the value is fixed at injection time.
    target.sharedPreferencesManager = sharedPreferencesManager;
  }

  public static void injectUserManager(WebViewFragment target,
      dagger.Lazy<UserManager> userManager) {
    target.userManager = userManager;
  }
}
