/*
 * Hooks StreamingActivity into Hilt on top of BaseSnsActivity. The constructor adds a
 * context-available listener that injects fields once through the activity component. The lazily
 * built component manager is exposed through componentManager() as a
 * GeneratedComponentManagerHolder, so Hilt fragments hosted here can reach it. Default view models
 * also go through Hilt's activity factory.
 */
package fm.qingting.live.page.streaming;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;
import app.sns.BaseSnsActivity;

public abstract class BaseStreamingActivity<V extends ViewDataBinding> extends BaseSnsActivity<V> implements dagger.hilt.internal.GeneratedComponentManagerHolder {
    /**
     * volatile with the locked recheck gives one manager per activity, seen whole by every thread.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentLock = new Object();
    /**
     * Set before the inject call, so a second context event or a thrown injection is not retried.
     */
    private boolean injected = false;

    BaseStreamingActivity() {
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

    // What Hilt's fragments look for on their activity.
    @Override
    public final ActivityComponentManager componentManager() {
        // Returns the same lazily built manager as getComponentManager, never a separate one.
        return getComponentManager();
    }

    // Injects the activity's fields only once.
    protected void injectActivity() {
        // Throws ClassCastException unless the component implements StreamingActivityInjector and
        // this is a StreamingActivity.
        if (!this.injected) {
            this.injected = true;
            ((StreamingActivityInjector) generatedComponent()).injectStreamingActivity((StreamingActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    private void registerContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                BaseStreamingActivity.this.injectActivity();
            }
        });
    }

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
