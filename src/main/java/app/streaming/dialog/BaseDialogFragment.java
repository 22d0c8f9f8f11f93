/*
 * On the first attach, onAttach builds a context wrapper over the host context and injects
 * GeneralCardDialog through StreamingDialogInjector. getContext and onGetLayoutInflater then hand
 * out that wrapper, so views resolve through the fragment's component. The component manager is
 * made lazily with double-checked locking and shared by injection and generatedComponent, and view
 * models come from Hilt's factory with the default one as fallback.
 */
package app.streaming.dialog;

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

/**
 * Hilt base of GeneralCardDialog: makes the fragment's component on the first attach and injects GeneralCardDialog's fields.
 */
public abstract class BaseDialogFragment<V extends ViewDataBinding> extends CardDialogFragment<V> implements GeneratedComponentManager {
  /**
   * Made once on the first attach or getContext call and reused.
   */
  private ContextWrapper contextWrapper;
  /**
   * Holds Hilt's fragment getContext fix flag; while true, getContext returns the wrapper even
   * after the host context is gone.
   */
  private boolean usesHostContext;
  /**
   * Volatile so the unlocked read in getComponentManager never sees a partly built manager.
   */
  private volatile FragmentComponentManager componentManager;
  private final Object componentLock = new Object();
  private boolean injected = false;

  private void initContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      usesHostContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // With no host context and the flag off, null is returned rather than a wrapper around null.
    if (super.getContext() == null && !usesHostContext) {
      return null;
    }
    initContextWrapper();
    return contextWrapper;
  }

  public final FragmentComponentManager getComponentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager;
  }

  protected void inject() {
    if (!injected) {
      // Set before the injection call, so both onAttach overloads in one attach, or a retry after
      // a failed injection, do not inject twice.
      injected = true;
      ((StreamingDialogInjector) generatedComponent()).injectGeneralCardDialog((GeneralCardDialog) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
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
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    // A null wrapper means first attach; otherwise the activity must be the one the wrapper was
    // built on, since injected fields belong to that host.
    Preconditions.checkState(
        wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContextWrapper();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated through this inflater resolve to this fragment's component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's factory makes view models it has bindings for and hands the rest to the default
    // factory.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
