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
public abstract class SupplementBaseActivity<V extends ViewDataBinding> extends BaseDataBindingActivity<V>
    implements dagger.hilt.internal.GeneratedComponentManagerHolder {

    /**
     * Volatile so that the unlocked read in componentManager() sees a complete manager once
     * another thread has set it.
     */
    private volatile ActivityComponentManager componentManager;
    /**
     * A private lock object, so no outside code can take the monitor that guards manager creation.
     */
    private final Object componentManagerLock = new Object();
    /**
     * Set before injecting, so a second call does nothing. If injection fails, it is not repeated.
     */
    private boolean injected = false;

    /**
     * The constructor is package-private, so only classes in this package can extend this base.
     */
    SupplementBaseActivity() {
        super();

        // Added in the constructor so the listener is registered before the first context becomes
        // available.
        addContextListener();
    }

    /**
     * Returns the component manager, creating it on first use.
     */
    public final ActivityComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                // The second check under the lock makes sure racing threads create only one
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
            // The cast holds only if the component implements SupplementActivityInjector;
            // otherwise it throws ClassCastException.
            SupplementActivityInjector generatedInjector = (SupplementActivityInjector) generatedComponent();
            // Passes this as a SupplementActivity, so the concrete subclass must be one.
            generatedInjector.injectSupplementActivity(UnsafeCasts.unsafeCast(this));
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
        // The superclass factory is passed along as the fallback for view models the component
        // does not provide.
        return DefaultViewModelFactories.getActivityFactory(
            this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * @return the generated implementation of the inject function which will inject this class.
     */
    @Override
    public final Object generatedComponent() {
        // Builds the manager on the first call and reuses it on every later call.
        return componentManager().generatedComponent();
    }
}
