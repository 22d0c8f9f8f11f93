package fm.qingting.live.page.webview;

import fm.qingting.live.tool.Reader;

import app.refresh.RefreshHeaderView;

import app.util5.JsBridge;
import app.util5.SharedPreferencesManager;
import app.util5.UrlRouter;
import app.util5.UserManager;

/**
 * Field setters used during member injection. Bridge, reader and preferences are stored as
 * instances, and the others as providers. The written field matters, not the parameter name.
 */
public final class WebViewFragmentInjections {
  public static void injectBridge(WebViewFragment target, JsBridge bridge) {
    target.jsBridge = bridge;
  }

  public static void injectReader(WebViewFragment target, Reader reader) {
    target.reader = reader;
  }

  public static void injectViewModelKeyProvider(WebViewFragment target,
      javax.inject.Provider<RefreshHeaderView> viewModelKeyProvider) {
    target.refreshHeader = viewModelKeyProvider;
  }

  public static void injectPresenterProvider(WebViewFragment target,
      dagger.Lazy<UrlRouter> presenterProvider) {
    target.router = presenterProvider;
  }

  public static void injectNavigator(WebViewFragment target, SharedPreferencesManager navigator) {
    target.sharedPreferencesManager = navigator;
  }

  public static void injectRepositoryProvider(WebViewFragment target,
      dagger.Lazy<UserManager> repositoryProvider) {
    target.userManager = repositoryProvider;
  }
}
