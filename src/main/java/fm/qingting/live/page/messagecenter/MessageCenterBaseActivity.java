/*
 * Wires MessageCenterActivity, a data-binding activity, into Hilt. A constructor-registered
 * listener calls inject() once a context exists. inject() casts the lazily created activity
 * component to MessageCenterActivityInjector and fills the fields. The same manager is exposed
 * through componentManager(), and the default view-model factory is wrapped.
 */
package fm.qingting.live.page.messagecenter;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import app.base.BaseDataBindingActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class MessageCenterBaseActivity<V extends ViewDataBinding> extends BaseDataBindingActivity<V> implements dagger.hilt.internal.GeneratedComponentManagerHolder {
  private volatile ActivityComponentManager componentManager;

  private final Object componentLock = new Object();

  private boolean injected = false;

  /**
   * The constructor is package-private, so subclasses must be in this package. The inject listener
   * is registered before any context can appear.
   */
  MessageCenterBaseActivity() {
    super();
    registerInjectListener();
  }

  /**
   * The volatile read skips the lock after setup. The re-check under the lock handles racing first
   * calls.
   */
  // Hilt fragments find their component through this holder.
  public final dagger.hilt.internal.GeneratedComponentManager<?> componentManager() {
    return getComponentManager();
  }

  /**
   * createComponentManager() runs at most once per activity. componentManager() and
   * generatedComponent() both reach the manager through this method.
   */
  public final ActivityComponentManager getComponentManager() {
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
    // The flag is set before the injector call, so if injection throws, it is not retried when a
    // later context arrives.
    if (!injected) {
      injected = true;
      ((MessageCenterActivityInjector) generatedComponent()).injectActivity((MessageCenterActivity) UnsafeCasts.unsafeCast(this));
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
    // The parent's factory is passed as the delegate, so view models that the Hilt factory does
    // not build still come from it.
    ViewModelProvider.Factory superFactory = super.getDefaultViewModelProviderFactory();
    return DefaultViewModelFactories.getActivityFactory(this, superFactory);
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }
}
