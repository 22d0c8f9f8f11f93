/*
 * Base for data-binding dialog fragments that draw dependencies from a Hilt fragment component.
 * Attaching runs ensureContext, which wraps the host context once, then injectOnce, which casts
 * the lazily created component to FragmentInjectable and injects this dialog. The injected flag
 * keeps injection to one run across both onAttach overloads. From then on getContext and the
 * layout inflater expose component-wrapped contexts, and view models are built by Hilt's fragment
 * factory.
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

public abstract class HiltBindingListFragment<V extends ViewDataBinding> extends BaseBindingDialogFragment<V>
        implements dagger.hilt.internal.GeneratedComponentManager {
    // Lazily created in getComponentManager()
    private volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;

    // Guards the creation of componentManager
    private final Object componentLock = new Object();

    // Wrapped context handed out by getContext()
    private ContextWrapper componentContext;

    /**
     * Result of the Hilt get-context flag captured with the wrapper; true lets getContext return
     * the wrapper after the base context has gone null.
     */
    private boolean contextAvailable;

    /**
     * Flipped before injecting, so a repeated attach or a failed injection never injects again.
     */
    private boolean injected = false;

    /**
     * Only the first call builds the wrapper; a later host context is ignored, which is what the
     * activity check in onAttach(Activity) guards.
     */
    private void ensureContext() {
        if (componentContext == null) {
            componentContext = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextAvailable = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // A detached fragment has no base context; it gets null here unless the flag keeps the
        // cached wrapper in play.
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
        // The lock is taken only while the manager is still null, and the volatile read makes the
        // built manager visible to every thread.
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
     * FragmentInjectable.inject takes a RandomCallDialog, and unsafeCast hands this over as that
     * type, so the concrete dialog must be one.
     */
    protected void injectOnce() {
        if (!injected) {
            injected = true;
            ((FragmentInjectable) generatedComponent()).inject(dagger.hilt.internal.UnsafeCasts.unsafeCast(this));

        }
    }


    @Override
    public void onAttach(Context context) {
        // The base context must exist before ensureContext, so the superclass attach goes first.
        super.onAttach(context);
        ensureContext();
        injectOnce();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated through this clone see a wrapper tied to the fragment component, not the
        // bare inflater context.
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
        // One attach may call both overloads; the guards inside ensureContext and injectOnce make
        // the repeat harmless.
        ensureContext();
        injectOnce();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The inherited factory is passed in so Hilt's factory can fall back to it.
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
