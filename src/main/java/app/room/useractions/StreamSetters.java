package app.room.useractions;

import app.dialog.ConfirmDialog;

import app.util5.ErrorHandler;
import app.util5.UserManager;

import javax.inject.Provider;

/**
 * Assigns the injected members of {@link BlockDurationDialog}.
 */
public final class StreamSetters {
  /**
   * Both mErrorHandler and alertDialogProvider take a javax.inject.Provider.
   */
  public static void setRouter(BlockDurationDialog instance, Provider<ErrorHandler> value) {
    instance.mErrorHandler = value;
  }

  public static void setListener(BlockDurationDialog instance,
      Provider<ConfirmDialog> value) {
    instance.alertDialogProvider = value;
  }

  public static void setPresenterState(BlockDurationDialog instance, UserManager value) {
    instance.userManager = value;
  }
}
