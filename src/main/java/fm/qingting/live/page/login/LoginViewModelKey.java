/*
 * Supplies the LoginViewModel class name as a key. get() returns that same non-null string on
 * every call.
 */
package fm.qingting.live.page.login;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LoginViewModelKey implements Provider {
  public static String getViewModelKey() {
    return Preconditions.checkNotNullFromProvides(LoginViewModelClassName.getViewModelClassName());
  }

  @Override
  public Object get() {
    return getViewModelKey();
  }
}
