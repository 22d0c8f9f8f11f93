/*
 * Lets the fragment component inject a ProgramsFragment; BaseProgramDetailFragment casts its
 * component to this interface.
 */
package fm.qingting.live.page.program;

public interface ProgramDetailFragmentInjector
{
	void inject(ProgramsFragment programsFragment);
}
