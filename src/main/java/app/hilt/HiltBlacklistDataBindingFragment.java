package app.hilt;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.s0_2;

import app.base.BaseDataBindingFragment;
import dagger.hilt.android.internal.managers.f_2;

/**
 * A convenience base class for fragments that have data binding enabled.
 *
 * @param <V> the type of the view data binding to be used.
 */
public abstract class HiltBlacklistDataBindingFragment<V extends ViewDataBinding> extends BaseDataBindingFragment<V> implements ha.b_2 {
    /**
     * Built once by initContext and kept. Later initContext calls do nothing while it is non-null.
     */
    private ContextWrapper contextWrapper;

    private boolean contextInitialized;

    private void initContext() {
        if (contextWrapper == null) {
            contextWrapper = f_2.b(super.getContext(), this);
            contextInitialized = ca.a_2.a(super.getContext());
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
    private volatile f_2 componentManager;

    /**
     * Returns the Hilt {@link f_2} for this Fragment.
     *
     * <p>Override {@link #createComponentManager()} to customize this object.
     */
    public final f_2 getComponentManager() {
        // Double-checked locking on a volatile field. createComponentManager runs at most once per
        // instance, and later calls skip the lock.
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

    protected void inject() {
        if (!injected) {
            // Both onAttach overloads call inject, so this flag limits injection to once. It is
            // set before the call, so re-entry does not inject again.
            injected = true;
            ((BlacklistFragmentInjector) r()).inject((RoomManageBlacklistFragment) ha.d_2.a(this));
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
        return inflater.cloneInContext(f_2.c(inflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = contextWrapper;
        // Passes on the first attach, when no wrapper exists yet, or when f_2.d(wrapper) is this
        // activity. Any other activity fails the check.
        ha.c_2.c(wrapper == null || f_2.d(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        inject();
    }

    @Override
    public s0_2.b_2 getDefaultViewModelProviderFactory() {
        return fa.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }

    protected f_2 createComponentManager() {
        return new f_2(this);
    }

    @Override
    public final Object r() {
        return getComponentManager().r();
    }
}
