/*
 * Wires LoginActivity, a data-binding activity, into Hilt. The constructor registers a context
 * listener that calls inject() once. inject() gets the component from generatedComponent(), which
 * lazily builds one ActivityComponentManager, and then casts it to LoginActivityInjector to fill
 * fields. View models come from a factory that wraps the parent's default factory.
 */
package fm.qingting.live.page.login;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import app.base.BaseDataBindingActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class LoginBaseActivity<V extends ViewDataBinding> extends BaseDataBindingActivity<V> implements GeneratedComponentManager {
  private volatile ActivityComponentManager componentManager;

  private final Object componentLock = new Object();

  private boolean injected = false;

  /**
   * The constructor is package-private, so only classes in this package can extend it. The
   * listener is added here so it exists before any context becomes available.
   */
  LoginBaseActivity() {
    super();
    registerInjectListener();
  }

  public final ActivityComponentManager getComponentManager() {
    // The volatile field lets later calls skip the lock. The re-check under componentLock stops
    // two racing first calls from each creating a manager.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  // Member injection runs only once, on the first available context.
  protected void inject() {
    // The flag is set before the injector call, so if injection throws, it is not retried on a
    // later context.
    if (!injected) {
      injected = true;
      ((LoginActivityInjector) generatedComponent()).injectActivity((LoginActivity) UnsafeCasts.unsafeCast(this));
    }
  }

  private void registerInjectListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The parent's factory is passed as the delegate for view models that the Hilt factory does
    // not build.
    ViewModelProvider.Factory superFactory = super.getDefaultViewModelProviderFactory();
    return DefaultViewModelFactories.getActivityFactory(this, superFactory);
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }
}
