package fm.qingting.live.page.streaming;

import app.util5.ErrorHandler;
import app.util5.HostConfig;
import app.util3.ImageLoader;
import app.util5.JsBridge;
import app.util5.ScreenMetrics;
import app.util5.SharedPreferencesManager;
import app.util5.UrlRouter;
import app.util5.UserManager;
import app.dialog.ConfirmDialog;
import fm.qingting.live.tool.NetworkMonitor;
import chat.IMConnectionManager;
import app.live.LiveEngine;
import app.navigation.Navigator;
import live.share.ShareLinkDialog;

/**
 * Every setter only writes one field; a null argument is stored as is. Some dependencies arrive as
 * dagger.Lazy or javax.inject.Provider wrappers, others as plain instances.
 */
public final class StreamingActivityFieldInjector {
    public static void injectStreamingHelper(StreamingActivity instance, dagger.Lazy<Navigator> navigatorProvider) {
        instance.activityNavigator = navigatorProvider;
    }

    public static void injectStreamingStateProvider(StreamingActivity instance, javax.inject.Provider<ConfirmDialog> alertDialogProvider) {
        instance.alertDialog = alertDialogProvider;
    }

    public static void injectStreamingRouter(StreamingActivity instance, ScreenMetrics screenMetrics) {
        instance.displayHelper = screenMetrics;
    }

    public static void injectStreamingProvider(StreamingActivity instance, dagger.Lazy<ErrorHandler> errorHandlerProvider) {
        instance.errorHandler = errorHandlerProvider;
    }

    public static void injectStreamingSession(StreamingActivity instance, HostConfig globalConfig) {
        instance.globalConfigManager = globalConfig;
    }

    public static void injectStreamingRepositoryProvider(StreamingActivity instance, dagger.Lazy<ImageLoader> imageDownloaderProvider) {
        instance.imageDownloader = imageDownloaderProvider;
    }

    public static void injectStreamingDataStore(StreamingActivity instance, JsBridge jsBridge) {
        instance.jsBridge = jsBridge;
    }

    public static void injectStreamingPlayer(StreamingActivity instance, LiveEngine binding) {
        instance.liveEngine = binding;
    }

    public static void injectStreamingNetworkMonitor(StreamingActivity instance, NetworkMonitor networkMonitor) {
        instance.networkMonitor = networkMonitor;
    }

    public static void injectStreamingClock(StreamingActivity instance, IMConnectionManager accessoryProvider) {
        instance.imConnectionManager = accessoryProvider;
    }

    public static void injectStreamingConfigProvider(StreamingActivity instance, dagger.Lazy<UrlRouter> urlRouterProvider) {
        instance.router = urlRouterProvider;
    }

    public static void injectStreamingAnalyticsProvider(StreamingActivity instance, dagger.Lazy<ShareLinkDialog> shareLinkDialogProvider) {
        instance.shareLinkDialog = shareLinkDialogProvider;
    }

    public static void injectStreamingSettings(StreamingActivity instance, SharedPreferencesManager commonRouter) {
        instance.sharedPreferencesManager = commonRouter;
    }

    public static void injectStreamingController(StreamingActivity instance, UserManager micController) {
        instance.userManager = micController;
    }
}
