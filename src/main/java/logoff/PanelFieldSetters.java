/*
 * Assigns three dependencies directly into package-visible fields of LogoffPersonVerifyFragment,
 * one static method per field.
 */
package logoff;

import app.util5.ErrorHandler;
import app.util5.ToastHelper;
import app.navigation.Navigator;

public final class PanelFieldSetters {
  public static void setActivityNavigator(LogoffPersonVerifyFragment instance, Navigator activityNavigator) {
    instance.activityNavigator = activityNavigator;
  }

  public static void setErrorHandler(LogoffPersonVerifyFragment instance, ErrorHandler errorHandler) {
    // No null check is made, so a null argument is stored as is.
    instance.errorHandler = errorHandler;
  }

  public static void setToastMaker(LogoffPersonVerifyFragment instance, ToastHelper toastMaker) {
    instance.toastMaker = toastMaker;
  }
}
