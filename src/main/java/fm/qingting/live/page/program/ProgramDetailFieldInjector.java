package fm.qingting.live.page.program;

import app.bottomsheet.ActionSheet;
import app.dialog.ConfirmDialog;
import footer.FooterView;
import app.navigation.Navigator;

import javax.inject.Provider;

import app.util5.ErrorHandler;

/**
 * These are setters for ProgramsFragment's injected fields. Each one overwrites its field, so the
 * last call wins.
 */
public final class ProgramDetailFieldInjector
{
	public static void injectProviderRepository(ProgramsFragment target, dagger.Lazy<Navigator> object)
	{
		target.k = object;
	}
	
	/**
	 * Unlike the other setters, this stores the instance itself rather than a generic holder.
	 */
	public static void injectSession(ProgramsFragment target, ErrorHandler instance)
	{
		target.h = instance;
	}
	
	public static void injectLazyAdapter(ProgramsFragment target, Provider<FooterView> object)
	{
		target.i = object;
	}
	
	public static void injectLazyCollaborator(ProgramsFragment target, Provider<ConfirmDialog> object)
	{
		target.l = object;
	}
	
	public static void injectLazyListener(ProgramsFragment target, Provider<ActionSheet> object)
	{
		target.j = object;
	}
}
