/*
 * Wires LocalMusicActivity, a data-binding activity, into Hilt. A listener added in the
 * constructor calls inject() once a context exists. inject() casts the lazily created activity
 * component to LocalMusicActivityInjector and fills the fields. The same manager is exposed
 * through componentManager() for the holder interface, and the default view-model factory is
 * wrapped.
 */
package fm.qingting.live.page.localmusic;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import app.base.BaseDataBindingActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class LocalMusicBaseActivity<V extends ViewDataBinding> extends BaseDataBindingActivity<V> implements dagger.hilt.internal.GeneratedComponentManagerHolder {
  private volatile ActivityComponentManager componentManager;

  private final Object componentLock = new Object();

  private boolean injected = false;

  /**
   * The constructor is package-private, so subclasses must live in this package. The inject
   * listener is registered before any context can appear.
   */
  LocalMusicBaseActivity() {
    super();
    registerInjectListener();
  }

  /**
   * The volatile read avoids locking after the first call. The re-check inside the lock keeps a
   * single manager when threads race.
   */
  // Hilt fragments find their component through this holder.
  public final dagger.hilt.internal.GeneratedComponentManager<?> componentManager() {
    return getComponentManager();
  }

  /**
   * createComponentManager() runs at most once per activity. Every later call, from
   * componentManager() or generatedComponent(), returns that stored manager without taking the
   * lock.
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
    // The flag is set before the injector call, so a throwing injection is not attempted again on
    // a later context.
    if (!injected) {
      injected = true;
      ((LocalMusicActivityInjector) generatedComponent()).injectActivity((LocalMusicActivity) UnsafeCasts.unsafeCast(this));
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
