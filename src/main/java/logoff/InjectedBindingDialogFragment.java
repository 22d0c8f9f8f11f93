/*
 * Gives a data-binding fragment Hilt member injection for the LogoffFragment2 subclass. On attach
 * it wraps the host context in a component-aware wrapper. It then gets the generated component
 * from a lazily built FragmentComponentManager and hands itself to RoomInjector.injectRoom, at
 * most once per instance. getContext, the layout inflater and the default ViewModel factory all go
 * through Hilt wrappers, so views and view models created later reach the same component.
 */
package logoff;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import app.base.BaseDataBindingFragment;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import app.fragment.FragmentContextFixFlag;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * Base fragment that injects its subclass through the Hilt component.
 */
public abstract class InjectedBindingDialogFragment<V extends ViewDataBinding> extends BaseDataBindingFragment<V> implements GeneratedComponentManager<Object> {
  /**
   * Built once by initializeComponentContext and kept for the fragment's lifetime.
   * onAttach(Activity) checks that the activity inside it matches the newly attached one.
   */
  private ContextWrapper componentContext;
  private boolean contextFixEnabled;
  /**
   * Volatile so that the unlocked null check in getComponentManager sees a fully built manager
   * once another thread has published it.
   */
  private volatile FragmentComponentManager componentManager;
  private final Object componentManagerLock = new Object();
  /**
   * Set before the injector runs, so a second onAttach callback for the same attach skips
   * injection.
   */
  private boolean injected = false;

  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextFixEnabled = FragmentContextFixFlag.isContextFixEnabled(super.getContext());
    }
  }


  @Override
  public Context getContext() {
    // Returns null only while detached with the context fix off. The flag stays false until the
    // first initialization. Once a wrapper exists and the flag is on, that same wrapper is
    // returned even after detach.
    if (super.getContext() == null && !contextFixEnabled) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  /**
   * Returns the component manager for this.
   */
  public final FragmentComponentManager getComponentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Creates the component manager. Subclasses may override this to return a different one.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  protected void inject() {
    // The cast is unchecked at compile time, so the injector call expects the runtime instance to
    // be a LogoffFragment2.
    if (!injected) {
      injected = true;
      ((RoomInjector) generatedComponent()).injectRoom((LogoffFragment2) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater superLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
    return superLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(superLayoutInflater, this));
  }

  // The deprecated callback is handled too; an existing component context must belong to this activity.
  @SuppressWarnings({"deprecation", "nullness"})
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = componentContext;
    // Throws IllegalStateException when a wrapper already exists for a different activity, for
    // example when an instance is attached to a new host after an earlier one.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }
}
