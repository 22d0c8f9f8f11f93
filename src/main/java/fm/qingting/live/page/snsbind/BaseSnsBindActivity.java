/*
 * Wires Hilt into SnsBindActivity on top of BaseSnsActivity. A context-available listener added in
 * the constructor calls injectActivity, which gets the activity component from a manager built on
 * first use and injects once. The same manager also serves generatedComponent and the view model
 * factory wrapper.
 */
package fm.qingting.live.page.snsbind;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;
import app.sns.BaseSnsActivity;

public abstract class BaseSnsBindActivity<V extends ViewDataBinding> extends BaseSnsActivity<V> implements GeneratedComponentManager {
    /**
     * volatile keeps the unlocked first check in getComponentManager from seeing a half-built
     * manager.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentLock = new Object();
    private boolean injected = false;

    BaseSnsBindActivity() {
        registerContextListener();
    }

    // Lazily created with double-checked locking.
    public final ActivityComponentManager getComponentManager() {
        // The second null check inside the lock stops two threads from each creating a manager.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    // Injects the activity's fields only once.
    protected void injectActivity() {
        // If the component call throws, the flag is still set, so no retry follows.
        if (!this.injected) {
            this.injected = true;
            ((SnsBindActivityInjector) generatedComponent()).injectSnsBindActivity((SnsBindActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    private void registerContextListener() {
        // Runs injectActivity when the activity's Context becomes available during onCreate.
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                BaseSnsBindActivity.this.injectActivity();
            }
        });
    }

    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt view models resolve through the component, and others through BaseSnsActivity's
        // factory chain.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }
}
