/*
 * Base for a data-binding fragment whose fields come from a Hilt component. The first attach wraps
 * the host context and injects this fragment as a GuildFragment through the component cast to
 * FragmentInjector. The component manager is built lazily on first use and shared by every later
 * generatedComponent call. getContext, the layout inflater and the view-model factory all route
 * through Hilt. Each of the wrapper, the manager and the injected flag changes at most once per
 * instance.
 */
package guild.quit;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import app.base.BaseDataBindingFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class HiltBaseFragment<V extends ViewDataBinding> extends BaseDataBindingFragment<V> implements GeneratedComponentManager {
  private ContextWrapper contextWrapper;

  private boolean contextHasHilt;

  /**
   * Volatile and built once under componentLock, so a thread that reads it as non-null sees a
   * complete manager.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentLock = new Object();

  /**
   * Set ahead of injection, so an injection that throws is not retried when the fragment attaches
   * again.
   */
  private boolean injected = false;

  /**
   * Lazily wraps the base context for this fragment and reads the context flag once.
   */
  private void initContext() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextHasHilt = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  /**
   * Returns the wrapped context, or null while the base context is missing and the flag is unset.
   */
  @Override
  public Context getContext() {
    // Returns null while the base context is missing and initContext has not yet read the flag,
    // since the flag starts false.
    if (super.getContext() == null && !contextHasHilt) {
      return null;
    }
    initContext();
    return contextWrapper;
  }

  public final FragmentComponentManager getComponentManager() {
    if (componentManager == null) {
      // The outer test avoids taking the lock after creation; the inner one stops two threads that
      // both saw null from building twice.
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  /**
   * Injects this fragment once; later calls have no effect.
   */
  protected void injectIfNeeded() {
    if (!injected) {
      // Flag first, then inject; the casts require a FragmentInjector component and a
      // GuildFragment instance.
      injected = true;
      ((FragmentInjector) generatedComponent()).inject((GuildFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initContext();
    // The injected flag keeps injection to one pass when both onAttach overloads run.
    injectIfNeeded();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Clones the inflater with a wrapper built from it, so inflated views get the wrapped context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedContext = contextWrapper;
    // The first wrapper is never replaced, so a later attach must be to the same activity or this
    // check fails.
    Preconditions.checkState(
        wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContext();
    injectIfNeeded();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's fragment factory is layered over the base class's factory, which is passed in as the
    // delegate.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }
}
