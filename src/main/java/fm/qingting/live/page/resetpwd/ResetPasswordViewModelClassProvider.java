package fm.qingting.live.page.resetpwd;

public final class ResetPasswordViewModelClassProvider implements uj.a_2 {
  /**
   * Built only from ResetPasswordViewModelClassName, so change the name there, not here.
   */
  public static String provideViewModelClassName() {
    return ia.d_2.d(ResetPasswordViewModelClassName.getViewModelClassName());
  }
}
