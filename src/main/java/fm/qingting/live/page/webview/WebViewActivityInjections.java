/*
 * Static setters that the generated injector calls to fill the injected fields of WebViewActivity.
 * Each one only assigns its argument, so whatever is passed, null included, ends up in the field.
 */
package fm.qingting.live.page.webview;

import app.droppop.DropPopWindow;
import app.navigation.Navigator;
import live.share.ShareLinkDialog;
import app.util5.JsBridge;
import app.util5.UserManager;

/**
 * Field setters used during member injection. Each assigns a provider to one WebViewActivity field
 * as given.
 */
public final class WebViewActivityInjections {
  public static void injectActivityNavigator(WebViewActivity target,
      dagger.Lazy<Navigator> activityNavigator) {
    target.activityNavigator = activityNavigator;
  }

  /**
   * A dagger.Lazy builds its value on the first get() and returns that same value afterwards.
   */
  public static void injectJsBridge(WebViewActivity target,
      dagger.Lazy<JsBridge> jsBridge) {
    target.jsBridge = jsBridge;
  }

  public static void injectMenuDropPopWindow(WebViewActivity target,
      javax.inject.Provider<DropPopWindow> menuDropPopWindow) {
    target.menuDropPopWindow = menuDropPopWindow;
  }

  public static void injectShareDialog(WebViewActivity target,
      dagger.Lazy<ShareLinkDialog> shareDialog) {
    target.shareDialog = shareDialog;
  }

  public static void injectUserManager(WebViewActivity target,
      dagger.Lazy<UserManager> userManager) {
    target.userManager = userManager;
  }
}
