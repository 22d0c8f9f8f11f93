/*
 * Member-injection contract that ForecastBaseFragment casts its fragment component to.
 */
package fm.qingting.live.page.forecast;

public interface ForecastFragmentInjector {
	void injectFragment(ForecastFragment fragmentImp);
}
