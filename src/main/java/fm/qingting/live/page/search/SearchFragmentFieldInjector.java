/*
 * Static setters that store SearchResultFragment's dependencies: the Navigator directly, the
 * ActionSheet as a Provider and the ToastHelper as a dagger.Lazy, created on first read.
 */
package fm.qingting.live.page.search;

import app.bottomsheet.ActionSheet;
import app.navigation.Navigator;
import app.util5.ToastHelper;

public final class SearchFragmentFieldInjector {
  public static void setSearchFragmentDependency(SearchResultFragment instance, Navigator searchFragmentDependency) {
    instance.activityNavigator = searchFragmentDependency;
  }

  /**
   * The fragment obtains a sheet by calling get() on the stored provider each time it needs one.
   */
  public static void setActionSheet(SearchResultFragment instance,
      javax.inject.Provider<ActionSheet> actionSheet) {
    // actionSheet receives a javax.inject.Provider wrapper, not an ActionSheet itself.
    instance.actionSheet = actionSheet;
  }

  public static void setToastMaker(SearchResultFragment instance,
      dagger.Lazy<ToastHelper> toastMaker) {
    instance.toastMaker = toastMaker;
  }
}
