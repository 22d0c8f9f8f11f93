/*
 * Implemented by the generated component to set the injected fields of a UserInfoActivity.
 */
package fm.qingting.live.page.userinfo;

public interface UserInfoActivityInjector {
  void inject(UserInfoActivity arg);
}
