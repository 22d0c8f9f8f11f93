/*
 * Declares the call HomeBaseActivity.inject() makes, once per instance, to fill a HomeActivity's
 * dependencies.
 */
package fm.qingting.live.page.home;

public interface HomeActivityInjector {

    void injectHomeActivity(
        HomeActivity homeActivity
    );
}
