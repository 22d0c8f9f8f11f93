/*
 * Wires LawActivity into Hilt. The constructor registers a context listener that calls inject()
 * once. inject() gets the component through generatedComponent(), which lazily creates a single
 * ActivityComponentManager, casts that component to LawActivityInjector and fills the activity's
 * fields. View models come from a factory that wraps the parent's default factory.
 */
package fm.qingting.live.page.law;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import app.base.ComposeActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class LawBaseActivity extends ComposeActivity implements GeneratedComponentManager {
  private volatile ActivityComponentManager componentManager;

  private final Object componentLock = new Object();

  private boolean injected = false;

  /**
   * The constructor is package-private, so only classes in this package can extend it. The
   * listener is added here so it is in place before any context becomes available.
   */
  LawBaseActivity() {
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
    // The flag is set before the injector call, so if injection throws, it is not retried when a
    // later context arrives.
    if (!injected) {
      injected = true;
      ((LawActivityInjector) generatedComponent()).injectActivity((LawActivity) UnsafeCasts.unsafeCast(this));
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
    ViewModelProvider.Factory superFactory = super.getDefaultViewModelProviderFactory();
    return DefaultViewModelFactories.getActivityFactory(this, superFactory);
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }
}
