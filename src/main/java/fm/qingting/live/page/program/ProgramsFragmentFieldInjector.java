/*
 * Static setters that assign dependencies into ProgramListFragment's fields as given. The
 * navigator, confirm dialog, toast helper and action sheet are held as Provider and fetched
 * through get() at the point of use. Only the error handler is stored as an already resolved
 * instance.
 */
package fm.qingting.live.page.program;

import app.bottomsheet.ActionSheet;
import app.dialog.ConfirmDialog;
import app.navigation.Navigator;

import javax.inject.Provider;

import app.util5.ErrorHandler;
import app.util5.ToastHelper;

public final class ProgramsFragmentFieldInjector
{
	public static void injectMActivityNavigator(ProgramListFragment target, Provider<Navigator> object)
	{
		target.mActivityNavigator = object;
	}
	
	public static void injectMErrorHandler(ProgramListFragment target, ErrorHandler instance)
	{
		target.mErrorHandler = instance;
	}
	
	public static void injectAlertDialog(ProgramListFragment target, Provider<ConfirmDialog> object)
	{
		target.alertDialog = object;
	}
	
	public static void injectToastMaker(ProgramListFragment target, Provider<ToastHelper> object)
	{
		target.toastMaker = object;
	}
	
	public static void injectBottomPopMenu(ProgramListFragment target, Provider<ActionSheet> object)
	{
		target.bottomPopMenu = object;
	}
}
