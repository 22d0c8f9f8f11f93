/*
 * Static setters that each write one dependency into a non-private HomeActivity field, with no
 * checks or copying. The values come in three forms: plain instances, Lazy values that build their
 * object on the first get(), and Providers that are asked again at each get().
 */
package fm.qingting.live.page.home;

import dagger.Lazy;

import app.dialog.AppStoreDialog;
import app.dialog.ConfirmDialog;
import app.dialog.PushAuthDialog;
import app.navigation.Navigator;
import app.util5.ErrorHandler;
import app.util5.SharedPreferencesManager;
import app.util5.UserManager;

import javax.inject.Provider;

public final class HomeActivityMembers {

    /**
     * Keeps the Provider rather than one ConfirmDialog, so the activity can request a dialog each
     * time it needs one.
     */
    public static void injectAlertDialogProvider(HomeActivity instance,
                                          Provider<ConfirmDialog> alertDialogProvider) {
        instance.alertDialogProvider = alertDialogProvider;
    }

    /**
     * Lazy postpones building the AppStoreDialog until the activity first calls get().
     */
    public static void injectAppVersionUpdateDialog(HomeActivity instance,
                                          Lazy<AppStoreDialog> appVersionUpdateDialog) {
        instance.appVersionUpdateDialog = appVersionUpdateDialog;
    }

    public static void injectErrorHandler(HomeActivity instance,
                                            ErrorHandler errorHandler) {
        instance.errorHandler = errorHandler;
    }

    public static void injectActivityNavigator(HomeActivity instance,
                                         Navigator activityNavigator) {
        // Unlike GuildActivity, which takes a Lazy<Navigator>, this activity receives the
        // Navigator instance directly.
        instance.mActivityNavigator = activityNavigator;
    }

    public static void injectUserManager(HomeActivity instance,
                                       UserManager userManager) {
        instance.mUserManager = userManager;
    }

    /**
     * Lazy postpones building the PushAuthDialog until its first get().
     */
    public static void injectOpenPushDialog(HomeActivity instance,
                                         Lazy<PushAuthDialog> openPushDialog) {
        instance.openPushDialog = openPushDialog;
    }

    public static void injectSharedPreferencesManager(HomeActivity instance,
                                        SharedPreferencesManager sharedPreferencesManager) {
        instance.sharedPreferencesManager = sharedPreferencesManager;
    }
}
