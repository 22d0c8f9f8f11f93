/*
 * Sets the application's sharedPreferencesManager field from outside the class, so generated
 * injection code can fill it directly.
 */
package app.core;

import fm.qingting.live.LiveApplication;

import app.util5.SharedPreferencesManager;

public final class AppInjector {

    public static void setSharedPreferencesManager(
        LiveApplication instance,
        SharedPreferencesManager sharedPreferencesManager
    ) {
        instance.sharedPreferencesManager = sharedPreferencesManager;
    }
}
