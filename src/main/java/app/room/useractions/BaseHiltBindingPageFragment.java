/*
 * Hilt wiring for a dialog fragment whose concrete class must be BlockMenuDialog, or the cast in
 * inject throws. Attaching wraps the host context with FragmentComponentManager, lazily builds the
 * fragment component, casts it to SheetInjector and injects this dialog once. From then on
 * getContext returns the wrapped context and inflaters are cloned into a context wrapped the same
 * way. The default ViewModel factory is routed through Hilt's fragment factory.
 */
package app.room.useractions;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;


import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class BaseHiltBindingPageFragment<V extends ViewDataBinding> extends BaseBindingDialogFragment<V> implements GeneratedComponentManager {
  private ContextWrapper contextWrapper;
  /**
   * Filled in with the wrapper; while it is false, getContext gives null whenever the superclass
   * reports no context, which covers every call before attach.
   */
  private boolean usesHostContext;

  /**
   * Only the first call creates anything; later calls leave both fields untouched.
   */
  private void initContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      usesHostContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // Similar to Fragment#getHost(), this can be null if the Fragment isn't attached yet.
    if (super.getContext() == null && !usesHostContext) {
      return null;
    }
    initContextWrapper();
    return contextWrapper;
  }

  /**
   * Any thread may call this; the volatile read avoids locking after creation, and rechecking
   * under componentLock guarantees a single manager.
   */
  public final FragmentComponentManager getComponentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Creates a new component manager that is stored in this fragment.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  /**
   * Injects this fragment's members once, on the first attach.
   */
  protected void inject() {
    // Guarded so the two onAttach overloads and re-attaches inject once; because the flag is set
    // first, an exception from inject leaves the dialog uninjected for good.
    if (!injected) {
      injected = true;
      ((SheetInjector) generatedComponent()).inject((BlockMenuDialog) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initContextWrapper();
    inject();
  }


  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    // Clone the inflater into a context wrapped for this fragment.
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);

    // Captured before initContextWrapper: a null wrapper passes, and a wrapper whose activity is
    // not the one now attaching fails the state check with the message below.
    ContextWrapper wrapper = contextWrapper;
    Preconditions.checkState(
        wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

    initContextWrapper();
    inject();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  private volatile FragmentComponentManager componentManager;

  private final Object componentLock = new Object();

  private boolean injected = false;
}
