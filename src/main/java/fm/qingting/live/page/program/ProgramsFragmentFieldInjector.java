package fm.qingting.live.page.program;

import app.bottomsheet.ActionSheet;
import app.dialog.ConfirmDialog;
import app.navigation.Navigator;

import uj.a_2;

import app.util5.ErrorHandler;
import app.util5.ToastHelper;

/**
 * These are setters for ProgramListFragment's injected fields. Each one overwrites its field, so
 * the last call wins.
 */
public final class ProgramsFragmentFieldInjector
{
	public static void injectProviderRepository(ProgramListFragment target, y9.a_2<Navigator> object)
	{
		target.i = object;
	}
	
	/**
	 * Unlike the other setters, this stores the instance itself rather than a generic holder.
	 */
	public static void injectSession(ProgramListFragment target, ErrorHandler instance)
	{
		target.h = instance;
	}
	
	public static void injectLazyCollaborator(ProgramListFragment target, a_2<ConfirmDialog> object)
	{
		target.l = object;
	}
	
	public static void injectProviderPreferences(ProgramListFragment target, y9.a_2<ToastHelper> object)
	{
		target.j = object;
	}
	
	public static void injectLazyListener(ProgramListFragment target, a_2<ActionSheet> object)
	{
		target.k = object;
	}
}
