package fm.qingting.live.page.program;

import app.di.d_2;

import uj.a_2;

public final class ProgramsViewModelKeyProvider implements a_2
{
	public static String getKey()
	{
		// The key is computed from getName(), so changing that string changes the key.
		return d_2.d(ProgramsViewModelName.getName());
	}
}
