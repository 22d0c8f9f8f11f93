package app.createprogram.label;

import app.util5.ErrorHandler;
import app.util5.ToastHelper;

import javax.inject.Provider;

/**
 * Assigns the injected members of {@link LabelPickFragment}.
 */
public final class LabelPickFragmentSetters {
  /**
   * Stores the provider itself into toastMaker; setErrorHandler likewise fills errorHandler with
   * a provider.
   */
  public static void setToastMaker(LabelPickFragment instance, Provider<ToastHelper> value) {
    instance.toastMaker = value;
  }

  public static void setErrorHandler(LabelPickFragment instance, Provider<ErrorHandler> value) {
    instance.errorHandler = value;
  }
}
