package app.createprogram.label;

import app.util5.ErrorHandler;
import app.util5.ToastHelper;

import dagger.Lazy;

/**
 * Assigns the injected members of {@link LabelPickFragment}.
 */
public final class ProviderSetters {
  /**
   * Stores the provider itself into toastMaker; setPageController likewise fills errorHandler with
   * a provider.
   */
  public static void setPageRouter(LabelPickFragment instance, Lazy<ToastHelper> value) {
    instance.toastMaker = value;
  }

  public static void setPageController(LabelPickFragment instance, Lazy<ErrorHandler> value) {
    instance.errorHandler = value;
  }
}
