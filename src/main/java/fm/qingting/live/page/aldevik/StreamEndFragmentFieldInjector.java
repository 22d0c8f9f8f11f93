package fm.qingting.live.page.aldevik;

import app.navigation.Navigator;
import live.share.StreamEndSharePage;

/**
 * Setters only assign. The share dialog is kept as a dagger.Lazy wrapper and the navigator as the
 * given instance.
 */
public final class StreamEndFragmentFieldInjector {
    public static void injectActivityNavigator(StreamEndFragment instance, Navigator navigator) {
        instance.activityNavigator = navigator;
    }

    public static void injectShareDialog(StreamEndFragment instance, dagger.Lazy<StreamEndSharePage> streamEndShareDialogProvider) {
        instance.mShareDialog = streamEndShareDialogProvider;
    }
}
