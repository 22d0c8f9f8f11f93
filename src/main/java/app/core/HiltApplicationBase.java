/*
 * Base Application that creates its Hilt component through an ApplicationComponentManager and
 * injects the application's own fields at startup. The supplier builds the component from
 * HiltComponents with an ApplicationContextModule bound to this application, and
 * generatedComponent returns the manager's component. injectOnce casts that component to
 * AppInjectable and calls inject on this object cast to LiveApplication.
 */
package app.core;

import android.app.Application;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;

import fm.qingting.live.LiveApplication;

public abstract class HiltApplicationBase extends Application implements dagger.hilt.internal.GeneratedComponentManager {

    private boolean injected = false;

    // Injects the application's members on the first call only.
    protected void injectOnce() {
        if (!injected) {
            // The flag is set before inject runs, so any second call skips injection, even one
            // made from inside inject.
            injected = true;
            ((AppInjectable) generatedComponent()).inject((LiveApplication) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }

    @Override public void onCreate() {
        // Injection comes first so the fields are already set when super.onCreate runs.
        injectOnce();
        super.onCreate();
    }

    private final ApplicationComponentManager componentManager =
        new ApplicationComponentManager(
            new ComponentSupplier() {
                @Override
                public Object get() {
                    return
                        HiltComponents.builder()
                            .applicationContextModule(new dagger.hilt.android.internal.modules.ApplicationContextModule(HiltApplicationBase.this))
                            .build();
                }
            });

    public final ApplicationComponentManager getComponentManager() {
        return componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }
}
