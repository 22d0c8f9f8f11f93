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

import y9.a_2;

/**
 * Assigns the injected members of {@link CreateProgramFragment}.
 */
public final class ServiceSetters {
  /**
   * Method names do not follow the fields: setChatPresenter fills errorHandler and
   * setGiftPresenter fills loadingDialog.
   */
  public static void setChatPresenter(CreateProgramFragment instance, a_2<ErrorHandler> value) {
    instance.errorHandler = value;
  }

  public static void setGiftPresenter(CreateProgramFragment instance, a_2<BlockingBindingDialog> value) {
    instance.loadingDialog = value;
  }

  public static void setAudienceRepository(CreateProgramFragment instance,
      a_2<TitledProgressDialog> value) {
    instance.progressDialog = value;
  }

  /**
   * Takes a uj.a_2 provider, unlike the y9.a_2 providers its neighbours take.
   */
  public static void setEventCallback(CreateProgramFragment instance,
      uj.a_2<ConfirmDialog> value) {
    instance.alertDialog = value;
  }

  public static void setUserRepository(CreateProgramFragment instance, a_2<ToastHelper> value) {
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
      a_2<CategoryPickerDialog> value) {
    instance.categoryPickerDialog = value;
  }

  /**
   * setSessionState fills activityNavigator and setStreamListener fills albumChoiceDialog.
   */
  public static void setSessionState(CreateProgramFragment instance,
      a_2<Navigator> value) {
    instance.activityNavigator = value;
  }

  public static void setStreamListener(CreateProgramFragment instance,
      a_2<AlbumClassifyDialog> value) {
    instance.albumChoiceDialog = value;
  }
}
