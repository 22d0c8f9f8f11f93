/*
 * Static setters that each write one dependency into a non-private ConversationActivity field,
 * with no checks. Only the UrlRouter arrives wrapped in Lazy; the navigator, IM connection manager
 * and preferences manager are stored as given instances.
 */
package fm.qingting.live.page.im;

import chat.IMConnectionManager;

import dagger.Lazy;

import app.navigation.Navigator;
import app.util5.SharedPreferencesManager;
import app.util5.UrlRouter;

public final class ConversationActivityMembers {

    public static void injectActivityNavigator(ConversationActivity instance,
                                                 Navigator activityNavigator) {
        instance.activityNavigator = activityNavigator;
    }

    /**
     * Stores the IMConnectionManager in the field that ConversationActivity reads as rongManager.
     */
    public static void injectRongManager(ConversationActivity instance,
                                                    IMConnectionManager rongManager) {
        instance.rongManager = rongManager;
    }

    /**
     * Lazy postpones creating the UrlRouter until the activity first calls get().
     */
    public static void injectRouter(ConversationActivity instance,
                                                  Lazy<UrlRouter> router) {
        instance.router = router;
    }

    public static void injectSharedPreferencesManager(ConversationActivity instance,
                                                SharedPreferencesManager sharedPreferencesManager) {
        instance.sharedPreferencesManager = sharedPreferencesManager;
    }
}
