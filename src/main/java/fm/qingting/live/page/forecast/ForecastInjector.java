/*
 * Member-injection contract that ForecastBaseActivity casts its activity component to.
 */
package fm.qingting.live.page.forecast;

public interface ForecastInjector {
	void injectActivity(ForecastActivity activityImp);
}
