package fm.qingting.live.page.webview;

import app.selbetec.SelbeTecWindow;
import app.navigation.Navigator;
import live.share.ShareLinkDialog;
import app.util5.JsBridge;
import util.UserManager;

/**
 * Field setters used during member injection. Each assigns a provider to one WebViewActivity field
 * as given. Parameter names do not name the injected types.
 */
public final class WebViewActivityInjections {
  public static void injectRepositoryProvider(WebViewActivity target,
      y9.a_2<Navigator> repositoryProvider) {
    target.activityNavigator = repositoryProvider;
  }

  public static void injectPresenterProvider(WebViewActivity target,
      y9.a_2<JsBridge> presenterProvider) {
    target.jsBridge = presenterProvider;
  }

  public static void injectViewModelKeyProvider(WebViewActivity target,
      uj.a_2<SelbeTecWindow> viewModelKeyProvider) {
    target.menuSelbeTecWindow = viewModelKeyProvider;
  }

  public static void injectUseCaseProvider(WebViewActivity target,
      y9.a_2<ShareLinkDialog> useCaseProvider) {
    target.shareDialog = useCaseProvider;
  }

  public static void injectNavigatorProvider(WebViewActivity target,
      y9.a_2<UserManager> navigatorProvider) {
    target.userManager = navigatorProvider;
  }
}
