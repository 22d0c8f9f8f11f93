/*
 * Returns the fully qualified UserInfoViewModel class name as a constant string.
 */
package fm.qingting.live.page.userinfo;

public final class UserInfoViewModelClassName {
  public static String viewModelClassName() {
    return "fm.qingting.live.page.userinfo.UserInfoViewModel";
  }
}
