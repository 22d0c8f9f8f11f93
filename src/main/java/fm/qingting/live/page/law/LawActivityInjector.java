/*
 * inject() casts the activity component to this type, so that component must implement it or the
 * cast throws.
 */
package fm.qingting.live.page.law;

public interface LawActivityInjector {
  void injectActivity(LawActivity activity);
}
