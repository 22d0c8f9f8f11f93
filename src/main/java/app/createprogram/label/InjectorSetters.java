package app.createprogram.label;

import app.util5.ErrorHandler;

import y9.a_2;

/**
 * Assigns the injected members of {@link LabelSearchFragment}.
 */
public final class InjectorSetters {
  /**
   * Writes the given ErrorHandler provider straight into errorHandler, with no checks.
   */
  public static void setPageRouter(LabelSearchFragment instance, a_2<ErrorHandler> value) {
    instance.errorHandler = value;
  }
}
