package app.createprogram.label;

import app.util5.ErrorHandler;

import dagger.Lazy;

/**
 * Assigns the injected members of {@link LabelSearchFragment}.
 */
public final class LabelSearchFragmentSetters {
  /**
   * Writes the given ErrorHandler provider straight into errorHandler, with no checks.
   */
  public static void setErrorHandler(LabelSearchFragment instance, Lazy<ErrorHandler> value) {
    instance.errorHandler = value;
  }
}
