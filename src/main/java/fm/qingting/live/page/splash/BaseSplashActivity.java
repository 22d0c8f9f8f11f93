/*
 * Provides Hilt setup for SplashActivity over BaseDataBindingActivity. Field injection runs once,
 * triggered by a listener the constructor adds for context availability. It uses the activity
 * component from a manager created on first request, and getComponentManager, generatedComponent
 * and the view model factory all share that one manager.
 */
package fm.qingting.live.page.splash;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import app.base.BaseDataBindingActivity;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class BaseSplashActivity<V extends ViewDataBinding> extends BaseDataBindingActivity<V> implements GeneratedComponentManager {
    /**
     * volatile pairs with the locked recheck so a manager built on one thread is seen complete on
     * others.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentLock = new Object();
    /**
     * Guard for injectActivity; once true it stays true for the activity's life.
     */
    private boolean injected = false;

    BaseSplashActivity() {
        registerContextListener();
    }

    // Lazily created with double-checked locking.
    public final ActivityComponentManager getComponentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                // Rechecked under the lock so concurrent first calls build only one manager.
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    // Injects the activity's fields only once.
    protected void injectActivity() {
        // The casts need the component to implement SplashActivityInjector and this object to be a
        // SplashActivity.
        if (!this.injected) {
            this.injected = true;
            ((SplashActivityInjector) generatedComponent()).injectSplashActivity((SplashActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    private void registerContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                BaseSplashActivity.this.injectActivity();
            }
        });
    }

    /**
     * Protected so a subclass can supply another manager; getComponentManager calls it at most
     * once.
     */
    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }
}
