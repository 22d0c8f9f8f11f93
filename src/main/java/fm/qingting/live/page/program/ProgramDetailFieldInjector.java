/*
 * Static setters that store dependencies directly into ProgramsFragment's fields, with no checks.
 * The navigator, footer view, confirm dialog and action sheet are stored as Provider, so the
 * fragment calls get() whenever it needs one. The error handler arrives already resolved as a
 * plain instance.
 */
package fm.qingting.live.page.program;

import app.bottomsheet.ActionSheet;
import app.dialog.ConfirmDialog;
import fm.qingting.lib.view.RefreshFooterView;
import app.navigation.Navigator;

import javax.inject.Provider;

import app.util5.ErrorHandler;

public final class ProgramDetailFieldInjector
{
	public static void injectMActivityNavigator(ProgramsFragment target, Provider<Navigator> object)
	{
		target.mActivityNavigator = object;
	}
	
	public static void injectMErrorHandler(ProgramsFragment target, ErrorHandler instance)
	{
		target.mErrorHandler = instance;
	}
	
	public static void injectFooterView(ProgramsFragment target, Provider<RefreshFooterView> object)
	{
		target.footerView = object;
	}
	
	public static void injectAlertDialog(ProgramsFragment target, Provider<ConfirmDialog> object)
	{
		target.alertDialog = object;
	}
	
	public static void injectBottomPopMenu(ProgramsFragment target, Provider<ActionSheet> object)
	{
		target.bottomPopMenu = object;
	}
}
