/*
 * Injects a PersonVerifyFragment2 once through PersonCardVerifyFragmentComponent and swaps the
 * fragment's context for a cached wrapper from FragmentComponentManager. Both onAttach overloads
 * build the wrapper and then call injectIfNeeded. injectIfNeeded reaches the component through a
 * manager that is created lazily. The layout inflater is cloned onto a wrapper, and the default
 * ViewModel factory is built by DefaultViewModelFactories. The inject cast targets
 * PersonVerifyFragment2, so the subclass must be that type.
 */
package app.identity;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import app.base.BaseDataBindingFragment;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class Hilt_PersonCardVerifyFragment<V extends ViewDataBinding> extends BaseDataBindingFragment<V> implements dagger.hilt.internal.GeneratedComponentManager {
  private ContextWrapper componentContext;

  private volatile FragmentComponentManager componentManager;

  private final Object componentLock = new Object();

  /**
   * Taken once, when the wrapper is created. If it is true, getContext keeps returning the wrapper
   * even when the base context is null.
   */
  private boolean hasHiltContext;

  // Set once the fragment has been injected, so injection runs only once.
  private boolean injected = false;

  /** {@inheritDoc} */
  @Override
  public final Object generatedComponent() {
    return this.getComponentManager().generatedComponent();
  }

  private void ensureComponentContext() {
    if (this.componentContext == null) {
      this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      this.hasHiltContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // Null is returned only when both the base context is null and the flag is false. Every other
    // call returns the wrapper, building it first if needed.
    if (super.getContext() == null && !this.hasHiltContext) {
      return null;
    }
    this.ensureComponentContext();
    return this.componentContext;
  }

  /**
   * Returns the component manager, creating it on first use.
   */
  public final FragmentComponentManager getComponentManager() {
    // The fast path reads the volatile field without locking. Only a null result enters the lock,
    // where the check is repeated before creating.
    if (this.componentManager == null) {
      synchronized (this.componentLock) {
        if (this.componentManager == null) {
          this.componentManager = this.createComponentManager();
        }
      }
    }
    return this.componentManager;
  }

  /**
   * Creates the component manager returned by {@link #getComponentManager()}.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  /**
   * The flag is flipped before injecting, so this runs at most once per instance. Mismatched types
   * throw ClassCastException.
   */
  protected void injectIfNeeded() {
    if (!injected) {
      injected = true;
      ((PersonCardVerifyFragmentComponent) generatedComponent()).inject((app.fragment2.PersonVerifyFragment2) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    this.ensureComponentContext();
    injectIfNeeded();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
    // The clone is bound to a wrapper tied to this fragment; the superclass's inflater itself is
    // left untouched.
    return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // A fragment that is attached again must belong to the same activity.
    dagger.hilt.internal.Preconditions.checkState(
        this.componentContext == null
            || FragmentComponentManager.findActivity(this.componentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    this.ensureComponentContext();
    injectIfNeeded();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
