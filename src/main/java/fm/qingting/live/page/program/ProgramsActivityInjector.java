/*
 * Activity-component entry point that BaseProgramsActivity casts to when injecting
 * ProgramsActivity.
 */
package fm.qingting.live.page.program;

public interface ProgramsActivityInjector
{
	void inject(ProgramsActivity programsActivity);
}
