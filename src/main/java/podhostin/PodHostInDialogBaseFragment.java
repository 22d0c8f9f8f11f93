/*
 * Gives PodHostInDialog its Hilt fragment component. It provides a context wrapper that carries
 * the component, a component manager created once, a single injection on attach, and a view model
 * factory that can supply injected view models. initContext makes the wrapper lazily, and both
 * onAttach and getContext call it. inject casts the component to PodHostInDialogInjectable and
 * casts this to PodHostInDialog, which ties injection to that one subclass.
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
import dagger.hilt.android.internal.managers.FragmentComponentManager;

/**
 * A convenience base class for fragments that have data binding enabled.
 *
 * @param <V> the type of the view data binding to be used.
 */
public abstract class PodHostInDialogBaseFragment<V extends ViewDataBinding> extends BaseBindingDialogFragment<V> implements dagger.hilt.internal.GeneratedComponentManager {
    private ContextWrapper contextWrapper;

    private boolean contextInitialized;

    /**
     * Runs once; contextInitialized records the FragmentGetContextFix flag as read from the base
     * context at that moment.
     */
    private void initContext() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextInitialized = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // Without a base context, the wrapper is only returned when the flag was set.
        if (super.getContext() == null && !contextInitialized) {
            return null;
        }
        initContext();
        return contextWrapper;
    }

    private final Object componentLock = new Object();

    // Lazily created, see usages.
    private volatile FragmentComponentManager componentManager;

    /**
     * Returns the Hilt {@link f_2} for this Fragment.
     *
     * <p>Override {@link #createComponentManager()} to customize this object.
     */
    public final FragmentComponentManager getComponentManager() {
        // Double-checked locking on the volatile field, so concurrent callers share one manager.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    private boolean injected = false;

    /**
     * The flag keeps injection to a single run, because both onAttach overloads call it and
     * AndroidX's onAttach(Context) also calls onAttach(Activity) when there is a host activity.
     */
    protected void inject() {
        if (!injected) {
            injected = true;
            ((PodHostInDialogInjectable) generatedComponent()).inject((PodHostInDialog) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflating through the wrapped context lets the dialog's views reach the fragment's
        // component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = contextWrapper;
        // Reattaching to a different activity fails here, since the wrapper keeps the first
        // activity.
        dagger.hilt.internal.Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        inject();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so that view models created for this fragment can have
        // injected dependencies.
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
