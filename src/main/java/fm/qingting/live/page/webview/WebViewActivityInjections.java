package fm.qingting.live.page.webview;

import app.droppop.DropPopWindow;
import app.navigation.Navigator;
import live.share.ShareLinkDialog;
import app.util5.JsBridge;
import app.util5.UserManager;

/**
 * Field setters used during member injection. Each assigns a provider to one WebViewActivity field
 * as given. Parameter names do not name the injected types.
 */
public final class WebViewActivityInjections {
  public static void injectRepositoryProvider(WebViewActivity target,
      dagger.Lazy<Navigator> repositoryProvider) {
    target.activityNavigator = repositoryProvider;
  }

  public static void injectPresenterProvider(WebViewActivity target,
      dagger.Lazy<JsBridge> presenterProvider) {
    target.jsBridge = presenterProvider;
  }

  public static void injectViewModelKeyProvider(WebViewActivity target,
      javax.inject.Provider<DropPopWindow> viewModelKeyProvider) {
    target.menuDropPopWindow = viewModelKeyProvider;
  }

  public static void injectUseCaseProvider(WebViewActivity target,
      dagger.Lazy<ShareLinkDialog> useCaseProvider) {
    target.shareDialog = useCaseProvider;
  }

  public static void injectNavigatorProvider(WebViewActivity target,
      dagger.Lazy<UserManager> navigatorProvider) {
    target.userManager = navigatorProvider;
  }
}
