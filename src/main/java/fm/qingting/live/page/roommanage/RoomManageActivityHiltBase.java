/*
 * Base for RoomManageActivity that performs Hilt field injection once the activity has a context.
 * The constructor registers a listener whose callback calls injectIfNeeded. That method takes the
 * component from the lazily created ActivityComponentManager, casts it to
 * RoomManageActivityInjector and injects this instance. Fragments reach the same manager through
 * componentManager(), and generatedComponent() and the ViewModel factory depend on it too.
 */
package fm.qingting.live.page.roommanage;

import android.content.Context;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import app.base.BaseDataBindingActivity;
import dagger.hilt.android.internal.managers.ActivityComponentManager;

public abstract class RoomManageActivityHiltBase<V extends ViewDataBinding> extends BaseDataBindingActivity<V> implements dagger.hilt.internal.GeneratedComponentManagerHolder {
  /**
   * Created at most once by the double-checked lock below; volatile makes the published reference
   * visible to threads that skip the lock.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentLock = new Object();

  /**
   * Set before the inject call, so repeated context callbacks leave fields untouched.
   */
  private boolean injected = false;

  RoomManageActivityHiltBase() {
    setupOnContextAvailableListener();
  }

  // Hilt fragments find their component through this holder.
  public final dagger.hilt.internal.GeneratedComponentManager<?> componentManager() {
    return getComponentManager();
  }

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

  // Injects the activity's fields only once.
  protected void injectIfNeeded() {
    if (!injected) {
      injected = true;
      ((RoomManageActivityInjector) generatedComponent()).injectRoomManageActivity((RoomManageActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }

  private void setupOnContextAvailableListener() {
    addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        injectIfNeeded();
      }
    });
  }

  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the default factory so view models of this activity can receive Hilt dependencies.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }
}
