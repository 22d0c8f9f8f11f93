/*
 * Base for ForecastFragment that wires the fragment into Hilt. It wraps the host context so the
 * fragment's component can be found, builds a fragment component lazily, and injects the
 * fragment's fields when it attaches. Both onAttach overloads wrap the context and then inject;
 * the injected flag makes any later call a no-op. getContext and onGetLayoutInflater hand out the
 * wrapped context rather than the raw host one. ViewModels from the default factory go through
 * Hilt's fragment factory.
 */
package fm.qingting.live.page.forecast;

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

abstract public class ForecastBaseFragment<V extends ViewDataBinding> extends BaseDataBindingFragment<V> implements GeneratedComponentManager {
    private ContextWrapper componentContext;
    private volatile FragmentComponentManager componentManager;
    /**
     * Holds the result of isFragmentGetContextFixDisabled. It is set only together with
     * componentContext, so true implies the wrapper already exists.
     */
    private boolean contextCreated;
    private final Object componentLock = new Object();
    private boolean injected = false;

    // Wraps the host context once for this fragment's component.
    private void initContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextCreated = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // Example: after detach, super.getContext() is null. With the flag false this returns
        // null; with it true, initContext does nothing and the earlier wrapper is returned.
        if (super.getContext() == null && !contextCreated) {
            return null;
        }
        initContext();
        return componentContext;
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

    @Override
    final public Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    // Injects the fragment's members once, through the generated component.
    protected void injectFragment() {
        if (!injected) {
            injected = true;
            ((ForecastFragmentInjector) generatedComponent()).injectFragment((ForecastFragment) UnsafeCasts.unsafeCast(this));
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
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Cloning puts views inflated for this fragment on a context that wraps this fragment for
        // Hilt lookups.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A context wrapped earlier must belong to the same activity.
        ContextWrapper wrapper = componentContext;
        // Throws IllegalStateException when the fragment is reattached to a different activity,
        // because initContext would otherwise keep the old wrapper.
        Preconditions.checkState(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        initContext();
        injectFragment();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }
}
