/*
 * Declares the call SupplementBaseActivity.inject() makes, once per instance, to fill a
 * SupplementActivity's dependencies.
 */
package fm.qingting.live.page.identity;

public interface SupplementActivityInjector {

    void injectSupplementActivity(
        SupplementActivity supplementActivity
    );
}
