/*
 * Base for ForecastActivity that lazily creates its Hilt activity component and injects the
 * activity's fields from it. It implements the holder interface, so componentManager() and
 * getComponentManager() hand out the same manager. The constructor adds a listener that calls
 * injectActivity once the context is available. injectActivity casts the component to
 * ForecastInjector and the activity to ForecastActivity, and injects at most once. The default
 * ViewModel factory is Hilt's activity factory wrapped around the inherited one.
 */
package fm.qingting.live.page.forecast;

import android.content.Context;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import app.base.BaseDataBindingActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

abstract public class ForecastBaseActivity<V extends ViewDataBinding> extends BaseDataBindingActivity<V> implements dagger.hilt.internal.GeneratedComponentManagerHolder {
    /**
     * Volatile, so a reader outside the lock never sees a half-built manager. It is assigned only
     * inside getComponentManager.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentLock = new Object();
    private boolean injected = false;

    /**
     * Package-private constructor: only classes in the same package can extend this base.
     */
    ForecastBaseActivity() {
        registerContextListener();
    }

    // Hilt fragments find their component through this holder.
    public final dagger.hilt.internal.GeneratedComponentManager<?> componentManager() {
        return getComponentManager();
    }

    public final ActivityComponentManager getComponentManager() {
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
    final public Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    // Injects the activity's members once, through the generated component.
    protected void injectActivity() {
        if (!injected) {
            injected = true;
            ((ForecastInjector) generatedComponent()).injectActivity((ForecastActivity) UnsafeCasts.unsafeCast(this));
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

    /**
     * Protected so a subclass can supply a different manager. getComponentManager calls it at most
     * once.
     */
    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

}
