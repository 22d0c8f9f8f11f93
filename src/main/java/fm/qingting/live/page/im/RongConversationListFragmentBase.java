package fm.qingting.live.page.im;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import io.rong.imkit.fragment.ConversationListFragment;

/**
 * A base {@link ConversationListFragment} that can be extended to support injection.
 */
public abstract class RongConversationListFragmentBase extends ConversationListFragment
    implements GeneratedComponentManager<Object> {

    /**
     * Volatile so that the unlocked read in componentManager() sees a fully built manager
     * published by another thread.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    /**
     * Created on the first attach and kept; it is never rebuilt on later attaches.
     */
    private ContextWrapper contextWrapper;
    /**
     * Remains false until ensureContextWrapper() runs, so an unattached fragment returns null from
     * getContext().
     */
    private boolean hiltContextAvailable;
    /**
     * Set before injecting, so whichever onAttach overload runs second does nothing. A failed
     * injection is not retried.
     */
    private boolean injected = false;

    /**
     * Runs its body only once. The wrapper and the flag come from the first context and are not
     * updated afterwards.
     */
    private void ensureContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            hiltContextAvailable = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Once detached, super.getContext() is null. With the flag set, this returns the wrapper from
     * the earlier attach.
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
            RongConversationListFragmentInjector generatedInjector = (RongConversationListFragmentInjector) generatedComponent();
            generatedInjector.injectRongConversationListFragment(UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        // Both onAttach overloads inject; the injected flag makes the second call a no-op.
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);

        // Wraps the inflater's own context rather than reusing contextWrapper, and makes a new
        // wrapper each call.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // Read before ensureContextWrapper(), so the check compares against the wrapper from an
        // earlier attach.
        ContextWrapper wrapper = contextWrapper;
        // The wrapper is never rebuilt, so moving the fragment to another activity would keep the
        // old one. This check fails with the message below instead.
        Preconditions.checkState(wrapper == null
                || FragmentComponentManager.findActivity(wrapper) == activity,
            "onAttach called multiple times with different Context! " +
                "Hilt Fragments should not be retained.");

        ensureContextWrapper();
        inject();
    }

    /**
     * Create the component manager.
     *
     * <p>This can be overridden in order to provide a custom {@link FragmentComponentManager}.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass factory becomes the fallback for view models the component does not
        // provide.
        return DefaultViewModelFactories.getFragmentFactory(
            this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * @return the generated implementation of the inject function which will inject this class.
     */
    @Override
    public final Object generatedComponent() {
        // The cast in inject() holds only if the component implements
        // RongConversationListFragmentInjector.
        return componentManager().generatedComponent();
    }
}
