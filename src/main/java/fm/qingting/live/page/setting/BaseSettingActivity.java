/*
 * Sets up Hilt injection for SettingActivity. The constructor registers a listener that injects
 * fields through a lazily built activity component once the activity has a Context. One component
 * manager is created and shared by injection and the view model factory.
 */
package fm.qingting.live.page.setting;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import app.base.ComposeActivity;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class BaseSettingActivity extends ComposeActivity implements GeneratedComponentManager {
    /**
     * volatile so the double-checked read in getComponentManager sees a fully built manager from
     * another thread.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentLock = new Object();
    /**
     * Flipped before the component call, so later context events skip injection even if that call
     * threw.
     */
    private boolean injected = false;

    /**
     * Registering here, before onCreate, lets injection run when ComponentActivity dispatches
     * context availability at the start of onCreate.
     */
    BaseSettingActivity() {
        registerContextListener();
    }

    // Lazily created with double-checked locking.
    public final ActivityComponentManager getComponentManager() {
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
        // generatedComponent must implement SettingActivityInjector and this must be a
        // SettingActivity, or a ClassCastException is thrown.
        if (!this.injected) {
            this.injected = true;
            ((SettingActivityInjector) generatedComponent()).injectSettingActivity((SettingActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    private void registerContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                BaseSettingActivity.this.injectActivity();
            }
        });
    }

    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt view models come from the component; others fall back to the parent factory.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }
}
