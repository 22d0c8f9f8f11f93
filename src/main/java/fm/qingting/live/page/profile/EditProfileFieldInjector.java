package fm.qingting.live.page.profile;

import app.dialog.ConfirmDialog;

import uj.a_2;

import app.util5.ErrorHandler;
import app.util5.ToastHelper;

/**
 * These are setters for EditProfileActivity's injected fields. Each one overwrites its field, so
 * the last call wins.
 */
public final class EditProfileFieldInjector
{
	public static void injectLazyCollaborator(EditProfileActivity target, a_2<ConfirmDialog> object)
	{
		target.i = object;
	}
	
	public static void injectProviderService(EditProfileActivity target, y9.a_2<ErrorHandler> object)
	{
		target.g = object;
	}
	
	public static void injectProviderRepository(EditProfileActivity target, y9.a_2<ToastHelper> object)
	{
		target.h = object;
	}
}
