/*
 * Static setters that each assign one dependency directly into a non-private GuildActivity field,
 * with no checks, so a null argument is stored as is.
 */
package fm.qingting.live.page.guild;

import dagger.Lazy;

import app.navigation.Navigator;
import app.util5.ErrorHandler;

public final class GuildActivityMembers {

    /**
     * Stores the Lazy wrapper itself, so no Navigator is obtained until the activity calls get().
     */
    public static void injectActivityNavigator(GuildActivity instance,
                                            Lazy<Navigator> activityNavigatorProvider) {
        instance.mActivityNavigator = activityNavigatorProvider;
    }

    public static void injectErrorHandler(GuildActivity instance,
                                             ErrorHandler errorHandler) {
        instance.mErrorHandler = errorHandler;
    }
}
