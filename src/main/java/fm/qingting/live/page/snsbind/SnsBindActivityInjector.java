/*
 * The activity component is cast to this to inject SnsBindActivity's fields.
 */
package fm.qingting.live.page.snsbind;

public interface SnsBindActivityInjector {
    void injectSnsBindActivity(SnsBindActivity snsBindActivity);
}
