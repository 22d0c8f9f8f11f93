package fm.qingting.live.page.userinfo;

import app.di.d_2;

import uj.a_2;

public final class UserInfoViewModelKeyProvider implements a_2 {
  /**
   * The key is d_2.d of the view model class name, so the key follows any change to that name.
   */
  public static String viewModelKey() {
    return d_2.d(UserInfoViewModelClassName.viewModelClassName());
  }
}
