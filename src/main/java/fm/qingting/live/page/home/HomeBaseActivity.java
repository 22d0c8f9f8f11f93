package fm.qingting.live.page.home;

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
public abstract class HomeBaseActivity<V extends ViewDataBinding> extends BaseDataBindingActivity<V>
    implements dagger.hilt.internal.GeneratedComponentManagerHolder {

    /**
     * Volatile so that the unlocked read in componentManager() sees a fully built manager
     * published by another thread.
     */
    private volatile ActivityComponentManager componentManager;
    /**
     * A private lock object, so no outside code can contend for the monitor used to create the
     * manager.
     */
    private final Object componentManagerLock = new Object();
    /**
     * Set before injecting, so repeated calls are no-ops. A failed injection is not attempted
     * again.
     */
    private boolean injected = false;

    /**
     * The constructor is package-private, so only classes in this package can extend this base.
     */
    HomeBaseActivity() {
        super();

        // Added in the constructor so the listener exists before the first context arrives.
        addContextListener();
    }

    /**
     * Returns the component manager, creating it on first use.
     */
    public final ActivityComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                // The second check under the lock keeps two racing threads from each creating a
                // manager.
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
            // This cast works only when the component implements HomeActivityInjector; otherwise
            // it throws ClassCastException.
            HomeActivityInjector generatedInjector = (HomeActivityInjector) generatedComponent();
            // Passes this as a HomeActivity, so the concrete subclass must be one.
            generatedInjector.injectHomeActivity(UnsafeCasts.unsafeCast(this));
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
        // The superclass factory is passed as the fallback for view models the component does not
        // provide.
        return DefaultViewModelFactories.getActivityFactory(
            this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * @return the generated implementation of the inject function which will inject this class.
     */
    @Override
    public final Object generatedComponent() {
        // Builds the manager on the first call and returns the same one afterwards.
        return componentManager().generatedComponent();
    }
}
