/*
 * Supplies the ModifyPasswordViewModel class name after checkNotNullFromProvides, so a null fails
 * at once instead of being injected. get() returns the same string as a raw Object.
 */
package fm.qingting.live.page.resetpwd;

public final class ModifyPasswordViewModelClassProvider implements javax.inject.Provider {
  public static String provideViewModelClassName() {
    return dagger.internal.Preconditions.checkNotNullFromProvides(ModifyPasswordViewModelClassName.getViewModelClassName());
  }

  @Override
  public Object get() {
    return provideViewModelClassName();
  }
}
