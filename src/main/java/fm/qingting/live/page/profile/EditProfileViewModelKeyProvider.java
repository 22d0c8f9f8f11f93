package fm.qingting.live.page.profile;

import app.di.d_2;

import uj.a_2;

public final class EditProfileViewModelKeyProvider implements a_2
{
	/**
	 * The key is computed from getName(), so changing that string changes the key.
	 */
	public static String getKey()
	{
		return d_2.d(EditProfileViewModelName.getName());
	}
}
