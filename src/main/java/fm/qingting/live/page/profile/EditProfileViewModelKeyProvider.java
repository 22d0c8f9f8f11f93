/*
 * Supplies the edit-profile view model's class name as a key, through static getKey() or
 * Provider.get(), checked to be non-null.
 */
package fm.qingting.live.page.profile;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EditProfileViewModelKeyProvider implements Provider
{
	public static String getKey()
	{
		return Preconditions.checkNotNullFromProvides(EditProfileViewModelName.getName());
	}

	@Override
	public String get()
	{
		return getKey();
	}
}
