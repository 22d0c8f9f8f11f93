package fm.qingting.live.page.resetpwd;

public final class ModifyPasswordViewModelClassProvider implements uj.a_2 {
  /**
   * Built only from ModifyPasswordViewModelClassName, so change the name there, not here.
   */
  public static String provideViewModelClassName() {
    return ia.d_2.d(ModifyPasswordViewModelClassName.getViewModelClassName());
  }
}
