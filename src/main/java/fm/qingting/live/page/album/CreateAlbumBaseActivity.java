/*
 * Base activity that injects a CreateAlbumActivity's dependencies once its context is available
 * and exposes its Hilt component through componentManager() for child fragments. The constructor
 * registers a context listener whose callback runs injectActivity. That method casts the generated
 * component to CreateAlbumActivityInjector and injects this activity as the subclass. One lazily
 * built ActivityComponentManager is shared by componentManager(), getComponentManager() and
 * generatedComponent(). The default ViewModel factory is wrapped by Hilt's activity factory.
 */
package fm.qingting.live.page.album;

import android.content.Context;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import app.base.BaseDataBindingActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class CreateAlbumBaseActivity<V extends ViewDataBinding> extends BaseDataBindingActivity<V> implements dagger.hilt.internal.GeneratedComponentManagerHolder {
  /**
   * Volatile, so callers that skip the lock still see a fully built manager.
   */
  private volatile ActivityComponentManager componentManager;
  private final Object componentManagerLock = new Object();
  /**
   * Set before injecting, so injection happens at most once per instance.
   */
  private boolean injected = false;

  /**
   * Package-private, so only classes in this package can extend it.
   */
  CreateAlbumBaseActivity() {
    this.registerContextListener();
  }

  /**
   * Double-checked locking. The volatile field lets later callers skip the lock, and the lock
   * makes createComponentManager run only once.
   */
  // Hilt fragments find their component through this holder.
  public final dagger.hilt.internal.GeneratedComponentManager<?> componentManager() {
    return getComponentManager();
  }

  public final ActivityComponentManager getComponentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected void injectActivity() {
    if (!injected) {
      injected = true;
      ((CreateAlbumActivityInjector) generatedComponent()).injectActivity((CreateAlbumActivity) UnsafeCasts.unsafeCast(this));
    }
  }

  private void registerContextListener() {
    addOnContextAvailableListener(new OnContextAvailableListener()     {
        @Override
        public void onContextAvailable(Context context) {
          injectActivity();
        }
    });
  }

  /**
   * Overridable factory that getComponentManager calls at most once per instance.
   */
  protected ActivityComponentManager createComponentManager() {
      return new ActivityComponentManager(this);
  }
  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }
}
