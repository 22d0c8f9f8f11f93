/*
 * A Dagger module whose static @Provides methods build activity-level objects from the
 * FragmentActivity or the @ActivityContext Context plus singletons from AppModule. Provider and
 * dagger.Lazy parameters put off building a dependency until get() is called. Because most
 * bindings here carry no scope, each Provider.get() of an unscoped type builds a fresh object.
 * Only BlockingBindingDialog and MessageDialog are cached in the activity component.
 * ShareBaseDialog requests resolve through ShareLinkDialog.
 */
package app.core;

import android.app.DownloadManager;
import android.content.Context;
import android.os.Build;
import android.os.Environment;

import androidx.fragment.app.FragmentActivity;

import album.picker.AlbumClassifyDialog;
import album.picker.AlbumPickerDialog;
import api2.PodcasterApi;
import app.live.LiveEngine;
import app.bottomsheet.ActionSheet;
import app.dialog.AppStoreDialog;
import app.dialog.BlockingBindingDialog;
import app.dialog.CategoryPickerDialog;
import app.dialog.ConfirmDialog;
import app.dialog.DateTimePickerDialog;
import app.dialog.IdentityStatusDialog;
import app.dialog.MessageDialog;
import app.dialog.PushAuthDialog;
import app.dialog.TitledProgressDialog;
import app.dialog.WebViewDialog;
import app.navigation.Navigator;
import app.droppop.DropPopWindow;
import app.upload3.Uploader;
import app.util3.ImageLoader;
import app.util5.AudioFocusManager;
import app.util5.CallStateMonitor;
import app.util5.CustomerServiceHelper;
import app.util5.ErrorHandler;
import app.util5.HostConfig;
import app.util5.JsBridge;
import app.util5.ScreenMetrics;
import app.util5.ToastHelper;
import app.util5.UserManager;
import chat.UnreadCountFetcher;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.qualifiers.ActivityContext;
import dagger.hilt.android.scopes.ActivityScoped;
import dialog.RejectReasonDialog;
import fm.qingting.lib.common.tool.NetworkMonitor;
import fm.qingting.lib.view.RefreshFooterView;
import fm.qingting.live.page.identity.PromptDialog;
import fm.qingting.live.page.messagecenter.ReplyDialog;
import fm.qingting.live.tool.Reader;
import fm.qingting.live.tool.player.Player;
import live.share.StreamEndSharePage;
import live.share.ShareBaseDialog;
import live.share.ShareLinkDialog;

import javax.inject.Named;
import javax.inject.Provider;

/**
 * The objects that live with one activity (its navigator, web bridge, players and the dialogs the
 * screens ask for), made anew for each request; their classes take no @Inject constructor. The
 * loading dialogs are one per activity, as the screens show and dismiss them through separate get()s.
 */
@Module
public final class ActivityModule {

    /**
     * Uses the lib.common.tool NetworkMonitor (AppModule.networkMonitor). The api, engine, user
     * and customer service objects come as Providers, so they are built only when Navigator calls
     * get().
     */
    @Provides
    static Navigator navigator(FragmentActivity activity, Provider<PodcasterApi> podcasterApi, Provider<LiveEngine> liveEngine,
                               NetworkMonitor networkMonitor, ToastHelper toastHelper, Provider<UserManager> userManager,
                               Provider<CustomerServiceHelper> customerService) {
        return new Navigator(activity, podcasterApi, liveEngine, networkMonitor, toastHelper, userManager, customerService);
    }

    /**
     * Provider<Navigator> yields a new Navigator on each get(), since navigator() is unscoped.
     * Provider<ShareBaseDialog> resolves through shareDialog() to a new ShareLinkDialog. deviceId
     * arrives as a Provider, so the string is computed on the first get() rather than when the
     * bridge is built.
     */
    @Provides
    static JsBridge jsBridge(FragmentActivity activity, Provider<Navigator> navigator, ErrorHandler errorHandler,
                             Provider<ShareBaseDialog> shareDialog, Provider<TitledProgressDialog> progressDialog,
                             Provider<IdentityStatusDialog> identityDialog, Provider<ConfirmDialog> alertDialog,
                             Provider<WebViewDialog> agreementDialog, Provider<Uploader> uploader,
                             Provider<UserManager> userManager, @Named("appVersion") String appVersion,
                             @Named("deviceId") Provider<String> deviceId, @Named("brand") String brand,
                             @Named("model") String model, ScreenMetrics screenMetrics, UnreadCountFetcher unreadCount) {
        // The OS release string is read from Build.VERSION here, at construction, rather than
        // injected.
        return new JsBridge(activity, navigator, errorHandler, shareDialog, progressDialog, identityDialog, alertDialog,
                agreementDialog, uploader, userManager, appVersion, Build.VERSION.RELEASE, deviceId, brand, model,
                screenMetrics, unreadCount);
    }

    /**
     * Takes the live.tool NetworkMonitor (AppModule.connectivity), a different class from the one
     * Navigator gets.
     */
    @Provides
    static Reader reader(FragmentActivity activity, ToastHelper toastHelper, fm.qingting.live.tool.NetworkMonitor networkMonitor,
                         Provider<ConfirmDialog> alertDialog) {
        DownloadManager downloadManager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        // The app-specific Downloads directory on external storage is resolved once, when the
        // Reader is built, and passed as a path string.
        String directory = activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
        return new Reader(activity, downloadManager, directory, toastHelper, networkMonitor, alertDialog);
    }

    /**
     * CallStateMonitor and AudioFocusManager are AppModule singletons, so every Player built here
     * shares the same two monitors.
     */
    @Provides
    static Player player(FragmentActivity activity, ToastHelper toastHelper, CallStateMonitor callStateMonitor,
                         AudioFocusManager audioFocusManager, fm.qingting.live.tool.NetworkMonitor networkMonitor) {
        return new Player(activity, toastHelper, callStateMonitor, audioFocusManager, networkMonitor);
    }

    /**
     * Each dagger.Lazy builds its value on the first get() and returns it again afterwards; both
     * targets are singletons, so all dialogs end up with the same ToastHelper and ErrorHandler.
     */
    @Provides
    static ShareLinkDialog shareLinkDialog(FragmentActivity activity, dagger.Lazy<ToastHelper> toastHelper,
                                           dagger.Lazy<ErrorHandler> errorHandler, HostConfig hostConfig, UserManager userManager) {
        return new ShareLinkDialog(activity, toastHelper, errorHandler, hostConfig, userManager);
    }

    /**
     * Binds the ShareBaseDialog type to ShareLinkDialog; neither is scoped, so each request gets a
     * new ShareLinkDialog.
     */
    @Provides
    static ShareBaseDialog shareDialog(ShareLinkDialog dialog) {
        return dialog;
    }

    @Provides
    static StreamEndSharePage streamEndSharePage(FragmentActivity activity, dagger.Lazy<ToastHelper> toastHelper,
                                                 dagger.Lazy<ErrorHandler> errorHandler, ScreenMetrics screenMetrics,
                                                 dagger.Lazy<BlockingBindingDialog> loadingDialog) {
        // Only three values go through the constructor; the fields set below are still unset while
        // that constructor runs.
        StreamEndSharePage page = new StreamEndSharePage(activity, toastHelper, errorHandler);
        page.displayHelper = screenMetrics;
        // BlockingBindingDialog is activity-scoped, so this Lazy returns the same dialog that
        // other injection points in the activity receive.
        page.loadingDialog = loadingDialog;
        // The same Lazy ToastHelper also reaches the page through its constructor above.
        page.toastMaker = toastHelper;
        return page;
    }

    @Provides
    static ImageLoader imageLoader() {
        // Returns the Kotlin object's single instance, so no scope is needed to share it.
        return ImageLoader.INSTANCE;
    }

    @Provides
    static ConfirmDialog confirmDialog(@ActivityContext Context context) {
        return new ConfirmDialog(context);
    }

    /**
     * Each injected IdentityStatusDialog is given its own fresh Navigator from navigator().
     */
    @Provides
    static IdentityStatusDialog identityStatusDialog(@ActivityContext Context context, Navigator navigator) {
        return new IdentityStatusDialog(context, navigator);
    }

    @Provides
    static AppStoreDialog appStoreDialog(@ActivityContext Context context, Navigator navigator) {
        return new AppStoreDialog(context, navigator);
    }

    @Provides
    static TitledProgressDialog titledProgressDialog(@ActivityContext Context context) {
        return new TitledProgressDialog(context);
    }

    /**
     * Cached in the activity component: every injection in one activity gets this instance, while
     * another activity builds its own.
     */
    @Provides
    @ActivityScoped
    static BlockingBindingDialog blockingBindingDialog(@ActivityContext Context context) {
        return new BlockingBindingDialog(context);
    }

    @Provides
    static ActionSheet actionSheet(@ActivityContext Context context) {
        return new ActionSheet(context);
    }

    /**
     * Activity-scoped like BlockingBindingDialog, so all injection points in one activity share
     * one MessageDialog.
     */
    @Provides
    @ActivityScoped
    static MessageDialog messageDialog(@ActivityContext Context context) {
        return new MessageDialog(context);
    }

    @Provides
    static PushAuthDialog pushAuthDialog(@ActivityContext Context context) {
        return new PushAuthDialog(context);
    }

    @Provides
    static DateTimePickerDialog dateTimePickerDialog(@ActivityContext Context context) {
        return new DateTimePickerDialog(context);
    }

    @Provides
    static CategoryPickerDialog categoryPickerDialog(@ActivityContext Context context) {
        return new CategoryPickerDialog(context);
    }

    @Provides
    static WebViewDialog webViewDialog(@ActivityContext Context context) {
        return new WebViewDialog(context);
    }

    @Provides
    static AlbumClassifyDialog albumClassifyDialog(@ActivityContext Context context) {
        return new AlbumClassifyDialog(context);
    }

    @Provides
    static AlbumPickerDialog albumPickerDialog(@ActivityContext Context context) {
        return new AlbumPickerDialog(context);
    }

    @Provides
    static RejectReasonDialog rejectReasonDialog(@ActivityContext Context context, ScreenMetrics screenMetrics) {
        // screenMetrics is assigned after construction, so displayHelper is still unset while the
        // constructor runs.
        RejectReasonDialog dialog = new RejectReasonDialog(context);
        dialog.displayHelper = screenMetrics;
        return dialog;
    }

    @Provides
    static PromptDialog promptDialog(@ActivityContext Context context) {
        return new PromptDialog(context);
    }

    @Provides
    static ReplyDialog replyDialog(@ActivityContext Context context) {
        return new ReplyDialog(context);
    }

    @Provides
    static DropPopWindow dropPopWindow(@ActivityContext Context context) {
        return new DropPopWindow(context);
    }

    @Provides
    static RefreshFooterView refreshFooterView(@ActivityContext Context context) {
        // Unscoped, so each injection gets its own footer view; an Android View can have only one
        // parent at a time.
        return new RefreshFooterView(context);
    }
}
