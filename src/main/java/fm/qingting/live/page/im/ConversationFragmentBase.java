package fm.qingting.live.page.im;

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

/**
 * A base fragment that can be extended to support injection.
 */
public abstract class ConversationFragmentBase<V extends ViewDataBinding> extends BaseDataBindingFragment<V>
    implements GeneratedComponentManager<Object> {

    /**
     * Volatile so that the unlocked read in componentManager() sees a complete manager once
     * another thread has stored it.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    /**
     * Built on the first attach and then kept; later attaches never replace it.
     */
    private ContextWrapper contextWrapper;
    /**
     * Stays false until ensureContextWrapper() has run, so before the first attach getContext()
     * returns null.
     */
    private boolean hiltContextAvailable;
    /**
     * Set before injecting, so the second onAttach overload to run does nothing. An injection that
     * throws is not repeated.
     */
    private boolean injected = false;

    /**
     * Runs its body only once. The wrapper and the flag both come from the first context and are
     * never refreshed.
     */
    private void ensureContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            hiltContextAvailable = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Once detached, super.getContext() is null. With the flag set, this returns the wrapper kept
     * from the earlier attach.
     */
    @Override
    public Context getContext() {
        // While detached, behave like a plain fragment unless the fix is disabled.
        if (super.getContext() == null && !hiltContextAvailable) {
            return null;
        }

        // Otherwise, we need to pass the hilt contextWrapper along.
        ensureContextWrapper();
        return contextWrapper;
    }

    /**
     * Returns the component manager, creating it on first use.
     */
    public final FragmentComponentManager componentManager() {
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
     * Cooperative injection of the instance. This is where the generated component
     * will use this class to inject itself.
     */
    protected void inject() {
        if (!injected) {
            injected = true;
            ConversationFragmentInjector generatedInjector = (ConversationFragmentInjector) generatedComponent();
            generatedInjector.injectConversationFragment(UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        // Both onAttach overloads inject, and the injected flag turns the later call into a no-op.
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);

        // Wraps the inflater's own context instead of reusing contextWrapper, creating a new
        // wrapper on every call.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // Taken before ensureContextWrapper(), so the check sees the wrapper from a previous
        // attach, if any.
        ContextWrapper wrapper = contextWrapper;
        // Because the wrapper is never rebuilt, attaching to another activity would keep the stale
        // one. This check fails with the message below instead.
        Preconditions.checkState(wrapper == null
                || FragmentComponentManager.findActivity(wrapper) == activity,
            "onAttach called multiple times with different Context! " +
                "Hilt Fragments should not be retained.");

        ensureContextWrapper();
        inject();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass factory is handed over as the fallback for view models the component does
        // not supply.
        return DefaultViewModelFactories.getFragmentFactory(
            this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Create the component manager.
     *
     * <p>This can be overridden in order to provide a custom {@link FragmentComponentManager}.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    /**
     * @return the generated implementation of the inject function which will inject this class.
     */
    @Override
    public final Object generatedComponent() {
        // The cast in inject() holds only if the component implements
        // ConversationFragmentInjector.
        return componentManager().generatedComponent();
    }
}
