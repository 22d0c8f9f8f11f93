/*
 * Connects an AudienceUserDialog subclass to Hilt; the cast in inject throws for any other
 * concrete class. On attach it creates a wrapped context through FragmentComponentManager, then
 * casts the lazily built component to DialogInjector and injects the dialog once. getContext hands
 * back that wrapped context, inflaters are cloned into a similarly wrapped one, and ViewModels are
 * created through Hilt's fragment factory around the default factory.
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

public abstract class BaseHiltBindingScreenFragment<V extends ViewDataBinding> extends BaseBindingDialogFragment<V> implements GeneratedComponentManager {
  private ContextWrapper contextWrapper;
  /**
   * Recorded once by initContextWrapper; when true, getContext keeps returning the cached wrapper
   * even after the superclass context is gone.
   */
  private boolean usesHostContext;

  /**
   * Idempotent: the wrapper and flag are computed from the first context seen and kept.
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
   * Created at most once: concurrent first callers serialise on componentLock and the inner null
   * check lets only one build the manager.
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
    // Flag first, call second, so repeated attaches never inject again, even when the earlier
    // inject failed partway.
    if (!injected) {
      injected = true;
      ((DialogInjector) generatedComponent()).inject((AudienceUserDialog) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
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

    // Taken before the wrapper is refreshed: first attach has null and passes, while reattaching
    // to another activity fails because the old wrapper still points at the previous one.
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

  /**
   * Guards only manager creation; injection and the wrapper are not synchronized.
   */
  private final Object componentLock = new Object();

  private boolean injected = false;
}
