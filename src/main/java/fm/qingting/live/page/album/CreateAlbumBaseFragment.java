/*
 * Base fragment that wraps its host context in a Hilt fragment context and injects a
 * CreateAlbumFragment's dependencies on attach. Both onAttach overloads build the wrapper once
 * through initContext and then call injectFragment. injectFragment casts the component of the
 * lazily created FragmentComponentManager to CreateAlbumFragmentInjector. getContext and
 * onGetLayoutInflater hand out the wrapped context, so lookups and inflated views go through the
 * fragment's component. The default ViewModel factory is wrapped by Hilt's fragment factory.
 */
package fm.qingting.live.page.album;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import app.base.BaseDataBindingFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import app.fragment.FragmentContextFixFlag;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class CreateAlbumBaseFragment<V extends ViewDataBinding> extends BaseDataBindingFragment<V> implements GeneratedComponentManager<Object> {
  private ContextWrapper baseContext;
  /**
   * Read only when the wrapper is first built. When true, getContext keeps returning the wrapper
   * after detach.
   */
  private boolean disableGetContext;
  private volatile FragmentComponentManager componentManager;
  private final Object componentManagerLock = new Object();
  private boolean injected = false;

  private void initContext() {
    if (baseContext == null) {
      baseContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContext = FragmentContextFixFlag.isContextFixEnabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // A detached fragment with the flag off gets null instead of a stale wrapper.
    if (super.getContext() == null && !disableGetContext) {
      return null;
    }
    initContext();
    return baseContext;
  }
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
   * Runs on every attach but injects only once. The flag is never reset, so a reattached fragment
   * keeps the values from its first injection.
   */
  protected void injectFragment() {
    if (!injected) {
      injected = true;
      ((CreateAlbumFragmentInjector) generatedComponent()).injectFragment((CreateAlbumFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initContext();
    injectFragment();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    // Return a clone of the inflater bound to the wrapped fragment context.
    LayoutInflater gotten = super.onGetLayoutInflater(savedInstanceState);
    return gotten.cloneInContext(FragmentComponentManager.createContextWrapper(gotten, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    final ContextWrapper wrapper = baseContext;
    // Fails with this message if a wrapper already exists for a different activity, since the
    // injected values belong to the first host.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContext();
    injectFragment();
  }
  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  protected FragmentComponentManager createComponentManager() {
      return new FragmentComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }
}
