package fm.qingting.live.view;

import app.util5.HostConfig;

import dagger.Lazy;

public final class QtWebViewInjections {
  /**
   * Stores the provider itself on the field, not a value taken from it.
   */
  public static void injectPresenterProvider(QtWebView target,
      Lazy<HostConfig> presenterProvider) {
    target.globalConfigManager = presenterProvider;
  }
}
