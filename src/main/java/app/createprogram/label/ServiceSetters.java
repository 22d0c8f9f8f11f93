/*
 * Static setters that write each injected dependency straight into its own field of
 * CreateProgramFragment, with no checks and no return value. Most dependencies arrive wrapped in
 * dagger.Lazy, so each is built on its first get() and that object is reused afterwards.
 */
package app.createprogram.label;

import app.dialog.BlockingBindingDialog;
import app.dialog.CategoryPickerDialog;
import app.dialog.ConfirmDialog;
import app.dialog.TitledProgressDialog;

import album.picker.AlbumClassifyDialog;

import fm.qingting.live.tool.NetworkMonitor;
import fm.qingting.live.tool.player.Player;

import app.util5.ErrorHandler;
import app.util5.ToastHelper;

import app.navigation.Navigator;

import dagger.Lazy;

/**
 * Assigns the injected members of {@link CreateProgramFragment}.
 */
public final class ServiceSetters {
  /**
   * A null value is stored as is, and calling a setter again simply replaces the field.
   */
  public static void setErrorHandler(CreateProgramFragment instance, Lazy<ErrorHandler> value) {
    instance.errorHandler = value;
  }

  public static void setLoadingDialog(CreateProgramFragment instance, Lazy<BlockingBindingDialog> value) {
    instance.loadingDialog = value;
  }

  public static void setProgressDialog(CreateProgramFragment instance,
      Lazy<TitledProgressDialog> value) {
    instance.progressDialog = value;
  }

  /**
   * Takes a javax.inject.Provider, unlike the dagger.Lazy wrappers its neighbours take.
   */
  public static void setAlertDialog(CreateProgramFragment instance,
      javax.inject.Provider<ConfirmDialog> value) {
    instance.alertDialog = value;
  }

  public static void setToastMaker(CreateProgramFragment instance, Lazy<ToastHelper> value) {
    instance.toastMaker = value;
  }

  /**
   * NetworkMonitor and Player are handed over as instances, so they already exist when set, unlike
   * the Lazy-wrapped fields.
   */
  public static void setNetworkMonitor(CreateProgramFragment instance, NetworkMonitor value) {
    instance.networkMonitor = value;
  }

  public static void setPlayer(CreateProgramFragment instance, Player value) {
    instance.player = value;
  }

  public static void setCategoryPickerDialog(CreateProgramFragment instance,
      Lazy<CategoryPickerDialog> value) {
    instance.categoryPickerDialog = value;
  }

  /**
   * Writes the field mActivityNavigator, whose name keeps the m prefix that the setter drops.
   */
  public static void setActivityNavigator(CreateProgramFragment instance,
      Lazy<Navigator> value) {
    instance.mActivityNavigator = value;
  }

  public static void setAlbumChoiceDialog(CreateProgramFragment instance,
      Lazy<AlbumClassifyDialog> value) {
    instance.albumChoiceDialog = value;
  }
}
