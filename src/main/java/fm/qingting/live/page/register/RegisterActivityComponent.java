/*
 * Declares how RegisterBaseActivity.inject hands a RegisterActivity to its generated component.
 */
package fm.qingting.live.page.register;

public interface RegisterActivityComponent {
  void injectActivity(RegisterActivity registerActivity);
}
