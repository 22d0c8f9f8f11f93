package app.core;

import android.app.Application;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;

import fm.qingting.live.LiveApplication;

public abstract class HiltApplicationBase extends Application implements ha.b_2 {

    private boolean injected = false;

    // Injects the application's members on the first call only.
    protected void injectOnce() {
        if (!injected) {
            // The flag is set before injecting, so a re-entrant call during inject does nothing.
            // If inject throws, injection is never retried.
            injected = true;
            ((AppInjectable) r()).inject((LiveApplication) ha.d_2.a(this));
        }
    }

    @Override public void onCreate() {
        // Injection runs before super.onCreate, so members are set by the time the base onCreate
        // runs.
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
                            .applicationContextModule(new ga.c_2(HiltApplicationBase.this))
                            .build();
                }
            });

    public final ApplicationComponentManager getComponentManager() {
        return componentManager;
    }

    @Override
    public final Object r() {
        return getComponentManager().generatedComponent();
    }
}
