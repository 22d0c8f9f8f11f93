/*
 * Hilt base for the web view fragment. On attach it wraps the host context in a Hilt context
 * wrapper and injects the fragment through WebViewFragmentInjector, using a lazily built
 * FragmentComponentManager. getContext and the layout inflater hand out that wrapper, so code and
 * views inflated here see the fragment's component. The default ViewModel factory goes through
 * Hilt. initContext must run before getContext can return a value, and both onAttach overloads run
 * it.
 */
package fm.qingting.live.page.webview;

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

public abstract class HiltWebViewFragment<V extends ViewDataBinding> extends BaseDataBindingFragment<V>
    implements GeneratedComponentManager {

  /**
   * Created once by initContext and never cleared, so it keeps wrapping the first host context it
   * was built from.
   */
  private ContextWrapper fragmentContext;

  private boolean contextInitialized;

  private volatile FragmentComponentManager componentManager;

  private final Object componentLock = new Object();

  private boolean injected = false;

  private void initContext() {
    if (fragmentContext == null) {
      fragmentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // When the Hilt flag reports the context fix as disabled, this becomes true and getContext
      // keeps returning the wrapper even after super.getContext() turns null.
      contextInitialized = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // Returns null before the first attach, and after detach unless contextInitialized was set.
    if (super.getContext() == null && !contextInitialized) {
      return null;
    }
    initContext();
    return fragmentContext;
  }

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

  protected void inject() {
    if (!injected) {
      injected = true;
      ((WebViewFragmentInjector) generatedComponent()).inject((WebViewFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);

    initContext();
    // Both onAttach overloads end here; the injected flag keeps the second call from injecting
    // again.
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated by this fragment get a context that wraps the inherited inflater and this
    // fragment.
    return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);

    ContextWrapper contextWrapper = fragmentContext;
    // Throws if a wrapper already exists for a different activity, which means the same fragment
    // instance was attached to a new host.
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

    initContext();
    inject();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }
}
