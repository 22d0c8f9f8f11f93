package fm.qingting.live.page.identity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import app.base.BaseDataBindingActivity;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/**
 * A base activity that has Hilt inject the subclass once a context is available.
 */
public abstract class IdentityBaseActivity<V extends ViewDataBinding> extends BaseDataBindingActivity<V>
    implements dagger.hilt.internal.GeneratedComponentManagerHolder {

    /**
     * Volatile so that the unlocked read in componentManager() sees a fully built manager written
     * by another thread.
     */
    private volatile ActivityComponentManager componentManager;
    /**
     * A private lock object, so outside code cannot block or hold the creation monitor.
     */
    private final Object componentManagerLock = new Object();
    /**
     * Set before injecting, so later calls return at once. An injection that throws is not
     * retried.
     */
    private boolean injected = false;

    /**
     * The constructor is package-private, which limits subclasses to this package.
     */
    IdentityBaseActivity() {
        super();

        // Registered in the constructor so the listener exists before any context is available.
        addContextListener();
    }

    /**
     * Returns the component manager, creating it on first use.
     */
    public final ActivityComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                // Checked again under the lock so that only one manager is created when threads
                // race.
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Cooperative injection of the instance. This is where the generated component
     * will use this class to inject itself.
     */
    protected void inject() {
        if (!injected) {
            injected = true;
            // The cast succeeds only if the component implements IdentityActivityInjector;
            // otherwise it throws ClassCastException.
            IdentityActivityInjector generatedInjector = (IdentityActivityInjector) generatedComponent();
            // Passes this as an IdentityActivity, so the concrete subclass has to be one.
            generatedInjector.injectIdentityActivity(UnsafeCasts.unsafeCast(this));
        }
    }

    /**
     * Injects as soon as a context is available.
     */
    private void addContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    /**
     * Create the component manager.
     *
     * <p>This can be overridden in order to provide a custom {@link ActivityComponentManager}.
     */
    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass factory becomes the fallback for view models the component does not
        // supply.
        return DefaultViewModelFactories.getActivityFactory(
            this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * @return the generated implementation of the inject function which will inject this class.
     */
    @Override
    public final Object generatedComponent() {
        // Creates the manager on the first call; every later call reuses it.
        return componentManager().generatedComponent();
    }
}
