package fm.qingting.live.page.program;

import app.bottomsheet.ActionSheet;
import app.dialog.ConfirmDialog;
import app.navigation.Navigator;

import javax.inject.Provider;

import app.util5.ErrorHandler;
import app.util5.ToastHelper;

/**
 * These are setters for ProgramListFragment's injected fields. Each one overwrites its field, so
 * the last call wins.
 */
public final class ProgramsFragmentFieldInjector
{
	public static void injectProviderRepository(ProgramListFragment target, dagger.Lazy<Navigator> object)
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
	
	public static void injectLazyCollaborator(ProgramListFragment target, Provider<ConfirmDialog> object)
	{
		target.l = object;
	}
	
	public static void injectProviderPreferences(ProgramListFragment target, dagger.Lazy<ToastHelper> object)
	{
		target.j = object;
	}
	
	public static void injectLazyListener(ProgramListFragment target, Provider<ActionSheet> object)
	{
		target.k = object;
	}
}
