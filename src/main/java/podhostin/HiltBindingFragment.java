/*
 * Base for data-binding fragments that take their dependencies from a Hilt fragment component. On
 * attach, ensureContext wraps the host context once, then injectOnce casts the lazily built
 * component to PageInjectable and injects this fragment. Both attach overloads run that pair, and
 * the injected flag limits it to one injection. Afterwards getContext and onGetLayoutInflater hand
 * out component-wrapped contexts, and view models come from Hilt's fragment factory.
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

public abstract class HiltBindingFragment<V extends ViewDataBinding> extends BaseDataBindingFragment<V>
        implements dagger.hilt.internal.GeneratedComponentManager {
    // Lazily created in getComponentManager()
    private volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;

    // Guards the creation of componentManager
    private final Object componentLock = new Object();

    // Wrapped context handed out by getContext()
    private ContextWrapper componentContext;

    /**
     * Holds the Hilt get-context flag read when the wrapper is built; when true, getContext keeps
     * returning the wrapper even after the base context is gone.
     */
    private boolean contextAvailable;

    /**
     * Set before the inject call, so neither a second attach nor an injection that throws ever
     * starts another inject.
     */
    private boolean injected = false;

    /**
     * Builds the wrapper only on the first call; later calls keep it, so the fragment stays tied
     * to the first host context.
     */
    private void ensureContext() {
        if (componentContext == null) {
            componentContext = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextAvailable = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // While detached, the base context is null, so this returns null unless the flag asked for
        // the cached wrapper instead.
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
        // The volatile field plus the second check under the lock mean concurrent callers all see
        // one fully built manager and createComponentManager runs once.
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
     * unsafeCast passes this to PageInjectable.inject, whose parameter is PodHostTabsFragment, so
     * the runtime class must be one for the call to succeed.
     */
    protected void injectOnce() {
        if (!injected) {
            injected = true;
            ((PageInjectable) generatedComponent()).inject(dagger.hilt.internal.UnsafeCasts.unsafeCast(this));

        }
    }


    @Override
    public void onAttach(Context context) {
        // super.onAttach runs first so super.getContext() is already set when ensureContext reads
        // it.
        super.onAttach(context);
        ensureContext();
        injectOnce();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Cloning the inflater over a wrapper of itself gives views inflated for this fragment a
        // context that reaches the fragment component.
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
        // Both onAttach overloads can run for a single attach; the second time, ensureContext and
        // injectOnce do nothing.
        ensureContext();
        injectOnce();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's fragment factory gets the inherited factory as its fallback.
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
