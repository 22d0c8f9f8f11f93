package fm.qingting.live.page.search;

/**
 * Returns the SearchResultViewModel class name after checkNotNullFromProvides, so a null fails at
 * once. get() returns that same string as a raw Object.
 */
public final class SearchResultViewModelClassProvider implements javax.inject.Provider {
  public static String provideViewModelClassName() {
    return dagger.internal.Preconditions.checkNotNullFromProvides(SearchResultViewModelClassName.getViewModelClassName());
  }

  public Object get() {
    return provideViewModelClassName();
  }
}
