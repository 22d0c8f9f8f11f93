package fm.qingting.live.page.webview;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import app.base.BaseDataBindingFragment;

import dagger.hilt.android.internal.managers.f_2;

import ha.b_2;
import ha.c_2;
import ha.d_2;

public abstract class HiltWebViewFragment<V extends ViewDataBinding> extends BaseDataBindingFragment<V>
    implements b_2 {

  private ContextWrapper fragmentContext;

  private boolean contextInitialized;

  private volatile f_2 componentManager;

  private final Object componentLock = new Object();

  private boolean injected = false;

  /**
   * The host context is wrapped only once. Later calls keep the first wrapper, which the
   * onAttach(Activity) check relies on.
   */
  private void initContext() {
    if (fragmentContext == null) {
      fragmentContext = f_2.b(super.getContext(), this);
      contextInitialized = ca.a_2.a(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // Returns null only when there is no host context and the flag is unset. Otherwise the cached
    // wrapper is returned, even after super.getContext() becomes null.
    if (super.getContext() == null && !contextInitialized) {
      return null;
    }
    initContext();
    return fragmentContext;
  }

  public final f_2 getComponentManager() {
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
    if (!injected) {
      injected = true;
      ((WebViewFragmentInjector) r()).inject((WebViewFragment) d_2.a(this));
    }
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);

    // The context is set up before injecting. When both onAttach overloads run, the injected flag
    // turns the second inject into a no-op.
    initContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
    // The inflater is cloned over the context from f_2.c, so views inflated here use that context
    // rather than the inherited one.
    return layoutInflater.cloneInContext(f_2.c(layoutInflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);

    ContextWrapper contextWrapper = fragmentContext;
    // Attaching to a different activity fails this check, because the cached wrapper would still
    // refer to the earlier one.
    c_2.c(contextWrapper == null || f_2.d(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

    initContext();
    inject();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return fa.a_2.b(this, super.getDefaultViewModelProviderFactory());
  }

  protected f_2 createComponentManager() {
    return new f_2(this);
  }

  @Override
  public final Object r() {
    return getComponentManager().r();
  }
}
