package fm.qingting.live.page.search;

/**
 * Holds the fully qualified SearchResultViewModel class name for
 * SearchResultViewModelClassProvider.
 */
public final class SearchResultViewModelClassName {
  public static String getViewModelClassName() {
    return "fm.qingting.live.page.search.SearchResultViewModel";
  }
}
