package fm.qingting.live.page.userinfo;

import app.bottomsheet.ActionSheet;
import app.dialog.TitledProgressDialog;
import app.navigation.Navigator;
import app.util5.ErrorHandler;

/**
 * Field setters used during member injection. Each one assigns a provider to one field of the
 * target as given. The field written matters, not the parameter name.
 */
public final class UserInfoActivityInjections {
  public static void injectViewModelKeyProvider(UserInfoActivity target,
      javax.inject.Provider<ActionSheet> viewModelKeyProvider) {
    target.bottomPopMenu = viewModelKeyProvider;
  }

  public static void injectPresenterProvider(UserInfoActivity target,
      dagger.Lazy<ErrorHandler> presenterProvider) {
    target.errorHandler = presenterProvider;
  }

  public static void injectRepositoryProvider(UserInfoActivity target,
      dagger.Lazy<Navigator> repositoryProvider) {
    target.mActivityNavigator = repositoryProvider;
  }

  public static void injectUseCaseProvider(UserInfoActivity target,
      dagger.Lazy<TitledProgressDialog> useCaseProvider) {
    target.progressDialog = useCaseProvider;
  }
}
