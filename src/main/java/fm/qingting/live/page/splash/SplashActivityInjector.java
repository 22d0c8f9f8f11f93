/*
 * Interface the activity component is cast to for filling SplashActivity's fields.
 */
package fm.qingting.live.page.splash;

public interface SplashActivityInjector {
    void injectSplashActivity(SplashActivity splashActivity);
}
