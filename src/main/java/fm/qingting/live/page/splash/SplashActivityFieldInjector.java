package fm.qingting.live.page.splash;

import common.SharedPreferencesManager;
import app.util5.UrlRouter;
import common.UserManager;
import app.navigation.Navigator;

/**
 * Each setter only assigns. Router and user manager are kept as y9.a_2 wrappers. Navigator and
 * preferences manager are kept as the instances passed in.
 */
public final class SplashActivityFieldInjector {
    public static void injectSplashHelper(SplashActivity instance, Navigator navigator) {
        instance.activityNavigator = navigator;
    }

    public static void injectSplashConfigProvider(SplashActivity instance, y9.a_2<UrlRouter> routerProvider) {
        instance.routerProvider = routerProvider;
    }

    public static void injectSplashSession(SplashActivity instance, SharedPreferencesManager sharedPreferencesManager) {
        instance.sharedPreferencesManager = sharedPreferencesManager;
    }

    public static void injectSplashStateProvider(SplashActivity instance, y9.a_2<UserManager> userManagerProvider) {
        instance.userManagerProvider = userManagerProvider;
    }
}
