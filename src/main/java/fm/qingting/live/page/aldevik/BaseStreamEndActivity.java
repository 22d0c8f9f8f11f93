package fm.qingting.live.page.aldevik;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;
import app.sns.BaseSnsActivity;

/**
 * Activity base that builds its Hilt component on demand and fills AldeVikActivity's fields
 * when a Context becomes available.
 */
public abstract class BaseStreamEndActivity<V extends ViewDataBinding> extends BaseSnsActivity<V> implements dagger.hilt.internal.GeneratedComponentManagerHolder {
    private volatile ActivityComponentManager componentManager;
    private final Object componentLock = new Object();
    private boolean injected = false;

    /**
     * The constructor adds the listener before any Context is dispatched, so injection precedes
     * subclass code after super.onCreate.
     */
    BaseStreamEndActivity() {
        registerContextListener();
    }

    // Lazily created with double-checked locking.
    // Hilt fragments find their component through this holder.
    public final dagger.hilt.internal.GeneratedComponentManager<?> componentManager() {
      return getComponentManager();
    }

    public final ActivityComponentManager getComponentManager() {
        // No lock once the volatile field is set. The second check under the lock keeps two racing
        // threads from each creating a manager.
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
        // The flag is set before injecting, so nested or repeat calls are no-ops and a failed
        // attempt is not repeated. The casts need a AldeVikActivity.
        if (!this.injected) {
            this.injected = true;
            ((StreamEndActivityInjector) generatedComponent()).injectStreamEndActivity((AldeVikActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    private void registerContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                BaseStreamEndActivity.this.injectActivity();
            }
        });
    }

    /**
     * Called at most once per instance, inside the lock in getComponentManager.
     */
    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // ViewModels known to the Hilt component are built there. The rest go to the wrapped
        // default factory.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }
}
