/*
 * Member-injection contract that DevBaseActivity casts its generated component to.
 */
package fm.qingting.live.page.dev;

public interface DevInjector {
	void injectActivity(DevActivity activityImp);
}
