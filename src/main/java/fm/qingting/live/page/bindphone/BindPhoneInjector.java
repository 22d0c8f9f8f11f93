/*
 * Member-injection contract that BindPhoneBaseActivity casts its generated component to.
 */
package fm.qingting.live.page.bindphone;

public interface BindPhoneInjector {
	void injectActivity(BindPhoneActivity activityImp);
}
