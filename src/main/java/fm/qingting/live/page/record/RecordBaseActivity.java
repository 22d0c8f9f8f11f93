package fm.qingting.live.page.record;

import android.content.Context;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import app.base.BaseDataBindingActivity;
import dagger.hilt.android.internal.managers.ActivityComponentManager;

/**
 * Hilt base for RecordActivity. inject casts this to RecordActivity, so only that class may extend
 * it.
 */
public abstract class RecordBaseActivity<V extends ViewDataBinding> extends BaseDataBindingActivity<V>
    implements dagger.hilt.internal.GeneratedComponentManagerHolder {
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  /**
   * Package-private, so subclasses must be in this package. The listener is registered before any
   * lifecycle callback can run.
   */
  RecordBaseActivity() {
    super();
    registerContextListener();
  }

  /**
   * Double-checked locking. The volatile field lets readers skip the lock once it is set, and
   * createComponentManager runs at most once per instance.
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

  protected void inject() {
    // Fields are injected only once.
    if (!injected) {
      injected = true;
      ((RecordActivityComponent) generatedComponent()).injectActivity((RecordActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }

  // Injects as soon as the activity's context becomes available.
  private void registerContextListener() {
    addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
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
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }
}
