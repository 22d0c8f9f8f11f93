/*
 * Static setters that assign each dependency straight into a BindPhoneActivity field: navigator,
 * error handler, user manager, the phonePattern Pattern and the toast helper. The fields must be
 * visible from this package. Each call overwrites its field and stores null as given.
 */
package fm.qingting.live.page.bindphone;

import java.util.regex.Pattern;

import app.navigation.Navigator;
import app.util5.ErrorHandler;
import app.util5.ToastHelper;
import app.util5.UserManager;

final public class BindPhoneInjections {
    public static void setActivityNavigator(BindPhoneActivity activityImp, Navigator activityNavigator) {
        activityImp.mActivityNavigator = activityNavigator;
    }
    public static void setErrorHandler(BindPhoneActivity viewImp, ErrorHandler errorHandler) {
        viewImp.mErrorHandler = errorHandler;
    }
    public static void setUserManager(BindPhoneActivity viewImp, UserManager userManager) {
        viewImp.userManager = userManager;
    }
    public static void setPhonePattern(BindPhoneActivity viewImp, Pattern phonePattern) {
        viewImp.phonePattern = phonePattern;
    }
    public static void setToastMaker(BindPhoneActivity viewImp, ToastHelper toastMaker) {
        viewImp.toastMaker = toastMaker;
    }
}
