package fm.qingting.live.page.search;

import app.bottomsheet.ActionSheet;
import app.navigation.Navigator;
import app.util5.ToastHelper;

/**
 * Fields are assigned directly, so each must stay visible within this package.
 */
public final class SearchFragmentFieldInjector {
  public static void setSearchFragmentDependency(SearchResultFragment instance, Navigator searchFragmentDependency) {
    instance.activityNavigator = searchFragmentDependency;
  }

  public static void setSearchFragmentProvider(SearchResultFragment instance,
      javax.inject.Provider<ActionSheet> searchFragmentProvider) {
    // uiEvents receives a javax.inject.Provider wrapper, not an ActionSheet itself.
    instance.uiEvents = searchFragmentProvider;
  }

  public static void setSearchFragmentRepository(SearchResultFragment instance,
      dagger.Lazy<ToastHelper> searchFragmentRepository) {
    instance.toastMaker = searchFragmentRepository;
  }
}
