/*
 * Hilt base for the app's WebView. Each constructor runs inject(), which builds the
 * ViewComponentManager on first use and injects this view, cast to QtWebView, through
 * QtWebViewInjector.
 */
package fm.qingting.live.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class HiltWebViewBase extends WebView implements GeneratedComponentManager {

  /**
   * Created lazily on the first getComponentManager call with a plain null check.
   */
  private ViewComponentManager componentManager;

  private boolean injected;

  public final ViewComponentManager getComponentManager() {
    if (componentManager == null) {
      componentManager = createComponentManager();
    }
    return componentManager;
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((QtWebViewInjector) generatedComponent())
          .inject((QtWebView) UnsafeCasts.unsafeCast(this));
    }
  }

  HiltWebViewBase(Context context, AttributeSet attrs) {
    super(context, attrs);
    // Injection happens inside the constructor, so the fields are set before any subclass
    // constructor body runs.
    inject();
  }

  HiltWebViewBase(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    inject();
  }

  protected ViewComponentManager createComponentManager() {
    return new ViewComponentManager(this, false);
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }
}
