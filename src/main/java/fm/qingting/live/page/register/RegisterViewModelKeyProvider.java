package fm.qingting.live.page.register;

public final class RegisterViewModelKeyProvider implements uj.a_2 {
  public static String getKey() {
    // Derived from RegisterViewModelName, so the key changes whenever that name changes.
    return ia.d_2.d(RegisterViewModelName.getName());
  }
}
