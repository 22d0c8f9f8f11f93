/*
 * Static setters that store dependencies into EditProfileActivity's fields exactly as given. The
 * confirm dialog comes as a Provider and is asked for on each get(). The error handler and toast
 * helper come as dagger.Lazy, created on the first get() and reused after that.
 */
package fm.qingting.live.page.profile;

import app.dialog.ConfirmDialog;

import javax.inject.Provider;

import app.util5.ErrorHandler;
import app.util5.ToastHelper;

public final class EditProfileFieldInjector
{
	public static void injectAlertDialog(EditProfileActivity target, Provider<ConfirmDialog> object)
	{
		target.alertDialog = object;
	}
	
	public static void injectErrorHandler(EditProfileActivity target, dagger.Lazy<ErrorHandler> object)
	{
		target.errorHandler = object;
	}
	
	public static void injectToastMaker(EditProfileActivity target, dagger.Lazy<ToastHelper> object)
	{
		target.toastMaker = object;
	}
}
