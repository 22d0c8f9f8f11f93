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
   * Method names do not follow the fields: setChatPresenter fills errorHandler and
   * setGiftPresenter fills loadingDialog.
   */
  public static void setChatPresenter(CreateProgramFragment instance, Lazy<ErrorHandler> value) {
    instance.errorHandler = value;
  }

  public static void setGiftPresenter(CreateProgramFragment instance, Lazy<BlockingBindingDialog> value) {
    instance.loadingDialog = value;
  }

  public static void setAudienceRepository(CreateProgramFragment instance,
      Lazy<TitledProgressDialog> value) {
    instance.progressDialog = value;
  }

  /**
   * Takes a uj.a_2 provider, unlike the y9.a_2 providers its neighbours take.
   */
  public static void setEventCallback(CreateProgramFragment instance,
      javax.inject.Provider<ConfirmDialog> value) {
    instance.alertDialog = value;
  }

  public static void setUserRepository(CreateProgramFragment instance, Lazy<ToastHelper> value) {
    instance.toastMaker = value;
  }

  /**
   * networkMonitor and player receive instances rather than providers, fixed at injection time.
   */
  public static void setNetworkMonitor(CreateProgramFragment instance, NetworkMonitor value) {
    instance.networkMonitor = value;
  }

  public static void setPlayer(CreateProgramFragment instance, Player value) {
    instance.player = value;
  }

  public static void setRoomState(CreateProgramFragment instance,
      Lazy<CategoryPickerDialog> value) {
    instance.categoryPickerDialog = value;
  }

  /**
   * setSessionState fills mActivityNavigator and setStreamListener fills albumChoiceDialog.
   */
  public static void setSessionState(CreateProgramFragment instance,
      Lazy<Navigator> value) {
    instance.mActivityNavigator = value;
  }

  public static void setStreamListener(CreateProgramFragment instance,
      Lazy<AlbumClassifyDialog> value) {
    instance.albumChoiceDialog = value;
  }
}
