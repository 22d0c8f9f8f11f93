package fm.qingting.live.page.webview;

import android.content.Context;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.a_2;

import ha.b_2;
import ha.d_2;

import app.sns.BaseSnsActivity;

/**
 * Base for WebViewActivity that hands out its component through r() and injects members from it
 * once.
 */
public abstract class HiltWebViewActivity<V extends ViewDataBinding> extends BaseSnsActivity<V>
    implements b_2 {

  private volatile a_2 componentManager;

  private final Object componentLock = new Object();

  private boolean injected = false;

  /**
   * Registering here means injection runs as soon as the activity's context exists, with no extra
   * call from subclasses.
   */
  HiltWebViewActivity() {
    registerInjectionListener();
  }

  public final a_2 getComponentManager() {
    // Double-checked locking: the volatile read skips the lock after creation, and the inner check
    // prevents a second manager under contention.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected void inject() {
    // The flag keeps injection to a single pass per instance.
    if (!injected) {
      injected = true;
      ((WebViewActivityInjector) r()).inject((WebViewActivity) d_2.a(this));
    }
  }

  // Members are injected once the activity's context becomes available.
  private void registerInjectionListener() {
    addOnContextAvailableListener(
        new c.b_2() {
          @Override
          public void a(Context context) {
            inject();
          }
        });
  }

  protected a_2 createComponentManager() {
    return new a_2(this);
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return fa.a_2.a(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final Object r() {
    return getComponentManager().r();
  }
}
