package fm.qingting.live.page.search;

public final class SearchResultViewModelClassProvider implements uj.a_2 {
  /**
   * Built only from SearchResultViewModelClassName, so change the name there, not here.
   */
  public static String provideViewModelClassName() {
    return ia.d_2.d(SearchResultViewModelClassName.getViewModelClassName());
  }
}
