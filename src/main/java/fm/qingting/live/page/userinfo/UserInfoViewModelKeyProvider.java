/*
 * Both get() and viewModelKey() return the UserInfoViewModel class name, passed through Dagger's
 * non-null check for provided values.
 */
package fm.qingting.live.page.userinfo;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserInfoViewModelKeyProvider implements Provider {
  public static String viewModelKey() {
    return Preconditions.checkNotNullFromProvides(UserInfoViewModelClassName.viewModelClassName());
  }

  @Override
  public String get() {
    return viewModelKey();
  }
}
