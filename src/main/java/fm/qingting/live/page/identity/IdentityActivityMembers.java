/*
 * Static setters that assign IdentityActivity's navigator and error handler fields directly, with
 * no wrapping or checks, so a null argument is stored as is.
 */
package fm.qingting.live.page.identity;

import app.navigation.Navigator;
import app.util5.ErrorHandler;

public final class IdentityActivityMembers {

    public static void injectActivityNavigator(IdentityActivity instance,
                                             Navigator activityNavigator) {
        instance.activityNavigator = activityNavigator;
    }

    public static void injectErrorHandler(IdentityActivity instance,
                                                ErrorHandler errorHandler) {
        instance.errorHandler = errorHandler;
    }
}
