/*
 * Static setters that copy each injected dependency into its own field of BlockDurationDialog,
 * replacing whatever the field held.
 */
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
  public static void setErrorHandler(BlockDurationDialog instance, Provider<ErrorHandler> value) {
    instance.mErrorHandler = value;
  }

  public static void setAlertDialogProvider(BlockDurationDialog instance,
      Provider<ConfirmDialog> value) {
    instance.alertDialogProvider = value;
  }

  /**
   * UserManager is stored as a ready instance rather than through a provider.
   */
  public static void setUserManager(BlockDurationDialog instance, UserManager value) {
    instance.userManager = value;
  }
}
