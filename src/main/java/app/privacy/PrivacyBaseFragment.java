/*
 * Lifecycle order matters here: onAttach builds the context wrapper and injects the page before
 * onCreateView inflates the binding, so injected fields are set before any view code runs, and
 * getBinding returns null until onCreateView. The component manager is made lazily under a lock
 * and is shared by generatedComponent and the injection step. The inflater from
 * onGetLayoutInflater carries the fragment-tied context into every inflated view.
 */
package app.privacy;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import autodispose2.ScopeProvider;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

/**
 * Base of the privacy collect pages: inflates the data-binding layout of getLayoutId(), and, as the
 * Hilt base, hands out a context tied to this fragment's component and injects the page once on
 * attach (inject(); PrivacyCollectFragment through PrivacyInjector).
 */
public abstract class PrivacyBaseFragment<V extends ViewDataBinding> extends Fragment implements GeneratedComponentManager<Object> {
  /**
   * Made once from the host context on the first attach or getContext call, then reused; this
   * class never resets it.
   */
  private ContextWrapper baseContext;
  /**
   * Holds Hilt's fragment getContext fix flag; while true, getContext keeps returning the wrapper
   * even when super.getContext() is null.
   */
  private boolean contextInitialized;
  /**
   * Volatile for the double-checked locking in componentManager, so a thread that sees a non-null
   * manager sees it fully built.
   */
  private volatile FragmentComponentManager fragmentComponentManager;
  private final Object componentLock = new Object();
  /**
   * Shared by both onAttach overloads, so one attach that calls both still injects a single time.
   */
  private boolean injected = false;
  private V binding;

  public abstract int getLayoutId();

  public V getBinding() {
    return binding;
  }

  /** Disposes with the view, or with the fragment while it has no view. */
  public ScopeProvider getScopeProvider() {
    return getView() != null ? AndroidLifecycleScopeProvider.from(getViewLifecycleOwner()) : AndroidLifecycleScopeProvider.from(this);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // attachToParent is false because the fragment manager adds the returned root to the container
    // itself.
    binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
    return binding.getRoot();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Binding expressions that observe LiveData then update only while the view is active and stop
    // with the view rather than with the fragment.
    binding.setLifecycleOwner(getViewLifecycleOwner());
  }

  /**
   * ViewModelPageFragment overrides this to use its own injector; the default needs a component
   * implementing PrivacyInjector and a PrivacyCollectFragment instance, or the cast throws
   * ClassCastException.
   */
  protected void inject(Object component) {
    ((PrivacyInjector) component).injectPrivacyCollectFragment((PrivacyCollectFragment) this);
  }

  private void initContextIfNeeded() {
    if (baseContext == null) {
      baseContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextInitialized = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // With no host context and the fix flag off, null is returned rather than a wrapper around
    // null; with the flag on, the earlier wrapper is returned.
    if (super.getContext() == null && !contextInitialized) {
      return null;
    }
    initContextIfNeeded();
    return baseContext;
  }

  private void injectOnce() {
    if (!injected) {
      // The flag is set before the call, so an exception thrown during injection still leaves the
      // page marked injected and it is not retried.
      injected = true;
      inject(generatedComponent());
    }
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initContextIfNeeded();
    injectOnce();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = baseContext;
    // A null wrapper means this is the first attach; otherwise the wrapper must belong to the same
    // activity, because the injected fields and wrapper are bound to the first host.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContextIfNeeded();
    injectOnce();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated through this inflater get a context that resolves to this fragment's
    // component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  /**
   * Double-checked locking: the unlocked read is the fast path, and the second check under the
   * lock keeps two threads from each making a manager.
   */
  public final FragmentComponentManager componentManager() {
    if (fragmentComponentManager == null) {
      synchronized (componentLock) {
        if (fragmentComponentManager == null) {
          fragmentComponentManager = new FragmentComponentManager(this);
        }
      }
    }
    return fragmentComponentManager;
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }
}
