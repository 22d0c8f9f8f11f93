/*
 * Setter that the generated QtWebView injector uses to store the lazy HostConfig handle.
 */
package fm.qingting.live.view;

import app.util5.HostConfig;

import dagger.Lazy;

public final class QtWebViewInjections {
  public static void injectGlobalConfigManager(QtWebView target,
      Lazy<HostConfig> globalConfigManager) {
    target.globalConfigManager = globalConfigManager;
  }
}
