package fm.qingting.live.page.search;

/**
 * Implemented by the fragment component; injectIfNeeded casts to it to fill SearchResultFragment's
 * fields.
 */
public interface SearchFragmentInjector {
  void injectSearchFragment(SearchResultFragment searchResultFragment);
}
