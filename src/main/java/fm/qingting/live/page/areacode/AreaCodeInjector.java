/*
 * Member-injection contract that AreaCodeBaseActivity casts its generated component to.
 */
package fm.qingting.live.page.areacode;

public interface AreaCodeInjector {
	void injectActivity(AreaCodeActivity activityImp);
}
