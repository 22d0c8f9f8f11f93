package fm.qingting.live.page.userinfo;

import android.content.Context;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import app.base.BaseDataBindingActivity;

import dagger.hilt.android.internal.managers.a_2;

import ha.b_2;
import ha.d_2;

/**
 * Base for UserInfoActivity that hands out its component through r() and injects the activity's
 * members from that component.
 */
public abstract class HiltUserInfoActivity<V extends ViewDataBinding> extends BaseDataBindingActivity<V>
    implements b_2 {

  private volatile a_2 componentManager;

  private final Object componentLock = new Object();

  private boolean injected = false;

  /**
   * Registering in the constructor means injection runs as soon as the activity's context exists,
   * with no extra call needed from subclasses.
   */
  HiltUserInfoActivity() {
    registerInjectionListener();
  }

  public final a_2 getComponentManager() {
    // Double-checked locking: the volatile read lets later calls skip the lock, and the inner
    // check stops a racing thread from creating a second manager.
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
    // The flag makes later calls no-ops, so members are injected at most once per instance.
    if (!injected) {
      injected = true;
      ((UserInfoActivityInjector) r()).inject((UserInfoActivity) d_2.a(this));
    }
  }

  // Members are injected once the activity's context becomes available.
  private void registerInjectionListener() {
    addOnContextAvailableListener(
        new c.b_2() {
          @Override
          public void a(Context context) {
            inject();
          }
        });
  }

  protected a_2 createComponentManager() {
    return new a_2(this);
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
