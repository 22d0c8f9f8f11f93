/*
 * A Dagger module, which also pulls in AppInfo, for process-wide objects; each @Singleton method
 * runs once per application component, and its result is reused. The deviceId string and
 * SharedPreferencesManager feed UserManager, which in turn feeds HostConfig and Uploader. vibrator
 * and snsPlatformConfigs carry no scope and run on every request.
 */
package app.core;

import android.app.Application;
import android.content.Context;
import android.os.Vibrator;

import api2.PodcasterApi;
import app.api2.ApiService;
import app.device2.AppInfo;
import app.device2.NetworkModule;
import app.navigation.BaseNavigator;
import app.share.PlatformConfigs;
import app.share.config.SnsPlatformConfig;
import app.upload3.Uploader;
import app.util3.DeviceIdUtil;
import app.util5.AudioFocusManager;
import app.util5.CallStateMonitor;
import app.util5.ErrorHandler;
import app.util5.HostConfig;
import app.util5.ScreenMetrics;
import app.util5.SharedPreferencesManager;
import app.util5.ToastHelper;
import app.util5.UserManager;
import api3.RankApi;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.qualifiers.ApplicationContext;
import fm.qingting.lib.common.tool.NetworkMonitor;
import fm.qingting.live.tool.HeadsetStateManager;
import kotlinx.coroutines.CoroutineScope;
import network.auth.AuthApi;
import okhttp3.OkHttpClient;
import sns.SnsPlatform;

import java.util.Map;

import javax.inject.Named;
import javax.inject.Provider;
import javax.inject.Singleton;

/**
 * The application-wide objects whose classes take no @Inject constructor, made once per process.
 */
@Module(includes = AppInfo.class)
public final class AppModule {

    @Provides
    @Singleton
    static SharedPreferencesManager sharedPreferencesManager(Application application, CoroutineScope scope) {
        return new SharedPreferencesManager(application, scope);
    }

    @Provides
    @Singleton
    static UserManager userManager(@Named("deviceId") Provider<String> deviceId, Provider<AuthApi> authApi,
                                   SharedPreferencesManager preferences, Provider<ApiService> apiService,
                                   Provider<PodcasterApi> podcasterApi) {
        return new UserManager(deviceId, authApi, preferences, apiService, podcasterApi);
    }

    @Provides
    @Singleton
    @Named("deviceId")
    static String deviceId(Application application) {
        return DeviceIdUtil.INSTANCE.getDeviceId(application);
    }

    @Provides
    @Singleton
    static ToastHelper toastHelper(@ApplicationContext Context context) {
        return new ToastHelper(context);
    }

    @Provides
    @Singleton
    static NetworkMonitor networkMonitor(@ApplicationContext Context context) {
        return new NetworkMonitor(context);
    }

    @Provides
    @Singleton
    static ErrorHandler errorHandler(@ApplicationContext Context context, ToastHelper toastHelper, NetworkMonitor networkMonitor) {
        return new ErrorHandler(context, toastHelper, networkMonitor);
    }

    @Provides
    @Singleton
    static HostConfig hostConfig(Application application, @Named("userAgent") String userAgent,
                                 @Named("deviceId") String deviceId, @Named("appVersion") String appVersion,
                                 UserManager userManager) {
        return new HostConfig(application, userAgent, deviceId, appVersion, userManager);
    }

    @Provides
    @Singleton
    static Uploader uploader(@Named(NetworkModule.SIMPLE_CLIENT) OkHttpClient client, @Named("deviceId") String deviceId,
                             UserManager userManager, RankApi rankApi) {
        return new Uploader(client, deviceId, userManager, rankApi);
    }

    @Provides
    @Singleton
    static fm.qingting.live.tool.NetworkMonitor connectivity(Application application) {
        return new fm.qingting.live.tool.NetworkMonitor(application);
    }

    @Provides
    @Singleton
    static HeadsetStateManager headsetStateManager(Application application) {
        return new HeadsetStateManager(application);
    }

    @Provides
    @Singleton
    static CallStateMonitor callStateMonitor(Application application) {
        return new CallStateMonitor(application);
    }

    @Provides
    @Singleton
    static AudioFocusManager audioFocusManager(Application application) {
        return new AudioFocusManager(application);
    }

    @Provides
    @Singleton
    static ScreenMetrics screenMetrics(Application application) {
        return new ScreenMetrics(application);
    }

    @Provides
    @Singleton
    static BaseNavigator baseNavigator(Application application, Provider<UserManager> userManager,
                                       Provider<PodcasterApi> podcasterApi) {
        return new BaseNavigator(application, userManager, podcasterApi);
    }

    /**
     * Unscoped: the system service is looked up and cast again on each injection.
     */
    @Provides
    static Vibrator vibrator(@ApplicationContext Context context) {
        return (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
    }

    @Provides
    static Map<SnsPlatform, SnsPlatformConfig> snsPlatformConfigs() {
        // A new PlatformConfigs is built and its map returned on every request; the map is not
        // cached.
        return new PlatformConfigs().getPlatformConfigs();
    }
}
