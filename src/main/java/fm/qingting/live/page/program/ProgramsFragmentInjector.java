/*
 * BaseProgramsFragment casts its fragment component to this interface to inject
 * ProgramListFragment's fields.
 */
package fm.qingting.live.page.program;

public interface ProgramsFragmentInjector
{
	void inject(ProgramListFragment programsFragment);
}
