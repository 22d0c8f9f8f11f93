/*
 * Declares the one callback a generated component uses to inject a LiveApplication.
 */
package app.core;

import fm.qingting.live.LiveApplication;

public interface AppInjectable {

    void inject(LiveApplication application);
}
