package fm.qingting.live.view;

import app.util5.HostConfig;

import y9.a_2;

public final class QtWebViewInjections {
  /**
   * Stores the provider itself on the field, not a value taken from it.
   */
  public static void injectPresenterProvider(QtWebView target,
      a_2<HostConfig> presenterProvider) {
    target.globalConfigManagerProvider = presenterProvider;
  }
}
