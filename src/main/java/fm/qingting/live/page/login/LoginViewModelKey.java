package fm.qingting.live.page.login;

import dagger.internal.Preconditions;

import inject.DialogProvider;

public final class LoginViewModelKey implements DialogProvider {
  public static String getViewModelKey() {
    // Throws on null, which cannot happen for this constant.
    return Preconditions.checkNotNullFromProvides(LoginViewModelClassName.getViewModelClassName());
  }
}
