/*
 * Static setters that fill CreateAlbumFragment's dialogs, navigator, error handler, screen metrics
 * and user manager.
 */
package fm.qingting.live.page.album;

import app.util5.ErrorHandler;
import app.util5.ScreenMetrics;
import app.util5.UserManager;

import app.dialog.BlockingBindingDialog;
import app.dialog.TitledProgressDialog;

import app.navigation.Navigator;

import album.picker.AlbumPickerDialog;

import dagger.Lazy;

/**
 * Every setter writes the fragment field directly.
 */
public final class CreateAlbumFieldInjector {
  /**
   * Five setters take dagger Lazy wrappers, so each of those dependencies is built on the
   * fragment's first get() and then reused.
   */
  public static void setAlbumPickerDialog(CreateAlbumFragment instance,
      Lazy<AlbumPickerDialog> albumPickerDialog) {
    instance.albumPickerDialog = albumPickerDialog;
  }

  /**
   * Takes the ScreenMetrics instance itself, so it must already exist when the fragment is
   * injected.
   */
  public static void setDisplayHelper(CreateAlbumFragment instance, ScreenMetrics displayHelper) {
    instance.displayHelper = displayHelper;
  }

  public static void setErrorHandler(CreateAlbumFragment instance,
      Lazy<ErrorHandler> errorHandler) {
    instance.errorHandler = errorHandler;
  }

  public static void setLoadingDialog(CreateAlbumFragment instance,
      Lazy<BlockingBindingDialog> loadingDialog) {
    instance.loadingDialog = loadingDialog;
  }

  public static void setActivityNavigator(CreateAlbumFragment instance,
      Lazy<Navigator> activityNavigator) {
    instance.activityNavigator = activityNavigator;
  }

  public static void setProgressDialog(CreateAlbumFragment instance,
      Lazy<TitledProgressDialog> progressDialog) {
    instance.progressDialog = progressDialog;
  }

  /**
   * Also takes a direct instance rather than a Lazy, like setDisplayHelper.
   */
  public static void setUserManager(CreateAlbumFragment instance, UserManager userManager) {
    instance.userManager = userManager;
  }
}
