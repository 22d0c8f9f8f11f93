package garbenia;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.s0_2;

import app.base.BaseDataBindingFragment;

/**
 * Base fragment that wraps its context, builds its own component manager and injects members once
 * on attach. The other three Hilt base classes repeat this code and differ only in the superclass
 * and in the injectable type they cast to.
 */
public abstract class HiltBindingFragment<V extends ViewDataBinding> extends BaseDataBindingFragment<V>
        implements ha.b_2 {
    // Lazily created in getComponentManager()
    private volatile dagger.hilt.android.internal.managers.f_2 componentManager;

    // Guards the creation of componentManager
    private final Object componentLock = new Object();

    // Wrapped context handed out by getContext()
    private ContextWrapper componentContext;

    /**
     * Set once by ensureContext. Lets getContext keep returning the wrapper after
     * super.getContext() turns null.
     */
    private boolean contextAvailable;

    /**
     * Both onAttach overloads call injectOnce, so this flag limits injection to one run.
     */
    private boolean injected = false;

    /**
     * Only the first host context gets wrapped. Later calls keep the existing wrapper.
     */
    private void ensureContext() {
        if (componentContext == null) {
            componentContext = dagger.hilt.android.internal.managers.f_2.b(super.getContext(), this);
            contextAvailable = ca.a_2.a(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // Null only when there is no host context and contextAvailable was never set true.
        if (super.getContext() == null && !contextAvailable) {
            return null;
        }
        ensureContext();
        return componentContext;
    }

    /**
     * Returns the component manager, creating it once under a lock.
     */
    public final dagger.hilt.android.internal.managers.f_2 getComponentManager() {
        // Double-checked locking. The volatile field makes the unlocked read safe to publish, and
        // the inner check stops two threads from each creating a manager.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected void injectOnce() {
        if (!injected) {
            // The flag is set before the inject call, so an inject that throws is not retried on a
            // later attach.
            injected = true;
            ((PageInjectable) r()).inject(ha.d_2.a(this));

        }
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContext();
        injectOnce();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(dagger.hilt.android.internal.managers.f_2.c(inflater, this));
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // A previously wrapped context must belong to the same activity.
        ha.c_2.c(
                componentContext == null
                        || dagger.hilt.android.internal.managers.f_2.d(componentContext) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        // The check runs before ensureContext, because ensureContext would silently keep the old
        // wrapper for a new activity.
        ensureContext();
        injectOnce();
    }

    @Override
    public s0_2.b_2 getDefaultViewModelProviderFactory() {
        return fa.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Creates the component manager; subclasses may override this.
     */
    protected dagger.hilt.android.internal.managers.f_2 createComponentManager() {
        return new dagger.hilt.android.internal.managers.f_2(this);
    }

    // Returns the component used to inject members into this fragment.
    @Override
    public final Object r() {
        // Goes through getComponentManager, so the manager exists before its component is read.
        return getComponentManager().r();
    }
}
