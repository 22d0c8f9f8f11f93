package fm.qingting.live.page.forecast;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import app.base.BaseDataBindingFragment;

import dagger.hilt.android.internal.managers.f_2;

import ha.b_2;
import ha.c_2;
import ha.d_2;

abstract public class ForecastBaseFragment<V extends ViewDataBinding> extends BaseDataBindingFragment<V> implements b_2 {
    private ContextWrapper componentContext;
    private volatile f_2 componentManager;
    private boolean contextCreated;
    private final Object componentLock = new Object();
    private boolean injected = false;

    // Wraps the host context once for this fragment's component.
    private void initContext() {
        // Wrapped only once and never reset, so a later host keeps this wrapper.
        if (componentContext == null) {
            componentContext = f_2.b(super.getContext(), this);
            contextCreated = ca.a_2.a(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // Unattached fragments return null, as Fragment does. Once contextCreated is true, the old
        // wrapper is returned even after detach.
        if (super.getContext() == null && !contextCreated) {
            return null;
        }
        initContext();
        return componentContext;
    }

    public final f_2 getComponentManager() {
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
    final public Object r() {
        return getComponentManager().r();
    }

    // Injects the fragment's members once, through the generated component.
    protected void injectFragment() {
        if (!injected) {
            // Set before the call, so the second onAttach path and re-entry skip injection.
            injected = true;
            ((ForecastFragmentInjector) r()).injectFragment((ForecastFragment) d_2.a(this));
        }
    }

    @Override
    public void onAttach(Context context) {
        // androidx's onAttach(Context) calls onAttach(Activity) when there is a host activity. The
        // next two calls are then no-ops because of their guards.
        super.onAttach(context);
        initContext();
        injectFragment();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The clone carries the context from f_2.c, and the original inflater is left unchanged.
        return inflater.cloneInContext(f_2.c(inflater, this));
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A context wrapped earlier must belong to the same activity.
        ContextWrapper wrapper = componentContext;
        // Compared by reference: an earlier wrapper must belong to this exact activity. The
        // message names retained fragments as the case being rejected.
        c_2.c(
                wrapper == null || f_2.d(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        initContext();
        injectFragment();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return fa.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }

    protected f_2 createComponentManager() {
        return new f_2(this);
    }
}
