/*
 * Base for data-binding fragments fed by a Hilt fragment component. onAttach wraps the host
 * context once in ensureContext, then injectOnce casts the lazily made component to
 * SheetContentInjectable and injects this fragment. Because both attach overloads call that pair,
 * the injected flag keeps injection to one run. getContext and onGetLayoutInflater then return
 * component-wrapped contexts, and view models come from Hilt's fragment factory with the inherited
 * one as fallback.
 */
package podhostin;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import app.base.BaseDataBindingFragment;

public abstract class HiltBindingPageFragment<V extends ViewDataBinding> extends BaseDataBindingFragment<V>
        implements dagger.hilt.internal.GeneratedComponentManager {
    // Lazily created in getComponentManager()
    private volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;

    // Guards the creation of componentManager
    private final Object componentLock = new Object();

    // Wrapped context handed out by getContext()
    private ContextWrapper componentContext;

    /**
     * Copy of the Hilt get-context flag taken when the wrapper is built; when true, getContext
     * returns the wrapper even with no base context.
     */
    private boolean contextAvailable;

    /**
     * Marked before injection, so injection happens at most once even if inject throws or attach
     * repeats.
     */
    private boolean injected = false;

    /**
     * The wrapper is created once from the first base context and reused for the fragment's life.
     */
    private void ensureContext() {
        if (componentContext == null) {
            componentContext = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextAvailable = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // With no base context, the fragment is detached, and null is returned unless the flag
        // keeps the wrapper available.
        if (super.getContext() == null && !contextAvailable) {
            return null;
        }
        ensureContext();
        return componentContext;
    }

    /**
     * Returns the component manager, creating it once under a lock.
     */
    public final dagger.hilt.android.internal.managers.FragmentComponentManager getComponentManager() {
        // Double-checked creation: the volatile field lets callers skip the lock once set, and the
        // inner check stops two threads both creating managers.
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
     * SheetContentInjectable.inject expects a PodHostInSearchFragment; unsafeCast passes this as
     * one, so the runtime class must match.
     */
    protected void injectOnce() {
        if (!injected) {
            injected = true;
            ((SheetContentInjectable) generatedComponent()).inject(dagger.hilt.internal.UnsafeCasts.unsafeCast(this));

        }
    }


    @Override
    public void onAttach(Context context) {
        // Calling the superclass first makes super.getContext() non-null for the wrapper that
        // ensureContext builds.
        super.onAttach(context);
        ensureContext();
        injectOnce();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is cloned over a component wrapper so inflated views can reach the fragment
        // component through their context.
        return inflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // A previously wrapped context must belong to the same activity.
        dagger.hilt.internal.Preconditions.checkState(
                componentContext == null
                        || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        // If the other onAttach overload already ran, these two calls find their work done and
        // return.
        ensureContext();
        injectOnce();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory wraps the inherited default, using it as the fallback.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Creates the component manager; subclasses may override this.
     */
    protected dagger.hilt.android.internal.managers.FragmentComponentManager createComponentManager() {
        return new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
    }

    // Returns the component used to inject members into this fragment.
    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }
}
