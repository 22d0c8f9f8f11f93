/*
 * Member-injection contract that CreateProgramBaseActivity casts its generated component to.
 */
package fm.qingting.live.page.createprogram;

public interface CreateProgramInjector {
	void injectActivity(CreateProgramActivity activityImp);
}
