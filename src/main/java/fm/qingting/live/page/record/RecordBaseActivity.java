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
    implements ha.b_2 {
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
      ((RecordActivityComponent) r()).injectActivity((RecordActivity) ha.d_2.a(this));
    }
  }

  // Injects as soon as the activity's context becomes available.
  private void registerContextListener() {
    addOnContextAvailableListener(new c.b_2() {
      @Override
      public void a(Context context) {
        inject();
      }
    });
  }

  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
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
