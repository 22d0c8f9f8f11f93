package fm.qingting.live.page.splash;

import app.util5.SharedPreferencesManager;
import app.util5.UrlRouter;
import app.util5.UserManager;
import app.navigation.Navigator;

/**
 * Each setter only assigns. Router and user manager are kept as dagger.Lazy wrappers. Navigator and
 * preferences manager are kept as the instances passed in.
 */
public final class SplashActivityFieldInjector {
    public static void injectMActivityNavigator(SplashActivity instance, Navigator navigator) {
        instance.mActivityNavigator = navigator;
    }

    public static void injectRouter(SplashActivity instance, dagger.Lazy<UrlRouter> routerProvider) {
        instance.router = routerProvider;
    }

    public static void injectSharedPreferencesManager(SplashActivity instance, SharedPreferencesManager sharedPreferencesManager) {
        instance.sharedPreferencesManager = sharedPreferencesManager;
    }

    public static void injectUserManager(SplashActivity instance, dagger.Lazy<UserManager> userManagerProvider) {
        instance.userManager = userManagerProvider;
    }
}
