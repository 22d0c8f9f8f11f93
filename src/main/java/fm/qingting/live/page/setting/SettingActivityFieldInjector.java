package fm.qingting.live.page.setting;

import app.util5.ErrorHandler;
import app.dialog.WebViewDialog;
import app.navigation.Navigator;

/**
 * Each setter only assigns one field. A null argument is stored as is. agreementDialog and
 * errorHandler hold dagger.Lazy wrappers, not instances.
 */
public final class SettingActivityFieldInjector {
    public static void injectActivityNavigator(SettingActivity instance, Navigator navigator) {
        instance.activityNavigator = navigator;
    }

    public static void injectAgreementDialog(SettingActivity instance, dagger.Lazy<WebViewDialog> agreementDialog) {
        instance.agreementDialog = agreementDialog;
    }

    public static void injectErrorHandler(SettingActivity instance, dagger.Lazy<ErrorHandler> errorHandlerProvider) {
        instance.errorHandler = errorHandlerProvider;
    }
}
