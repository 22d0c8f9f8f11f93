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
  public static void setAlbumClassifyDialog(CreateAlbumFragment instance,
      Lazy<AlbumPickerDialog> albumClassifyDialog) {
    instance.albumClassifyDialog = albumClassifyDialog;
  }

  public static void setHelper(CreateAlbumFragment instance, ScreenMetrics helper) {
    instance.helper = helper;
  }

  public static void setErrorHandler(CreateAlbumFragment instance,
      Lazy<ErrorHandler> errorHandler) {
    instance.errorHandler = errorHandler;
  }

  public static void setLoadingDialog(CreateAlbumFragment instance,
      Lazy<BlockingBindingDialog> loadingDialog) {
    instance.loadingDialog = loadingDialog;
  }

  public static void setCoverUploader(CreateAlbumFragment instance,
      Lazy<Navigator> coverUploader) {
    instance.coverUploader = coverUploader;
  }

  public static void setProgressDialog(CreateAlbumFragment instance,
      Lazy<TitledProgressDialog> progressDialog) {
    instance.progressDialog = progressDialog;
  }

  public static void setUserManager(CreateAlbumFragment instance, UserManager userManager) {
    instance.userManager = userManager;
  }
}
