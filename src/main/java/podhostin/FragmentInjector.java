package podhostin;

import app.api2.ApiService;
import app.util5.ErrorHandler;
import app.util5.ToastHelper;

public final class FragmentInjector {
    /**
     * Despite the parameter name, every method here writes fields of a RandomCallDialog.
     */
    public static void injectErrorHandler(RandomCallDialog rtcSettingsViewModel,
        dagger.Lazy<ErrorHandler> errorHandler) {
        rtcSettingsViewModel.errorHandler = errorHandler;
    }

    public static void injectToastMaker(RandomCallDialog rtcSettingsViewModel, ToastHelper toastHelper) {
        rtcSettingsViewModel.toastMaker = toastHelper;
    }

    /**
     * The ApiService is stored in zhiboApiService with no null check.
     */
    public static void injectZhiboApiService(RandomCallDialog rtcSettingsViewModel, ApiService apiService) {
        rtcSettingsViewModel.zhiboApiService = apiService;
    }
}
