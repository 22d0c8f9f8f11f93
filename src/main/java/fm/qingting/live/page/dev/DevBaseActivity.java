/*
 * Base for DevActivity that lazily builds its Hilt activity component and injects DevActivity's
 * fields from it once the activity's context becomes available. getComponentManager creates the
 * manager once with double-checked locking, and generatedComponent reads through it.
 * injectActivity casts that component to DevInjector and runs only once. ViewModels obtained with
 * the default factory pass through Hilt's activity factory, which wraps the inherited one.
 */
package fm.qingting.live.page.dev;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import app.base.ComposeActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

abstract public class DevBaseActivity extends ComposeActivity implements GeneratedComponentManager {
    private volatile ActivityComponentManager componentManager;
    private final Object componentLock = new Object();
    /**
     * Flipped before injecting, so a failed injection is not retried on a later context event.
     */
    private boolean injected = false;

    DevBaseActivity() {
        registerContextListener();
    }

    public final ActivityComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                // Null again here means no other thread created the manager while this one waited
                // for the lock.
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    @Override
    final public Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    // Injects the activity's members once, through the generated component.
    protected void injectActivity() {
        if (!injected) {
            injected = true;
            ((DevInjector) generatedComponent()).injectActivity((DevActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    private void registerContextListener() {
        addOnContextAvailableListener(
                new androidx.activity.contextaware.OnContextAvailableListener() {
                    @Override
                    public void onContextAvailable(Context context) {
                        injectActivity();
                    }
                });
    }

    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
