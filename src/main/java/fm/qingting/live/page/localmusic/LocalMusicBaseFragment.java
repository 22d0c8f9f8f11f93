/*
 * Wires LocalMusicFragment into Hilt. On attach it wraps the host context once and injects fields
 * once through the fragment component, which is created lazily on first use. getContext() and the
 * layout inflater both hand out wrapped contexts, and the view-model factory wraps the parent's
 * default one.
 */
package fm.qingting.live.page.localmusic;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import app.base.BaseDataBindingFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class LocalMusicBaseFragment<V extends ViewDataBinding> extends BaseDataBindingFragment<V> implements GeneratedComponentManager {
  // Wrapped context handed out by getContext().
  private ContextWrapper baseContext;

  /**
   * This is true when the get-context fix is disabled. In that case getContext() keeps returning
   * the wrapper even after the parent's context becomes null.
   */
  private boolean contextInitialized;

  /**
   * The volatile field is read by double-checked locking in getFragmentComponentManager().
   */
  private volatile FragmentComponentManager fragmentComponentManager;

  private final Object componentLock = new Object();

  private boolean injected = false;

  private void initContextIfNeeded() {
    // The wrapper is built only once. baseContext is assigned nowhere else, so a later host
    // context is never re-wrapped.
    if (baseContext == null) {
      baseContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextInitialized = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // Before attach, or after detach when the fix is enabled, the parent has no context, and null
    // is returned instead of a wrapper built around null.
    if (super.getContext() == null && !contextInitialized) {
      return null;
    }
    initContextIfNeeded();
    return baseContext;
  }

  public final FragmentComponentManager getFragmentComponentManager() {
    // The re-check under componentLock ensures that racing first calls create one manager. After
    // that, the volatile read returns it without locking.
    if (fragmentComponentManager == null) {
      synchronized (componentLock) {
        if (fragmentComponentManager == null) {
          fragmentComponentManager = createFragmentComponentManager();
        }
      }
    }
    return fragmentComponentManager;
  }

  protected void injectFragment() {
    if (!injected) {
      injected = true;
      ((LocalMusicFragmentInjector) generatedComponent()).injectFragment((LocalMusicFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initContextIfNeeded();
    injectFragment();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The inflater is cloned with a wrapped context, so views inflated for this fragment get the
    // fragment's wrapper rather than the bare host inflater context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = baseContext;
    // The first attach passes because no wrapper exists yet. Re-attaching to a different activity
    // fails here with IllegalStateException.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContextIfNeeded();
    // Both onAttach overloads inject, and the injected flag turns whichever call comes second into
    // a no-op.
    injectFragment();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    ViewModelProvider.Factory superFactory = super.getDefaultViewModelProviderFactory();
    return DefaultViewModelFactories.getFragmentFactory(this, superFactory);
  }

  protected FragmentComponentManager createFragmentComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return getFragmentComponentManager().generatedComponent();
  }
}
