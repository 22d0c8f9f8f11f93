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
 * Setter names do not follow field names. For example, setServiceProvider fills coverUploader and
 * setNavigator fills userManager, so always match by the assigned field. Every setter writes the
 * fragment field directly.
 */
public final class CreateAlbumFieldInjector {
  public static void setFactoryProvider(CreateAlbumFragment instance,
      Lazy<AlbumPickerDialog> factoryProvider) {
    instance.albumClassifyDialog = factoryProvider;
  }

  public static void setStateHolder(CreateAlbumFragment instance, ScreenMetrics stateHolder) {
    instance.helper = stateHolder;
  }

  public static void setRepositoryProvider(CreateAlbumFragment instance,
      Lazy<ErrorHandler> repositoryProvider) {
    instance.errorHandler = repositoryProvider;
  }

  public static void setPresenterProvider(CreateAlbumFragment instance,
      Lazy<BlockingBindingDialog> presenterProvider) {
    instance.loadingDialog = presenterProvider;
  }

  public static void setServiceProvider(CreateAlbumFragment instance,
      Lazy<Navigator> serviceProvider) {
    instance.coverUploader = serviceProvider;
  }

  public static void setUseCaseProvider(CreateAlbumFragment instance,
      Lazy<TitledProgressDialog> useCaseProvider) {
    instance.progressDialog = useCaseProvider;
  }

  public static void setNavigator(CreateAlbumFragment instance, UserManager navigator) {
    instance.userManager = navigator;
  }
}
