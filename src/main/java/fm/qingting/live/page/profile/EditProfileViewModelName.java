/*
 * Holds the full EditProfileViewModel class name as a fixed string key.
 */
package fm.qingting.live.page.profile;

public final class EditProfileViewModelName
{
	public static String getName()
	{
		return "fm.qingting.live.page.profile.EditProfileViewModel";
	}
}
