package fm.qingting.live.page.resetpwd;

/**
 * Holds the fully qualified ResetPasswordViewModel class name for
 * ResetPasswordViewModelClassProvider.
 */
public final class ResetPasswordViewModelClassName {
  public static String getViewModelClassName() {
    return "fm.qingting.live.page.resetpwd.ResetPasswordViewModel";
  }
}
