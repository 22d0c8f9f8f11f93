/*
 * Base for data-binding dialog fragments that get dependencies from a Hilt fragment component. On
 * attach, ensureContext wraps the host context once and injectOnce casts the lazily built
 * component to SheetInjectable to inject this dialog; the injected flag stops a second injection
 * when both onAttach overloads run. After that, getContext and onGetLayoutInflater supply
 * component-wrapped contexts, and view models are created by Hilt's fragment factory.
 */
package podhostin;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import app.dialog.BaseBindingDialogFragment;

public abstract class HiltBindingSheetFragment<V extends ViewDataBinding> extends BaseBindingDialogFragment<V>
        implements dagger.hilt.internal.GeneratedComponentManager {
    // Lazily created in getComponentManager()
    private volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;

    // Guards the creation of componentManager
    private final Object componentLock = new Object();

    // Wrapped context handed out by getContext()
    private ContextWrapper componentContext;

    /**
     * Records the Hilt get-context flag alongside the wrapper; true lets getContext hand back the
     * wrapper once the base context is null.
     */
    private boolean contextAvailable;

    /**
     * Set ahead of the inject call, so a repeated attach or an exception from inject never leads
     * to a second injection.
     */
    private boolean injected = false;

    /**
     * Runs its body only while no wrapper exists, so the first host context fixes the wrapper.
     */
    private void ensureContext() {
        if (componentContext == null) {
            componentContext = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextAvailable = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // A null base context means detached; null is returned then, unless the flag keeps
        // returning the cached wrapper.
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
        // The unlocked check keeps later calls cheap; the locked recheck plus volatile publication
        // guarantee one manager shared by all threads.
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
     * SheetInjectable.inject takes a PodHostInInvitationDialog, and unsafeCast passes this as that
     * type, so the dialog's runtime class must be one.
     */
    protected void injectOnce() {
        if (!injected) {
            injected = true;
            ((SheetInjectable) generatedComponent()).inject(dagger.hilt.internal.UnsafeCasts.unsafeCast(this));

        }
    }


    @Override
    public void onAttach(Context context) {
        // ensureContext reads super.getContext(), which is only set after the superclass attach
        // has run.
        super.onAttach(context);
        ensureContext();
        injectOnce();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The cloned inflater carries a component wrapper, so views it inflates can resolve the
        // fragment component from their context.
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
        // A single attach can reach both overloads; the second call to this pair finds the wrapper
        // built and the flag set.
        ensureContext();
        injectOnce();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's fragment factory is given the inherited default as its fallback.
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
