/*
 * Returns the programs view model's class name as a key string, either statically or through
 * Provider.get(), after a not-null check.
 */
package fm.qingting.live.page.program;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProgramsViewModelKeyProvider implements Provider
{
	public static String getKey()
	{
		return Preconditions.checkNotNullFromProvides(ProgramsViewModelName.getName());
	}

	@Override
	public Object get()
	{
		return getKey();
	}
}
