package fm.qingting.live.page.search;

/**
 * Implemented by the activity component; injectIfNeeded casts to it to fill SearchActivity's
 * fields.
 */
public interface SearchActivityInjector {
  void injectSearchActivity(SearchActivity searchActivity);
}
