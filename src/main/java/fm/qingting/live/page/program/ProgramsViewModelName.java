/*
 * Holds the full ProgramsViewModel class name that ProgramsViewModelKeyProvider hands out.
 */
package fm.qingting.live.page.program;

//此处为硬编码
public final class ProgramsViewModelName
{
	public static String getName()
	{
		return "fm.qingting.live.page.program.ProgramsViewModel";
	}
}
