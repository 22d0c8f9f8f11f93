/*
 * Declares the call IdentityBaseActivity.inject() makes, once per instance, to fill an
 * IdentityActivity's dependencies.
 */
package fm.qingting.live.page.identity;

public interface IdentityActivityInjector {

    void injectIdentityActivity(
        IdentityActivity identityActivity
    );
}
