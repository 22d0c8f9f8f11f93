/*
 * Gives a Hilt fragment its injection setup. On attach it wraps the host context in a
 * FragmentComponentManager wrapper, keeps it for getContext, and injects StreamEndFragment's
 * fields through the lazily built fragment component. The inflater is cloned onto a similar
 * wrapper so inflated views see this fragment's component. componentContext, contextReady and
 * injected are set on the first attach and never reset, so a later attach reuses them.
 */
package fm.qingting.live.page.aldevik;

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
 * Fragment base that wraps its Context and inflater with Hilt's fragment wrapper and injects
 * StreamEndFragment's fields on attach.
 */
public abstract class BaseStreamEndFragment<V extends ViewDataBinding> extends BaseDataBindingFragment<V> implements GeneratedComponentManager {
    /**
     * Wrapper around the first attached context, built once by initComponentContext and returned
     * by getContext.
     */
    private ContextWrapper componentContext;
    /**
     * True when the get-context fix flag is disabled for the host; getContext then returns the
     * kept wrapper even after detach.
     */
    private boolean contextReady;
    private volatile FragmentComponentManager componentManager;
    private final Object componentLock = new Object();
    /**
     * Set before injecting, so the second onAttach overload or a repeat attach does no second
     * injection.
     */
    private boolean injected = false;

    private void initComponentContext() {
        // Only the first call builds the wrapper, so later attaches keep the original base
        // context.
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    // Returns null while detached, unless the get-context fix is turned off.
    @Override
    public Context getContext() {
        if (super.getContext() == null && !this.contextReady) {
            return null;
        }
        initComponentContext();
        return this.componentContext;
    }

    // Lazily created with double-checked locking.
    public final FragmentComponentManager getComponentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    // Injects the fragment's fields only once.
    protected void injectFragment() {
        // The component must implement StreamEndFragmentInjector and this must be a
        // StreamEndFragment, or the casts throw ClassCastException.
        if (!this.injected) {
            this.injected = true;
            ((StreamEndFragmentInjector) generatedComponent()).injectStreamEndFragment((StreamEndFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Both overloads run the same steps; the flags make the second run a no-op.
        initComponentContext();
        injectFragment();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Layouts inflated with the clone get a wrapper tied to this fragment instead of the plain
        // activity context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        boolean sameActivity = false;
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // Passes when no wrapper is stored yet or the stored one resolves to the same activity. A
        // different activity means the fragment was kept across attaches, and checkState throws.
        if (contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity) {
            sameActivity = true;
        }
        Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentContext();
        injectFragment();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt view models are built through the component, and other view models through the
        // parent's factory.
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
