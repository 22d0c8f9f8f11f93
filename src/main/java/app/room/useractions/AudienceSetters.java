package app.room.useractions;

import app.util5.ErrorHandler;
import app.util5.ScreenMetrics;
import app.util5.ToastHelper;

import app.navigation.Navigator;

import dagger.Lazy;

/**
 * Assigns the injected members of {@link AudienceUserDialog}.
 */
public final class AudienceSetters {
  /**
   * ToastHelper, ScreenMetrics and Navigator arrive as instances, and only mErrorHandler gets a
   * provider.
   */
  public static void setToastMaker(AudienceUserDialog instance, ToastHelper value) {
    instance.toastMaker = value;
  }

  public static void setDisplayHelper(AudienceUserDialog instance, ScreenMetrics value) {
    instance.mDisplayHelper = value;
  }

  public static void setActivityNavigator(AudienceUserDialog instance, Navigator value) {
    instance.activityNavigator = value;
  }

  public static void setErrorHandler(AudienceUserDialog instance, Lazy<ErrorHandler> value) {
    instance.mErrorHandler = value;
  }
}
