/*
 * Static setters that write each injected dependency straight into a ForecastFragment field, one
 * setter per field, with no checks or side effects.
 */
package fm.qingting.live.page.forecast;

import app.bottomsheet.ActionSheet;
import app.dialog.BlockingBindingDialog;
import app.dialog.DateTimePickerDialog;
import app.dialog.TitledProgressDialog;
import app.navigation.Navigator;
import app.util5.ErrorHandler;
import app.util5.ToastHelper;
import app.util5.UserManager;

/**
 * Setters for ForecastFragment fields. Several store dagger.Lazy or javax.inject.Provider wrappers
 * rather than the objects, so each parameter type must match its field. Match setters by parameter
 * type; null is stored unchanged.
 */
final public class ForecastInjections {
    /**
     * A dagger.Lazy builds the Navigator at its first get() and returns that same instance on
     * later calls.
     */
    public static void setActivityNavigator(ForecastFragment fragmentImp, dagger.Lazy<Navigator> activityNavigator) {
        fragmentImp.activityNavigator = activityNavigator;
    }
    /**
     * A Provider is asked again on every get(), so where the binding is unscoped the fragment can
     * obtain a fresh ActionSheet for each use.
     */
    public static void setBottomPopMenu(ForecastFragment fragmentImp, javax.inject.Provider<ActionSheet> bottomPopMenu) {
        fragmentImp.bottomPopMenu = bottomPopMenu;
    }
    public static void setDatePickerDialog(ForecastFragment fragmentImp, javax.inject.Provider<DateTimePickerDialog> datePickerDialog) {
        fragmentImp.datePickerDialog = datePickerDialog;
    }
    /**
     * Unlike the wrapped fields, the error handler and the user manager arrive as ready instances
     * at injection time.
     */
    public static void setErrorHandler(ForecastFragment fragmentImp, ErrorHandler errorHandler) {
        fragmentImp.errorHandler = errorHandler;
    }
    public static void setLoadingDialog(ForecastFragment fragmentImp, dagger.Lazy<BlockingBindingDialog> loadingDialog) {
        fragmentImp.loadingDialog = loadingDialog;
    }
    public static void setProgressDialog(ForecastFragment fragmentImp, dagger.Lazy<TitledProgressDialog> progressDialog) {
        fragmentImp.progressDialog = progressDialog;
    }
    public static void setToastMaker(ForecastFragment fragmentImp, dagger.Lazy<ToastHelper> toastMaker) {
        fragmentImp.toastMaker = toastMaker;
    }
    public static void setUserManager(ForecastFragment fragmentImp, UserManager userManager) {
        fragmentImp.userManager = userManager;
    }

}
