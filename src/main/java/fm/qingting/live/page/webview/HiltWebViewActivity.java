/*
 * Hilt base for the web view activity, built on BaseSnsActivity. A context-available listener
 * calls inject(), which asks the lazily built ActivityComponentManager for its component, treats
 * it as a WebViewActivityInjector and injects this instance as a WebViewActivity. The manager is
 * exposed through componentManager(), as GeneratedComponentManagerHolder expects. The default
 * ViewModel factory is routed through Hilt.
 */
package fm.qingting.live.page.webview;

import android.content.Context;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import app.sns.BaseSnsActivity;

public abstract class HiltWebViewActivity<V extends ViewDataBinding> extends BaseSnsActivity<V>
    implements dagger.hilt.internal.GeneratedComponentManagerHolder {

  /**
   * Double-checked creation: once the field is set, the volatile read skips locking, and the
   * second check under componentLock stops two threads from building two managers.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentLock = new Object();

  private boolean injected = false;

  HiltWebViewActivity() {
    registerInjectionListener();
  }

  public final ActivityComponentManager componentManager() {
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
    // Guards against a second injection if the listener fires again; the subclass must be a
    // WebViewActivity or the cast throws.
    if (!injected) {
      injected = true;
      ((WebViewActivityInjector) generatedComponent()).inject((WebViewActivity) UnsafeCasts.unsafeCast(this));
    }
  }

  // Members are injected once the activity's context becomes available.
  private void registerInjectionListener() {
    addOnContextAvailableListener(
        new androidx.activity.contextaware.OnContextAvailableListener() {
          @Override
          public void onContextAvailable(Context context) {
            inject();
          }
        });
  }

  /**
   * Subclasses may override this to supply a different manager; the double check means it runs at
   * most once per instance.
   */
  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }
}
