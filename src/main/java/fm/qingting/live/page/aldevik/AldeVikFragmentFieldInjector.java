package fm.qingting.live.page.aldevik;

import app.navigation.Navigator;
import live.share.AldeVikSharePage;

/**
 * Setters only assign. The share dialog is kept as a y9.a_2 wrapper and the navigator as the given
 * instance.
 */
public final class AldeVikFragmentFieldInjector {
    public static void injectAldeVikFragmentHelper(AldeVikFragment instance, Navigator navigator) {
        instance.activityNavigator = navigator;
    }

    public static void injectAldeVikFragmentProvider(AldeVikFragment instance, dagger.Lazy<AldeVikSharePage> aldeVikShareDialogProvider) {
        instance.mShareDialog = aldeVikShareDialogProvider;
    }
}
