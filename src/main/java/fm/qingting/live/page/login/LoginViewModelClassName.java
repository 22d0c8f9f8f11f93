/*
 * Returns the fully qualified name of LoginViewModel as a constant string.
 */
package fm.qingting.live.page.login;

public final class LoginViewModelClassName {
  public static String getViewModelClassName() {
    return "fm.qingting.live.page.login.LoginViewModel";
  }
}
