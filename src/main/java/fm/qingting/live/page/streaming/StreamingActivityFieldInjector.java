/*
 * Static setters that write each StreamingActivity dependency into its own field. No setter reads
 * another field, so they can run in any order. Several field names differ from the stored type,
 * such as displayHelper for ScreenMetrics and globalConfigManager for HostConfig.
 */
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
    /**
     * Stored as dagger.Lazy, so the navigator is fetched on the first get() and the same instance
     * is returned after that.
     */
    public static void injectActivityNavigator(StreamingActivity instance, dagger.Lazy<Navigator> navigatorProvider) {
        instance.activityNavigator = navigatorProvider;
    }

    /**
     * A javax.inject.Provider, so each get() asks the graph again and may return a new dialog,
     * unlike the Lazy fields.
     */
    public static void injectAlertDialog(StreamingActivity instance, javax.inject.Provider<ConfirmDialog> alertDialogProvider) {
        instance.alertDialog = alertDialogProvider;
    }

    public static void injectDisplayHelper(StreamingActivity instance, ScreenMetrics screenMetrics) {
        instance.displayHelper = screenMetrics;
    }

    /**
     * Lazy, so the handler is obtained on the first get() rather than at injection.
     */
    public static void injectErrorHandler(StreamingActivity instance, dagger.Lazy<ErrorHandler> errorHandlerProvider) {
        instance.errorHandler = errorHandlerProvider;
    }

    public static void injectGlobalConfigManager(StreamingActivity instance, HostConfig globalConfig) {
        instance.globalConfigManager = globalConfig;
    }

    /**
     * The Lazy<ImageLoader> goes into a field named imageDownloader.
     */
    public static void injectImageDownloader(StreamingActivity instance, dagger.Lazy<ImageLoader> imageDownloaderProvider) {
        instance.imageDownloader = imageDownloaderProvider;
    }

    public static void injectJsBridge(StreamingActivity instance, JsBridge jsBridge) {
        instance.jsBridge = jsBridge;
    }

    public static void injectLiveEngine(StreamingActivity instance, LiveEngine liveEngine) {
        instance.liveEngine = liveEngine;
    }

    /**
     * The setter is named for the streaming network monitor, but it writes the networkMonitor
     * field.
     */
    public static void injectStreamingNetworkMonitor(StreamingActivity instance, NetworkMonitor networkMonitor) {
        instance.networkMonitor = networkMonitor;
    }

    public static void injectImConnectionManager(StreamingActivity instance, IMConnectionManager imConnectionManager) {
        instance.imConnectionManager = imConnectionManager;
    }

    public static void injectRouter(StreamingActivity instance, dagger.Lazy<UrlRouter> urlRouterProvider) {
        instance.router = urlRouterProvider;
    }

    /**
     * Lazy, so the share dialog is obtained only when first requested.
     */
    public static void injectShareLinkDialog(StreamingActivity instance, dagger.Lazy<ShareLinkDialog> shareLinkDialogProvider) {
        instance.shareLinkDialog = shareLinkDialogProvider;
    }

    public static void injectSharedPreferencesManager(StreamingActivity instance, SharedPreferencesManager sharedPreferencesManager) {
        instance.sharedPreferencesManager = sharedPreferencesManager;
    }

    /**
     * Unlike SplashActivity's Lazy field, the user manager here is held as a direct instance.
     */
    public static void injectUserManager(StreamingActivity instance, UserManager userManager) {
        instance.userManager = userManager;
    }
}
