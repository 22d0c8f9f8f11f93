/*
 * inject() casts the activity component to this type, so that component must implement it or the
 * cast throws.
 */
package fm.qingting.live.page.messagecenter;

public interface MessageCenterActivityInjector {
  void injectActivity(MessageCenterActivity activity);
}
