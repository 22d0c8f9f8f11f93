/*
 * Wires LogoffActivity, a data-binding activity, into Hilt. A listener added in the constructor
 * calls inject() once a context exists. inject() reaches the component through componentManager(),
 * which lazily creates the one ActivityComponentManager, and casts the component to
 * LogoffActivityInjector. The default view-model factory is wrapped.
 */
package fm.qingting.live.page.logoff;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import app.base.BaseDataBindingActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class LogoffBaseActivity<V extends ViewDataBinding> extends BaseDataBindingActivity<V> implements dagger.hilt.internal.GeneratedComponentManagerHolder {
  private volatile ActivityComponentManager componentManager;

  private final Object componentLock = new Object();

  private boolean injected = false;

  /**
   * The constructor is package-private, so subclasses must live in this package. The listener is
   * registered before any context is available.
   */
  LogoffBaseActivity() {
    super();
    registerInjectListener();
  }

  /**
   * The method returns the concrete manager, and the holder interface accepts it as a
   * GeneratedComponentManager. Double-checked locking on the volatile field ensures one manager is
   * created even when first calls race.
   */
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

  // Member injection runs only once, on the first available context.
  protected void inject() {
    // The flag is set before the injector call, so a throwing injection is not attempted again on
    // a later context.
    if (!injected) {
      injected = true;
      ((LogoffActivityInjector) generatedComponent()).injectActivity((LogoffActivity) UnsafeCasts.unsafeCast(this));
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
    // The parent's factory is kept as the delegate for view models that the Hilt factory does not
    // build.
    ViewModelProvider.Factory superFactory = super.getDefaultViewModelProviderFactory();
    return DefaultViewModelFactories.getActivityFactory(this, superFactory);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }
}
