package app.room.useractions;

import app.util5.ErrorHandler;
import app.util5.ToastHelper;

import javax.inject.Provider;

/**
 * Assigns the injected members of {@link BlockMenuDialog}.
 */
public final class LoaderSetters {
  /**
   * toastMaker gets a ToastHelper instance, while mErrorHandler gets a provider.
   */
  public static void setToastMaker(BlockMenuDialog instance, ToastHelper value) {
    instance.toastMaker = value;
  }

  public static void setErrorHandler(BlockMenuDialog instance, Provider<ErrorHandler> value) {
    instance.mErrorHandler = value;
  }
}
