package fm.qingting.live.page.dev;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import app.base.ComposeActivity;

import dagger.hilt.android.internal.managers.a_2;

import ha.b_2;
import ha.d_2;

abstract public class DevBaseActivity extends ComposeActivity implements b_2 {
    /**
     * Volatile so the unlocked null check never sees a half-built manager.
     */
    private volatile a_2 componentManager;
    private final Object componentLock = new Object();
    private boolean injected = false;

    DevBaseActivity() {
        // Registered in the constructor, so it exists before onCreate dispatches context
        // listeners.
        registerContextListener();
    }

    public final a_2 getComponentManager() {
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

    // Injects the activity's members once, through the generated component.
    protected void injectActivity() {
        if (!injected) {
            // Flagged before injecting, so re-entry skips. The flag is unsynchronized, so calls
            // are expected on one thread.
            injected = true;
            ((DevInjector) r()).injectActivity((DevActivity) d_2.a(this));
        }
    }

    private void registerContextListener() {
        addOnContextAvailableListener(
                new c.b_2() {
                    @Override
                    public void a(Context context) {
                        injectActivity();
                    }
                });
    }

    /**
     * Runs at most once, under componentLock. An override calling getComponentManager recurses
     * while the field is null.
     */
    protected a_2 createComponentManager() {
        return new a_2(this);
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return fa.a_2.a(this, super.getDefaultViewModelProviderFactory());
    }
}
