/*
 * Base for SearchResultFragment that adds Hilt injection to a paging fragment. On attach it wraps
 * the host context together with this fragment, then injectIfNeeded casts the component from the
 * lazily built FragmentComponentManager to SearchFragmentInjector and injects this instance.
 * getContext and the layout inflater both return wrapped contexts, so code using them reaches the
 * fragment's component. The default ViewModel factory is wrapped in the same way.
 */
package fm.qingting.live.page.search;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.base.BasePagingFragment;
import app.paging.viewmodel.PagingViewModel;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class SearchFragmentHiltBase<T, VM extends PagingViewModel<?, T>> extends BasePagingFragment<T, VM> implements dagger.hilt.internal.GeneratedComponentManager {
  /**
   * Built once on first attach; after that, getContext returns this wrapper instead of the raw
   * host context.
   */
  private ContextWrapper contextWrapper;

  /**
   * Despite its name, this holds whether Hilt's getContext fix is disabled. When true, getContext
   * keeps returning the wrapper even after super.getContext() becomes null.
   */
  private boolean contextInitialized;

  private volatile FragmentComponentManager componentManager;

  private final Object componentLock = new Object();

  private boolean injected = false;

  private void initializeContextWrapper() {
    // The null check makes repeated attach calls reuse the first wrapper rather than create a new
    // one.
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextInitialized = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  // Injects the fragment's fields only once.
  protected void injectIfNeeded() {
    if (!injected) {
      injected = true;
      ((SearchFragmentInjector) generatedComponent()).injectSearchFragment((SearchResultFragment) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public Context getContext() {
    // Without an attached context, only hand out the wrapper when the flag allows it.
    if (super.getContext() == null && !contextInitialized) {
      return null;
    }
    initializeContextWrapper();
    return contextWrapper;
  }

  @Override
  public void onAttach(Context context) {
    // In androidx, super.onAttach(Context) calls onAttach(Activity) when an activity is the host,
    // so both overrides can run for one attach. The wrapper null check and the injected flag turn
    // the second run into a no-op.
    super.onAttach(context);
    initializeContextWrapper();
    injectIfNeeded();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated by this fragment get a context tied to the fragment, so they can reach its
    // component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  public final FragmentComponentManager getComponentManager() {
    // Double-checked locking on componentLock; volatile makes the assigned manager visible to
    // threads that skip the lock.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper contextWrapper = this.contextWrapper;
    // Passes on first attach, when the wrapper is null, and on reattach to the same activity.
    // Reattaching to a different activity throws IllegalStateException with this message.
    dagger.hilt.internal.Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeContextWrapper();
    injectIfNeeded();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the default factory so paging view models for this fragment can receive Hilt
    // dependencies.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }
}
