package logoff;

import app.util5.ErrorHandler;
import app.util5.ToastHelper;
import app.navigation.Navigator;

/**
 * Each setter stores its argument directly in the matching field; null is stored as given.
 */
public final class PanelFieldSetters {
  public static void setPanelSource(LogoffPersonVerifyFragment instance, Navigator appNavigator) {
    instance.activityNavigator = appNavigator;
  }

  public static void setPanelHandler(LogoffPersonVerifyFragment instance, ErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

  public static void setPanelState(LogoffPersonVerifyFragment instance, ToastHelper toastMaker) {
    instance.toastMaker = toastMaker;
  }
}
