/*
 * Returns the ResetPasswordViewModel class name checked by checkNotNullFromProvides, so a null
 * fails at once. get() hands back the same string untyped for javax.inject callers.
 */
package fm.qingting.live.page.resetpwd;

public final class ResetPasswordViewModelClassProvider implements javax.inject.Provider {
  public static String provideViewModelClassName() {
    return dagger.internal.Preconditions.checkNotNullFromProvides(ResetPasswordViewModelClassName.getViewModelClassName());
  }

  @Override
  public Object get() {
    return provideViewModelClassName();
  }
}
