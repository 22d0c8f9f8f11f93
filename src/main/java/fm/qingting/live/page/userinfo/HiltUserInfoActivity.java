/*
 * Hilt base for a data-binding activity. The constructor registers a context-available listener
 * whose callback runs inject(). inject() lazily creates an ActivityComponentManager, takes its
 * generated component as a UserInfoActivityInjector, and injects this instance cast to
 * UserInfoActivity. The same manager also backs generatedComponent() and the Hilt ViewModel
 * factory.
 */
package fm.qingting.live.page.userinfo;

import android.content.Context;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import app.base.BaseDataBindingActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class HiltUserInfoActivity<V extends ViewDataBinding> extends BaseDataBindingActivity<V>
    implements GeneratedComponentManager {

  /**
   * Built on first use under componentLock; it is volatile so the unlocked null check in
   * getComponentManager sees a fully built instance.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentLock = new Object();

  private boolean injected = false;

  HiltUserInfoActivity() {
    registerInjectionListener();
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

  protected void inject() {
    // The injected flag turns later calls into no-ops, and the cast below only succeeds when the
    // runtime class is a UserInfoActivity.
    if (!injected) {
      injected = true;
      ((UserInfoActivityInjector) generatedComponent()).inject((UserInfoActivity) UnsafeCasts.unsafeCast(this));
    }
  }

  // Members are injected once the activity's context becomes available.
  private void registerInjectionListener() {
    addOnContextAvailableListener(
        new androidx.activity.contextaware.OnContextAvailableListener() {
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
    // Hands the inherited factory to Hilt so that ViewModels requested from this activity can come
    // from its component.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }
}
