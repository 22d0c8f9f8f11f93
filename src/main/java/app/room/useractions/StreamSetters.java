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
   * errorHandler takes a y9.a_2 provider, while alertDialogProvider takes a uj.a_2 one.
   */
  public static void setRouter(BlockDurationDialog instance, dagger.Lazy<ErrorHandler> value) {
    instance.errorHandler = value;
  }

  public static void setListener(BlockDurationDialog instance,
      Provider<ConfirmDialog> value) {
    instance.alertDialogProvider = value;
  }

  public static void setPresenterState(BlockDurationDialog instance, UserManager value) {
    instance.toastMaker = value;
  }
}
