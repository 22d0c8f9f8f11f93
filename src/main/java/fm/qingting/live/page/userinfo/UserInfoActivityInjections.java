package fm.qingting.live.page.userinfo;

import app.bottomsheet.ActionSheet;
import app.dialog.TitledProgressDialog;
import app.navigation.Navigator;
import app.util5.ErrorHandler;

/**
 * Field setters used during member injection. Each one assigns a provider to one field of the
 * target as given.
 */
public final class UserInfoActivityInjections {
  public static void injectBottomPopMenu(UserInfoActivity target,
      javax.inject.Provider<ActionSheet> bottomPopMenu) {
    target.bottomPopMenu = bottomPopMenu;
  }

  public static void injectErrorHandler(UserInfoActivity target,
      dagger.Lazy<ErrorHandler> errorHandler) {
    target.errorHandler = errorHandler;
  }

  public static void injectMActivityNavigator(UserInfoActivity target,
      dagger.Lazy<Navigator> mActivityNavigator) {
    target.mActivityNavigator = mActivityNavigator;
  }

  public static void injectProgressDialog(UserInfoActivity target,
      dagger.Lazy<TitledProgressDialog> progressDialog) {
    target.progressDialog = progressDialog;
  }
}
